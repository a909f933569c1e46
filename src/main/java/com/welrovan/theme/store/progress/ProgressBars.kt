package com.welrovan.theme.store.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

open class CircleProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)

class MyProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
