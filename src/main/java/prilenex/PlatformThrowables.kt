package prilenex

import java.lang.reflect.Method
import ralvevio.DefaultPlatformRandom
import ralvevio.RandomProvider

/**
 * Records suppressed exceptions through a reflective lookup of [Throwable.addSuppressed]
 * and creates the default [RandomProvider].
 */
public open class PlatformThrowables {
  /**
   * Records [exception] as suppressed by [cause] when `Throwable.addSuppressed(Throwable)`
   * was found at runtime; otherwise nothing is recorded.
   */
  public open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // Safe call: when the lookup found no matching method, nothing is invoked and the suppressed
    // exception is dropped.
    SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
  }

  public open fun newRandomImpl(): RandomProvider = DefaultPlatformRandom()

  /**
   * Initialized on first access, so the reflective lookup runs once per class loader.
   */
  private object SuppressedMethodHolder {
    val addSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      // Only the one-argument overload taking exactly Throwable qualifies.
      addSuppressedMethod = methods.find { method ->
        method.name == "addSuppressed" &&
        method.parameterTypes.let { it.size == 1 && it[0] == Throwable::class.java }
      }

      // getSuppressed is looked up as well, but the result is not kept
      methods.find { it.name == "getSuppressed" }
    }
  }
}
