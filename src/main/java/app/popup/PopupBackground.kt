/*
 * Builds the label's rounded background once, from the popup colour and an 8dp corner radius
 * converted to pixels by display density.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.strength.R

/** The label's background: a plain solid rounded shape. */
class PopupBackground(context: Context) : GradientDrawable() {
    init {
        setColor(context.getColor(R.color.popup))
        cornerRadius = 8 * context.resources.displayMetrics.density
    }
}
