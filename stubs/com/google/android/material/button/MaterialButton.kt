// Stand-in for the Material library's button (its served versions need Android 12 resources that
// Debian's aapt lacks): the platform Button.
package com.google.android.material.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * Plain platform Button: app:icon, app:cornerRadius and app:strokeColor in layouts are ignored
 * here, unlike Material's button.
 */
class MaterialButton(context: Context, attrs: AttributeSet?) : Button(context, attrs)
