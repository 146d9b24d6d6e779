/*
 * Formats millisecond positions as clock text and maps between positions and whole percentages of
 * a duration; the three methods are independent and share no state.
 */
package com.drasavel.anandnogarbo;

import java.util.Locale;

/**
 * Converts between playback times, their text and the progress bar's percentage.
 */
public class Converter {

    /**
     * Time in milliseconds as m:ss, or as h:mm:ss from an hour up.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        // Integer division truncates each field, so 3599999 ms gives 0 h, 59 min and 59 s, and 999
        // ms gives 0 s.
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        // Minutes wrap at 60 through the modulo, so the hour field carries the rest.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Whole percentage of totalDuration that currentDuration has reached (0 at 0 of no duration).
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        // 20000 of 60000 gives 33.3, truncated to 33; for 0 of 0 the double division yields NaN,
        // which the int cast turns into 0.
        return (int) (100.0 * currentDuration / totalDuration);
    }

    /**
     * Position in milliseconds at progress percent of totalDuration.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        // Widening to long keeps progress * totalDuration from overflowing int once a duration
        // passes about 21 million ms; 50 of 60000 gives 30000.
        return (int) ((long) progress * totalDuration / 100);
    }
}
