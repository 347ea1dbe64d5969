package com.jalnetec.app.util;

import android.content.Context;

import com.vznavigator.Tablet.R;

/** A duration as hours and minutes parts; hours is null under an hour. */
public class TimeText {

    public final UnitText hours;
    public final UnitText minutes;

    TimeText(UnitText hours, UnitText minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    /** The parts of a duration in seconds (rounded up to the minute). */
    public static TimeText of(Context context, long seconds) {
        long totalMinutes = (Math.max(0, seconds) + 59) / 60;
        UnitText hours = totalMinutes >= 60
                ? new UnitText(String.valueOf(totalMinutes / 60), context.getString(R.string.IDS_HR)) : null;
        UnitText minutes = new UnitText(String.valueOf(totalMinutes % 60), context.getString(R.string.IDS_MIN));
        return new TimeText(hours, minutes);
    }

    public String toString() {
        return hours == null ? minutes.toString() : hours + " " + minutes;
    }
}
