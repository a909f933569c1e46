/*
 * Two thin views: an EditText with no added behaviour and an image view clipped to its outline.
 */
package com.liveeffectlib.views

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView

class BackEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs)

class RoundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        // Clips drawing to the view's outline, so a rounded background also rounds the image.
        clipToOutline = true
    }
}
