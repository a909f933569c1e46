package download

import java.io.File
import java.net.URL

/**
 * Called on the downloading thread after each chunk is written.
 */
fun interface ProgressCallback {
    fun progress(progress: Int)
}

/**
 * Copies the file at url into file, telling the callback the percentage done as bytes arrive; a
 * failed copy leaves no file.
 */
fun downloadTo(url: String, file: File, callback: ProgressCallback) {
    val connection = URL(url).openConnection()
    // An unknown length comes back as -1, so total is held at 1 or more to avoid dividing by zero.
    val total = connection.contentLengthLong.coerceAtLeast(1)
    var done = 0L
    file.parentFile?.mkdirs()
    try {
        connection.getInputStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    // For example, 4096 bytes done of 8192 gives 50.
                    callback.progress((100 * done / total).toInt())
                }
            }
        }
    } catch (e: Exception) {
        // Deleting the partial file keeps downloadOnce from taking it as finished; the error is
        // then rethrown.
        file.delete()
        throw e
    }
}

/** True when file is there, fetched now if it was not (no url or a failed fetch gives false). */
fun downloadOnce(url: String?, file: File, callback: ProgressCallback): Boolean =
    file.exists() || runCatching { downloadTo(url!!, file, callback) }.isSuccess
