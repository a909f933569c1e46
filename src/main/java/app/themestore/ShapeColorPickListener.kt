/*
 * Passes each color picked in a ColorPickerDialog to the fragment's themeUtil, then calls the
 * fragment's updateThemeConfig.
 */
package app.themestore

import com.liveeffectlib.ui.ColorPickerDialog

class ShapeColorPickListener(val themePreviewConfigFragment: ThemePreviewConfigFragment) : ColorPickerDialog.OnColorChangedListener {

    override fun onColorChanged(color: Int) {
        themePreviewConfigFragment.themeUtil.setColor(color)
        themePreviewConfigFragment.updateThemeConfig()
    }
}
