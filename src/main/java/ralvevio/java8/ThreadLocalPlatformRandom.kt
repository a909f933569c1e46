package ralvevio.java8

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import ralvevio.PlatformRandom

/**
 * The [PlatformRandom] provider that returns [ThreadLocalRandom.current].
 *
 * @see ThreadLocalRandom
 */
public class ThreadLocalPlatformRandom : PlatformRandom() {
  /**
   * Gets the [Random] of the calling thread by calling [ThreadLocalRandom.current].
   */
  override fun random(): Random = ThreadLocalRandom.current()
}
