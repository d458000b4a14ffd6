// Stand-in for the password-strength engine the code was written against, which is not served;
// crack times.
package w2;

public final class g {
    private static final double MINUTE = 60;
    private static final double HOUR = 60 * MINUTE;
    private static final double DAY = 24 * HOUR;
    private static final double MONTH = 31 * DAY;
    private static final double YEAR = 12 * MONTH;

    /** Seconds to make the guesses at this many guesses a second. */
    public static double b(double guesses, double guessesPerSecond) {
        return guesses / guessesPerSecond;
    }

    /** English display text of a number of seconds. */
    public static String a(double seconds) {
        if (seconds < 1) return "less than a second";
        if (seconds < MINUTE) return count(seconds, 1, "second");
        if (seconds < HOUR) return count(seconds, MINUTE, "minute");
        if (seconds < DAY) return count(seconds, HOUR, "hour");
        if (seconds < MONTH) return count(seconds, DAY, "day");
        if (seconds < YEAR) return count(seconds, MONTH, "month");
        if (seconds < 100 * YEAR) return count(seconds, YEAR, "year");
        return "centuries";
    }

    private static String count(double seconds, double unitSeconds, String unit) {
        long count = Math.round(seconds / unitSeconds);
        return count + " " + unit + (count == 1 ? "" : "s");
    }
}
