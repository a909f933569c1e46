/*
 * Applies the icon shape of a button that was just checked in the shape grid, refreshes the theme
 * config, then makes that button the fragment's single selection.
 */
package app.themestore

import android.widget.CompoundButton
import app.icon.IconShapeUtils

class ShapeCheckedListener(val adapter: ThemePreviewConfigFragment.ShapeAdapter,
 val fragment: ThemePreviewConfigFragment,
 val baseIndex: Int, 
 val offset: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val shapeItem = buttonView.tag as ThemePreviewConfigFragment.ShapeType
            // An empty key means no preset shape: the shape is cleared and, if the item carries a
            // theme bean, that theme's shape is applied instead.
            if (shapeItem.key.isNotEmpty())
            {
                val shapeData = IconShapeUtils.shapeFromKey(shapeItem.key)
                fragment.themeUtil.setIconShape(shapeData)
            }
            else
            {
                fragment.themeUtil.setIconShape(null)

                if (shapeItem.themeBean != null)
                    fragment.themeUtil.applyThemeShape(shapeItem.themeBean!!)

            }

            fragment.setControlsEnabled(shapeItem.key)
           
            fragment.updateThemeConfig()
            // The stored index is the sum, e.g. baseIndex 8 and offset 3 give 11.
            fragment.selectedIndex = baseIndex + offset
            // The previous button is unchecked before this one is stored, so only one stays
            // marked.
            fragment.selectedButton?.isChecked = false
            fragment.selectedButton = buttonView
        }
    }
}
