/*
 * JVM unit tests of Converter's formatting and percentage arithmetic at their boundary values.
 */
package com.drasavel.anandnogarbo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConverterTest {

    @Test
    public void timerShowsMinutesAndSeconds() {
        // 999 ms truncates to 0 s rather than rounding up.
        assertEquals("0:00", Converter.milliSecondsToTimer(999));
        assertEquals("3:05", Converter.milliSecondsToTimer(185000));
        // The last millisecond below an hour still uses the short form.
        assertEquals("59:59", Converter.milliSecondsToTimer(3599999));
    }

    @Test
    public void timerShowsHoursFromAnHourUp() {
        assertEquals("1:00:00", Converter.milliSecondsToTimer(3600000));
        assertEquals("2:03:04", Converter.milliSecondsToTimer(7384000));
    }

    @Test
    public void percentageAndItsInverse() {
        // 20000 of 60000 is 33.3, truncated to 33.
        assertEquals(33, Converter.getProgressPercentage(20000, 60000));
        // 0 of 0 gives NaN, which the int cast makes 0.
        assertEquals(0, Converter.getProgressPercentage(0, 0));
        assertEquals(30000, Converter.progressToTimer(50, 60000));
        assertEquals(3600000, Converter.progressToTimer(100, 3600000));
    }
}
