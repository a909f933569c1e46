package prilenex.android

import prilenex.PlatformThrowables

/**
 * Calls [Throwable.addSuppressed] directly when the Android SDK level is unknown or at least 19;
 * below that it falls back to [PlatformThrowables].
 *
 * @see PlatformThrowables
 */
open class SdkAwareThrowables : PlatformThrowables() {
  /**
   * A missing class, a non-Int field or a value of zero or below all leave this null.
   */
  private object SdkVersionHolder {
    val sdkInt: Int? =
      try {
        Class.forName("android.os.Build\$VERSION")
          .getField("SDK_INT")
          .get(null)
          .let { if (it is Int) it else null }
      } catch (e: Throwable) {
        null
      }?.let { if (it > 0) it else null }
  }

  final override fun addSuppressed(cause: Throwable, exception: Throwable) {
    // An unknown level counts as 19, so non-Android runtimes call addSuppressed directly.
    if ((SdkVersionHolder.sdkInt ?: 19) >= 19) {
      cause.addSuppressed(exception)
    } else {
      super.addSuppressed(cause, exception)
    }
  }
}
