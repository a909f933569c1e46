/*
 * Maps each radio option to a shape color on the fragment's themeUtil and then calls
 * updateThemeConfig. Three options pass fixed color values, while the default option calls
 * useDefaultColor instead. A checked id matching none of the four options changes nothing.
 */
package app.themestore

import android.widget.RadioGroup
import androidx.appcompat.R

class ShapeColorCheckListener(val themePreviewConfigFragment: ThemePreviewConfigFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.none -> {
                themePreviewConfigFragment.themeUtil.setColor(0)
                themePreviewConfigFragment.updateThemeConfig()
            }
            R.id.button_graydark -> {
                themePreviewConfigFragment.themeUtil.setColor(-1996488705)
                themePreviewConfigFragment.updateThemeConfig()
            }
            R.id.button_whiteshape -> {
                themePreviewConfigFragment.themeUtil.setColor(-1)
                themePreviewConfigFragment.updateThemeConfig()
            }
            R.id.button_default -> {
                themePreviewConfigFragment.themeUtil.useDefaultColor()
                themePreviewConfigFragment.updateThemeConfig()
            }
            else -> {}
        }
    }
}
