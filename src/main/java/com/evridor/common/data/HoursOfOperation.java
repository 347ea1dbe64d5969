package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.search.ProximitySearchTarget;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import ltk.sdk.TimeRange;

/**
 * The opening hours of a POI: time ranges per day of the week (0 = Sunday) in seconds after
 * midnight, in the place's local time, whose UTC offset (e.g. "-08:00") comes with them. It wraps
 * the result's hours ({@link ltk.sdk.HoursOfOperation}, held as a {@link ProximitySearchTarget}).
 */
public class HoursOfOperation implements LTKObject {

    private final ProximitySearchTarget internalHours;

    public HoursOfOperation(ProximitySearchTarget internalHours) {
        this.internalHours = internalHours;
    }

    public Object getInternalObject() {
        return internalHours;
    }

    /**
     * Today's opening hours at the place, e.g. "06:00-18:00", several ranges joined by ", ".
     * "Today" is the day at the place's UTC offset (the device's time zone when the reply gave
     * none).
     *
     * @return the hours, or null when the place has no range for today
     */
    public String getTodayOperatingHours() {
        String offset = internalHours.getSearchName();
        TimeZone zone = offset == null || offset.length() == 0 ? TimeZone.getDefault()
                : TimeZone.getTimeZone("GMT" + (offset.startsWith("+") || offset.startsWith("-") ? offset : "+" + offset));
        int day = Calendar.getInstance(zone, Locale.US).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        StringBuilder hours = new StringBuilder();
        Vector ranges = internalHours.getEntries();
        for (int i = 0; i < ranges.size(); i++) {
            TimeRange range = (TimeRange) ranges.elementAt(i);
            if (range.getDayOfWeek() == day) {
                if (hours.length() > 0) {
                    hours.append(", ");
                }
                hours.append(formatTime(range.getStartTime())).append('-').append(formatTime(range.getEndTime()));
            }
        }
        return hours.length() == 0 ? null : hours.toString();
    }

    /** Seconds after midnight as HH:MM; 86400 (the end of the day) is 24:00. */
    private static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }
}
