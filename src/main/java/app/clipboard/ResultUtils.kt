/*
 * Holds the analysis screen's label and level texts, read from resources once at construction, and
 * turns crack times and levels into what the screen shows. translate maps the English crack-time
 * phrases to localized strings and plurals. strengthLevel sorts a duration in milliseconds into
 * levels 1 to 4, and showStrength draws a level as meter fill, colour and word.
 */
package app.clipboard

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import android.widget.TextView
import app.strength.R

/** The texts of the analysis screen, and how a strength level is shown. */
class ResultUtils(@JvmField val context: Context) {
    /**
     * Every label is fetched when the object is built, so it keeps the locale of the context it
     * was built with.
     */
    @JvmField val patternLabel = context.getString(R.string.pattern_label)
    @JvmField val guessesLog10Label = context.getString(R.string.guesses_log10_label)
    @JvmField val dictionaryNameLabel = context.getString(R.string.dictionary_name_label)
    @JvmField val rankLabel = context.getString(R.string.rank_label)
    @JvmField val reversedLabel = context.getString(R.string.reversed_label)
    @JvmField val substitutionsLabel = context.getString(R.string.substitutions_label)
    @JvmField val baseTokenLabel = context.getString(R.string.base_token_label)
    @JvmField val sequenceNameLabel = context.getString(R.string.sequence_name_label)
    @JvmField val sequenceSpaceLabel = context.getString(R.string.sequence_space_label)
    @JvmField val ascendingLabel = context.getString(R.string.ascending_label)
    @JvmField val yearLabel = context.getString(R.string.year_label)
    @JvmField val monthLabel = context.getString(R.string.month_label)
    @JvmField val dayLabel = context.getString(R.string.day_label)
    @JvmField val separatorLabel = context.getString(R.string.separator_label)
    @JvmField val graphLabel = context.getString(R.string.graph_label)
    @JvmField val turnsLabel = context.getString(R.string.turns_label)
    @JvmField val regexNameLabel = context.getString(R.string.regex_name_label)
    @JvmField val defaultText = context.getString(R.string.default_text)
    @JvmField val levelOneText = context.getString(R.string.level_one_text)
    @JvmField val levelTwoText = context.getString(R.string.level_two_text)
    @JvmField val levelThreeText = context.getString(R.string.level_three_text)

    /** The app's text for an English crack time: "less than a second", "N unit(s)" or "centuries". */
    fun translate(text: String): String = when (text) {
        "less than a second" -> context.getString(R.string.less_than_a_second)
        "centuries" -> context.getString(R.string.centuries)
        else -> {
            // Other texts are read as a count and a unit, e.g. "3 hours" gives 3 and hours. A text
            // that does not split into at least two words throws here, and a count that is not a
            // number throws at toInt.
            val (count, unit) = text.split(" ")
            // Dropping the plural s lets "hour" and "hours" pick the same resource. Any unit not
            // listed falls to years.
            val plurals = when (unit.removeSuffix("s")) {
                "second" -> R.plurals.seconds
                "minute" -> R.plurals.minutes
                "hour" -> R.plurals.hours
                "day" -> R.plurals.days
                "month" -> R.plurals.months
                else -> R.plurals.years
            }
            // The count is passed twice, once to choose the quantity form and once as the format
            // argument.
            context.resources.getQuantityString(plurals, count.toInt(), count.toInt())
        }
    }

    /** 1 under a day, 2 under a year, 3 under a century, 4 beyond. */
    fun strengthLevel(millis: Long): Int = when {
        // Example: 90 minutes is 5,400,000 ms, which is below DAY (86,400,000), so the level is 1.
        // Two days give level 2.
        millis < DAY -> 1
        // DAY is a Long, so 365 * DAY and 36500 * DAY are computed in Long and do not overflow
        // Int.
        millis < 365 * DAY -> 2
        millis < 36500 * DAY -> 3
        else -> 4
    }

    /** Fills the meter to the level in its colour and shows the level's word. */
    fun showStrength(level: Int, meter: ProgressBar, label: TextView) {
        // The typed array is indexed by level - 1, so level must be 1 to 4 within the array's
        // size. 0 is returned when the entry is undefined.
        val colors = context.resources.obtainTypedArray(R.array.strength_colors)
        meter.progressTintList = ColorStateList.valueOf(colors.getColor(level - 1, 0))
        // Recycled as soon as the colour is read, because a TypedArray must be given back once
        // used.
        colors.recycle()
        // Each level fills a quarter of the default 0 to 100 range: level 1 shows 25 and level 4
        // shows 100.
        meter.progress = level * 25
        // The words are indexed the same way as the colours, so both arrays need an entry per
        // level.
        label.text = context.resources.getStringArray(R.array.strength_words)[level - 1]
    }

    private companion object {
        /**
         * One day in milliseconds, 86,400,000.
         */
        const val DAY = 24L * 60 * 60 * 1000
    }
}
