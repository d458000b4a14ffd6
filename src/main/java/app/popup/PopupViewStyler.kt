package app.popup

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import style.ViewStyle
import theme.PropertiesLoader

/**
 * The target must be a TextView with FrameLayout params, or the casts throw.
 */
class PopupViewStyler : ViewStyle {
    override fun apply(target: Any) {
        val container = target as TextView
        val resources = container.resources
        val margin = resources.getDimensionPixelOffset(2131099730)
        
        val layoutParams = container.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = 49
        layoutParams.marginEnd = margin
        container.layoutParams = layoutParams
        
        container.minimumWidth = resources.getDimensionPixelSize(2131099732)
        container.minimumHeight = resources.getDimensionPixelSize(2131099731)
        container.background = PopupBackground(container.context)
        container.elevation = resources.getDimensionPixelOffset(2131099729).toFloat()
        
        // One line, ellipsized in the middle, so long text keeps both its ends.
        container.ellipsize = TextUtils.TruncateAt.MIDDLE
        container.gravity = 17
        container.includeFontPadding = false
        container.setSingleLine(true)
        
        val context = container.context
        val attrs = intArrayOf(android.R.attr.textColorPrimaryInverse)
        val ta = context.obtainStyledAttributes(attrs)
        var colors: ColorStateList? = null
        
        // finally recycles the TypedArray even if the color lookup throws.
        try {
            val resId = ta.getResourceId(0, 0)
            // A resource id goes through PropertiesLoader; a plain value is read directly.
            colors = if (resId != 0) {
                PropertiesLoader.getColorStateList(context, resId)
            } else {
                ta.getColorStateList(0)
            }
        } finally {
            ta.recycle()
        }
        
        // Only the default color is used; with none the text is transparent.
        container.setTextColor(colors?.defaultColor ?: Color.TRANSPARENT)
        container.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(2131099735).toFloat())
    }
}
