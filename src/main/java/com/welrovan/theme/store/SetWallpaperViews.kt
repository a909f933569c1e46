/*
 * Declares three types with no body: an image view, a plain view and an open activity; none adds
 * anything to its base class.
 */
package com.welrovan.theme.store

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

class TransformSetImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)

class SlideButton(context: Context, attrs: AttributeSet?) : View(context, attrs)

open class LiveWallpaperActivity : AppCompatActivity()
