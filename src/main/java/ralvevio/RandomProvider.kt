package ralvevio

/**
 * A source of random numbers, as [prilenex.PlatformThrowables.newRandomImpl] hands it out.
 */
public abstract class RandomProvider
