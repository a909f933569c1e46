/*
 * Builds a dialog with a grid of colour swatches, using the fragment arguments (columns, size,
 * title_id) and the colours from setColors. The selected colour gets a thick border. Tapping a
 * swatch passes its colour to the listener, if one is set, and dismisses the dialog.
 */
package com.liveeffectlib.ui

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.app.AlertDialog

/** A grid of colour swatches: a tap hands the colour to the listener and closes the dialog. */
class ColorPickerDialog : DialogFragment() {
    fun interface OnColorChangedListener {
        fun onColorChanged(color: Int)
    }

    private var selected = 0
    private var colors = COLORS
    private var listener: OnColorChangedListener? = null

    /**
     * Call this before the dialog is created. selected is compared with the colours by value, so
     * only a colour in the array gets the thick border.
     */
    fun setColors(selected: Int, colors: IntArray) {
        this.selected = selected
        this.colors = colors
    }

    fun setListener(listener: OnColorChangedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val grid = GridLayout(activity)
        grid.columnCount = args.getInt("columns", 4)
        // A missing or 0 size argument gives 48dp swatches and any other value 32dp; at density 2
        // that is 96 or 64 px.
        val size = (resources.displayMetrics.density * if (args.getInt("size") == 0) 48 else 32).toInt()
        for (color in colors) {
            val swatch = View(activity)
            swatch.background = GradientDrawable().apply {
                setColor(color)
                // With 96 px swatches the selected one gets a 12 px border and the others 1 px.
                setStroke(if (color == selected) size / 8 else 1, 0xFF4380FF.toInt())
            }
            swatch.layoutParams = GridLayout.LayoutParams().apply {
                width = size
                height = size
                // Margins are a sixth of the size, so 16 px on each side for 96 px swatches.
                setMargins(size / 6, size / 6, size / 6, size / 6)
            }
            swatch.setOnClickListener {
                listener?.onColorChanged(color)
                dismiss()
            }
            grid.addView(swatch)
        }
        // theme is the DialogFragment's theme id, so the dialog uses the fragment's style.
        return AlertDialog.Builder(activity, theme).setTitle(args.getInt("title_id")).setView(grid).create()
    }

    companion object {
        @JvmField
        val COLORS = intArrayOf(-1, 0xFFF44336.toInt(), 0xFFE91E63.toInt(), 0xFF9C27B0.toInt(), 0xFF3F51B5.toInt(),
            0xFF2196F3.toInt(), 0xFF009688.toInt(), 0xFF4CAF50.toInt(), 0xFFFFEB3B.toInt(), 0xFFFF9800.toInt(),
            0xFF795548.toInt(), 0xFF000000.toInt())
    }
}
