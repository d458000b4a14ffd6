/*
 * Styles a TextView as a popup label. The view is pinned top-center in its FrameLayout parent with
 * an end margin, and gets a minimum size, a PopupBackground and an elevation from dimension
 * resources. It shows one centered line that ellipsizes in the middle, in the default color of the
 * theme's textColorPrimaryInverse.
 */
package app.popup

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.strength.R
import style.ViewStyle

class PopupViewStyler : ViewStyle {
    override fun apply(target: Any) {
        // target must be a TextView whose layout params are FrameLayout.LayoutParams, or the casts
        // throw ClassCastException.
        val container = target as TextView
        val resources = container.resources
        val margin = resources.getDimensionPixelOffset(R.dimen.popup_margin_end)
        
        val layoutParams = container.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.marginEnd = margin
        container.layoutParams = layoutParams
        
        container.minimumWidth = resources.getDimensionPixelSize(R.dimen.popup_min_width)
        container.minimumHeight = resources.getDimensionPixelSize(R.dimen.popup_min_height)
        container.background = PopupBackground(container.context)
        container.elevation = resources.getDimensionPixelOffset(R.dimen.popup_elevation).toFloat()
        
        container.ellipsize = TextUtils.TruncateAt.MIDDLE
        container.gravity = Gravity.CENTER
        container.includeFontPadding = false
        container.setSingleLine(true)
        
        val context = container.context
        val attrs = intArrayOf(android.R.attr.textColorPrimaryInverse)
        val ta = context.obtainStyledAttributes(attrs)
        var colors: ColorStateList? = null
        
        try {
            // getResourceId gives 0 when the attribute holds a literal color rather than a
            // reference.
            val resId = ta.getResourceId(0, 0)
            // A resource id goes through ContextCompat; a plain value is read directly.
            colors = if (resId != 0) {
                ContextCompat.getColorStateList(context, resId)
            } else {
                ta.getColorStateList(0)
            }
        } finally {
            ta.recycle()
        }
        
        // Falls back to transparent text if no color was found.
        container.setTextColor(colors?.defaultColor ?: Color.TRANSPARENT)
        // The dimension is already in pixels, so COMPLEX_UNIT_PX avoids scaling it again.
        container.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.popup_text_size).toFloat())
    }
}
