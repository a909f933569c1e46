package app.themestore

import com.liveeffectlib.ui.ColorPickerDialog

class EffectSeekListener(val themePreviewConfigFragment: ThemePreviewConfigFragment) : ColorPickerDialog.OnColorChangedListener {

    override fun onColorChanged(color: Int) {
        // Every color change from the picker is applied right away, using the same path as the
        // radio choices.
        themePreviewConfigFragment.getThemeUtil().setColor(color)
        themePreviewConfigFragment.updateThemeConfig()
    }
}
