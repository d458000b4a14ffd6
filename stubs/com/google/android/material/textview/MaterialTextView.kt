// Stand-in for the Material library's text view (its served versions need Android 12 resources
// that Debian's aapt lacks): the platform TextView.
package com.google.android.material.textview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Plain platform TextView: a lineHeight given inside a textAppearance is not applied here, unlike
 * Material's text view.
 */
class MaterialTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
