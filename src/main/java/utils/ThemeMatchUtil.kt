package utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.icon.IconShapeUtils
import iconpack.IconPackLoader
import java.io.File

/**
 * The icon style a theme is previewed with: a shape drawn behind each icon (in a colour), the
 * icon's scale, and whether the theme's icon pack is used. Kept in preferences.
 */
class ThemeMatchUtil(context: Context, private val iconPack: IconPackLoader?, private val themeRoot: File?) {
    /** One of the theme's own icon shapes. */
    class ThemeMatchBean(val drawable: Drawable?)

    private val res = context.resources
    private val prefs = context.getSharedPreferences("theme_icon_style", 0)
    /**
     * A shape picked from the theme's own files. It overrides the stored shape id until
     * setIconShape clears it.
     */
    private var themeShape: Drawable? = null

    var savedShapeIndex: Int
        get() = prefs.getInt("shape_index", 0)
        set(value) = prefs.edit().putInt("shape_index", value).apply()

    fun getScale() = prefs.getFloat("scale", 1f)

    fun applyScale(scale: Float) = prefs.edit().putFloat("scale", scale).apply()

    fun getIconPack() = iconPack

    /** The shapes that come with the theme: its files named shape*. */
    fun getThemeMatchBeans(): List<ThemeMatchBean> =
        themeRoot?.listFiles { f -> f.name.startsWith("shape") }?.sorted()
            ?.map { ThemeMatchBean(Drawable.createFromPath(it.path)) } ?: emptyList()

    /**
     * The colour's absence, not any value, marks the default style, since every Int is a valid
     * colour.
     */
    fun getIsDefaultStyle() = !prefs.contains("color")

    fun getShapeStyle() = prefs.getInt("color", 0)

    fun setColor(color: Int) = prefs.edit().putInt("color", color).apply()

    fun useDefaultColor() = prefs.edit().remove("color").apply()

    fun isFirstOption() = prefs.getBoolean("icon_pack", true)

    fun setIconPackEnabled(enabled: Boolean) = prefs.edit().putBoolean("icon_pack", enabled).apply()

    /** Chooses a shape drawable; null falls back to the icon pack's own shape. */
    fun setIconShape(shape: Int?) {
        themeShape = null
        // 0 stands for "none chosen", so null and 0 both fall back to the icon pack's shape key.
        prefs.edit().putInt("shape", shape ?: 0).apply()
    }

    fun applyThemeShape(bean: ThemeMatchBean) {
        themeShape = bean.drawable
    }

    private fun shape(): Drawable? {
        // No shape when icon packs are switched off, or when there is no icon pack or it is NONE.
        if (!isFirstOption() || iconPack == null || iconPack == IconPackLoader.NONE) return null
        // A fresh mutated copy each time, so tinting one icon leaves the shared drawable and later
        // icons untouched.
        themeShape?.let { return it.constantState?.newDrawable(res)?.mutate() }
        val id = prefs.getInt("shape", 0).takeIf { it != 0 } ?: IconShapeUtils.shapeFromKey(iconPack.shapeKey ?: return null)
        // 0 here means neither the preferences nor the pack's key gave a shape.
        return if (id == 0) null else res.getDrawable(id, null).mutate()
    }

    /** The icon as the theme draws it: on the shape, in the shape colour, at the chosen scale. */
    fun createIcon(activity: Activity?, icon: Drawable, title: String?, resId: Int): Drawable {
        // A fixed 144 px square, whatever the screen density.
        val size = 144
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        shape()?.let {
            if (!getIsDefaultStyle()) it.setTint(getShapeStyle())
            it.setBounds(0, 0, size, size)
            it.draw(canvas)
        }
        // At scale 1 the icon fills 70% of the tile: (1 - 0.7) * 144 / 2 = 21 px inset per side.
        // Above about 1.43 the inset turns negative and the icon overflows the tile.
        val inset = ((1 - 0.7f * getScale()) * size / 2).toInt()
        icon.setBounds(inset, inset, size - inset, size - inset)
        icon.draw(canvas)
        return BitmapDrawable(res, bitmap)
    }
}
