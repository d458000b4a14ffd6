/*
 * Formats doubles with up to two decimals and English symbols, e.g. 1.301 becomes 1.3 and 4.0
 * becomes 4.
 */
package format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Formatter {
    /** At most two decimals, with English separators whatever the device locale. */
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH)).format(value)
}
