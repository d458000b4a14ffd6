package theme

import android.content.Context
import android.content.res.ColorStateList

object PropertiesLoader {
    fun getColorStateList(context: Context, id: Int): ColorStateList? = context.getColorStateList(id)
}
