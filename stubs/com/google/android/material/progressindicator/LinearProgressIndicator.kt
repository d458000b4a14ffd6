// Stand-in for the Material library's linear progress indicator (its served versions need Android
// 12 resources that Debian's aapt lacks): the platform horizontal ProgressBar.
package com.google.android.material.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Platform horizontal ProgressBar: app:indicatorColor and app:trackThickness in layouts are
 * ignored here, unlike Material's indicator, which draws them.
 */
class LinearProgressIndicator(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
