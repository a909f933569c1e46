/*
 * Stateless helpers for aligning a value to a step, checking media-store URIs, turning lists into
 * int arrays, closing streams quietly, finding an index and showing a toast. The only shared state
 * is currentToast, which lets showToast cancel the previous toast before it shows the next one.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.preference.R
import java.io.IOException
import java.io.InputStream

object AppUtils {
    private var currentToast: Toast? = null

    // Last element of the progression that goes from value towards target by step.
    fun alignToStep(value: Int, target: Int, step: Int): Int {
        require(step != 0) { "Step is zero." }
        // Target is returned unchanged whenever value is already at or past target in the step's
        // direction, and also when value equals target.
        var result = target
        if (step > 0) {
            if (value < target) {
                // delta is how far target lies past the last reachable element, taken mod step.
                // For example, with value 3, target 10 and step 4, (2 - 3) mod 4 gives 3, so the
                // result is 7, the last of 3, 7, 11 that does not pass target.
                val delta = positiveMod(positiveMod(target, step) - positiveMod(value, step), step)
                result = target - delta
            }
        } else if (value > target) {
            // With a negative step the progression runs downward, and -step serves as the positive
            // modulus. For example, with value 10, target 3 and step -4, (2 - 3) mod 4 gives 3, so
            // the result is 6, the last of 10, 6, 2 that does not go below target.
            val delta = positiveMod(positiveMod(value, -step) - positiveMod(target, -step), -step)
            result = target + delta
        }
        return result
    }

    /**
     * Kotlin's % keeps the sign of a, so a negative remainder is shifted up by b; -1 % 4 is -1 and
     * comes back as 3. This expects b > 0.
     */
    private fun positiveMod(a: Int, b: Int): Int {
        val mod = a % b
        return if (mod < 0) mod + b else mod
    }

    fun isImageUri(uri: Uri?): Boolean {
        // Any media-store URI without a path segment exactly equal to "video" counts as an image.
        // isMediaStoreUri has already ruled out null, so the !! cannot throw.
        return isMediaStoreUri(uri) && !uri!!.pathSegments.contains("video")
    }

    fun isVideoUri(uri: Uri?): Boolean {
        return isMediaStoreUri(uri) && uri!!.pathSegments.contains("video")
    }

    fun toIntArray(list: List<Int>?): IntArray? {
        return list?.let {
            val ret = IntArray(it.size)
            for (i in ret.indices) ret[i] = it[i]
            ret
        }
    }

    fun toSortedIntArray(list: List<Int>?): IntArray? {
        if (list == null) {
            return null
        }
        val array = IntArray(list.size)
        var needSort = false
        for (i in array.indices) {
            array[i] = list[i]
            // needSort becomes true only when an adjacent pair descends. Input that is already
            // ascending, has equal neighbours, or is empty or one element long skips the sort.
            if (i > 0 && array[i - 1] > array[i]) {
                needSort = true
            }
        }
        if (needSort) {
            array.sort()
        }
        return array
    }

    fun closeQuietly(inputStream: InputStream?) {
        try {
            // A null stream is skipped, and only IOException is swallowed; any other exception
            // still propagates.
            inputStream?.close()
        } catch (unused: IOException) {
        }
    }

    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    /**
     * Returns the first matching index when the value occurs more than once, and -1 when no
     * element equals it.
     */
    fun indexOf(value: Int, array: IntArray): Int {
        for (index in array.indices) {
            if (array[index] == value) {
                return index
            }
        }
        return -1
    }

    fun showToast(context: Context, str: String?) {
        var toast = currentToast
        if (toast == null) {
            toast = Toast(context)
        } else {
            // The previous toast is cancelled before a new one is made, so rapid calls replace the
            // message instead of queuing it.
            toast.cancel()
            toast = Toast(context)
        }
        currentToast = toast

        val inflate = View.inflate(context, R.layout.custom_toast, null)
        val textView = inflate.findViewById<TextView>(R.id.message)!!
        // A null or empty message leaves whatever text the layout's message view already holds.
        if (!TextUtils.isEmpty(str)) {
            textView.text = str
        }
        toast.duration = Toast.LENGTH_SHORT
        toast.view = inflate
        // The y offset of half the display height from the top puts the toast around the vertical
        // middle of the screen.
        toast.setGravity(
            Gravity.TOP,
            0,
            context.resources.displayMetrics.heightPixels / 2
        )
        toast.show()
    }
}
