package beans

import android.graphics.Bitmap

/** One app icon of the theme preview: its label, its own icon and the icon as the theme draws it. */
class ThemeBean(val title: String?, val defaultBitmap: Bitmap?, val resId: Int) {
    /**
     * Starts null; nothing in this class sets it.
     */
    var bitmap: Bitmap? = null
}

/** The theme a preview is about. */
class ThemeItem(val theme: bean.ThemeBean)
