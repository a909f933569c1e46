package ralvevio

/**
 * A [RandomProvider] backed by a platform [java.util.Random] that each subclass supplies.
 */
public abstract class PlatformRandom : RandomProvider() {
  /**
   * The subclass decides which Random instance each call returns.
   */
  public abstract fun random(): java.util.Random
}
