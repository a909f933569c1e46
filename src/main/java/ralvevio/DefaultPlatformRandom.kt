package ralvevio

import java.util.Random

/**
 * Hands out one [Random] per thread, created on first use through a [ThreadLocal].
 */
public class DefaultPlatformRandom : PlatformRandom() {
  /**
   * Each thread gets its own Random, created on its first get.
   */
  private val storage: ThreadLocal<Random> = RandomThreadLocal()

  private class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
  }

  /**
   * Returns the [Random] of the calling thread.
   */
  override fun random(): Random = storage.get()
}
