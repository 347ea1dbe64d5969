package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.evridor.common.LTKContext;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This class contains common utility methods for various LTK UI widgets.
 */
public class Utilities {

    /**
     * Meters in one international mile; meters are divided by this before choosing between miles
     * and a small unit.
     */
    public static final float MILE2METER = 1609.344f;

    /**
     * The weekday arrays keep an empty entry at index 0 because Calendar.DAY_OF_WEEK runs from 1
     * (Sunday) to 7 (Saturday) and is used as the index directly. The month arrays start at
     * January because Calendar.MONTH is zero-based.
     */
    private static String[] weekdayNames;
    private static String[] shortWeekdayNames;
    private static String[] tinyWeekdayNames;
    private static String[] shortMonthNames;
    private static String[] monthNames;

    private static String SLASH = "/";
    private static String commaSeparator = ", ";
    private static String dashSeparator = " - ";
    private static String emptyString = "";

    /**
     * Formats the number with specified maximum and minimum number of fraction
     * digits.
     *
     * @param value     The input value that needs to be formated.
     * @param maxScale  The output number of digits after decimal point for
     *                  value.
     * @return String   The formated string result.
     */
    private static String formatFixed(double value, int maxScale) {
        // Minimum and maximum fraction digits are set equal, so the result always has exactly
        // maxScale digits: 2 with maxScale 1 gives "2.0". The default-locale DecimalFormat also
        // applies grouping and the locale's decimal mark, so 1234.56 may come out as "1,234.6".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(maxScale);
        df.setMinimumFractionDigits(maxScale);
        return df.format(value);
    }

    /**
     * Formats the distance value to a localized string.
     *
     * @param value
     *            Distance value in meter.
     * @param unit
     *            indicates if unit should be included in the formated string.
     * @param ft
     *            If the distance in km or miles is less than this value, it is
     *            shown with one fractional digit, otherwise as an integer.
     * @param rounded
     *            indicates if the value in meters, feet and yards should be
     *            rounded.
     * @param metric
     *            true if uses is in metric settings, false otherwise.
     * @param usesYards
     *            true if yards should be used instead of feet for short
     *            non-metric distances, false otherwise.
     * @param hasSpace
     *            true if needs a space between value and unit, false otherwise
     * @param outValue
     *            if null is not ignored, the value and distance unit is filled
     *            inside it.
     * @return formated string.
     */
    private static String formatDistance(Context context, double value, boolean unit, double ft,
            boolean rounded, boolean metric, boolean usesYards, boolean hasSpace,
            ValueWithUnit.Distance outValue) {
        // Meters become km (metric) or miles. Below a threshold, and only when a unit is
        // requested, the value switches to meters, feet or yards. When outValue is non-null, the
        // number and the unit are also written into it as separate strings.
        StringBuffer sb = new StringBuffer();
        boolean smallUnit = false;
        double intermediate = metric ? (value / 1000) : value / MILE2METER;
        String insert = null;
        // Small-unit thresholds: 0.17992 mi is about 289.6 m, roughly 950 ft or 317 yd. 0.995 km
        // is 995 m, so rounded meters top out at 990. With unit false the value is always in km or
        // miles.
        if (((intermediate < 0.17992) && unit && !metric) || (intermediate < 0.995
                && unit && metric)) {
            smallUnit = true;
            double convertedUnit = value;
            if (metric) {
                if (rounded) {
                    // Rounds to the nearest 10 m by adding half a step before truncating: 347 m
                    // becomes (352 / 10) * 10 = 350.
                    convertedUnit = (int) ((convertedUnit + 5) / 10) * 10;
                }
            } else {
                // meters to yards or feet
                convertedUnit = usesYards ? (value * 1.0936)
                        : (value * 3.2808);
                if (rounded) {
                    // Rounds to the nearest 50 ft or yd the same way: 949 ft becomes (974 / 50) *
                    // 50 = 950.
                    convertedUnit = (int) ((convertedUnit + 25) / 50) * 50;
                }
            }
            // The int cast truncates, so an unrounded small value drops its fraction: 123.9 ft
            // gives "123".
            insert = String.valueOf((int) convertedUnit);

        } else if (intermediate < ft) {
            // Below ft the value keeps one fractional digit: 12.34 km gives "12.3".
            insert = formatFixed(intermediate, 1);
        } else {
            // At or above ft the value is truncated, not rounded: 123.9 mi gives "123".
            insert = String.valueOf((int) intermediate);
        }
        // outValue receives the bare number, without the unit text.
        if (outValue != null) {
            outValue.distance.value = insert;
        }
        sb.append(insert);

        // The unit text always begins with a space, both in the returned string and in
        // outValue.distance.unit.
        StringBuffer unitBuf = new StringBuffer(" ");
        // With unit false only the number is returned, and outValue.distance.unit is left
        // untouched.
        if (unit) {
            String insertUnit = null;
            if (metric) {
                if (smallUnit) {
                    insertUnit = unitBuf.append(
                            context.getString(R.string.com_evridor_navui_meter_small))
                            .toString();
                } else {
                    insertUnit = unitBuf.append(context.getString(R.string.com_evridor_navui_km))
                            .toString();
                }

            } else {
                if (smallUnit) {
                    insertUnit = usesYards ? unitBuf.append(
                            context.getString(R.string.com_evridor_navui_yd)).toString()
                            : unitBuf.append(context.getString(R.string.com_evridor_navui_ft))
                            .toString();
                } else {
                    insertUnit = unitBuf.append(context.getString(R.string.com_evridor_navui_mi))
                            .toString();
                }
            }
            if (outValue != null) {
                outValue.distance.unit = insertUnit;
            }
            sb.append(insertUnit);
        }
        return sb.toString();
    }

    /**
     * This is the method loads localized names of months, and days of week.
     *
     * @param context
     */
    private static final void loadLocalizedNames(Context context) {
        // Names come from the given context's resources and stay cached in static fields for all
        // later calls.
        weekdayNames = new String[] {
                emptyString,
                context.getString(R.string.com_evridor_navui_SUNDAY),
                context.getString(R.string.com_evridor_navui_MONDAY),
                context.getString(R.string.com_evridor_navui_TUESDAY),
                context.getString(R.string.com_evridor_navui_WEDNESDAY),
                context.getString(R.string.com_evridor_navui_THURSDAY),
                context.getString(R.string.com_evridor_navui_FRIDAY),
                context.getString(R.string.com_evridor_navui_SATURDAY) };
        shortWeekdayNames = new String[] {
                emptyString,
                context.getString(R.string.com_evridor_navui_SUN),
                context.getString(R.string.com_evridor_navui_MON),
                context.getString(R.string.com_evridor_navui_TUE),
                context.getString(R.string.com_evridor_navui_WED),
                context.getString(R.string.com_evridor_navui_THUR),
                context.getString(R.string.com_evridor_navui_FRI),
                context.getString(R.string.com_evridor_navui_SAT) };
        tinyWeekdayNames = new String[] {
                emptyString,
                context.getString(R.string.com_evridor_navui_SU),
                context.getString(R.string.com_evridor_navui_M),
                context.getString(R.string.com_evridor_navui_TU),
                context.getString(R.string.com_evridor_navui_WED_SMALL),
                context.getString(R.string.com_evridor_navui_TH),
                context.getString(R.string.com_evridor_navui_F),
                context.getString(R.string.com_evridor_navui_SA) };
        shortMonthNames = new String[] {
                context.getString(R.string.com_evridor_navui_JAN),
                context.getString(R.string.com_evridor_navui_FEB),
                context.getString(R.string.com_evridor_navui_MAR),
                context.getString(R.string.com_evridor_navui_APR),
                context.getString(R.string.com_evridor_navui_MAY),
                context.getString(R.string.com_evridor_navui_JUN),
                context.getString(R.string.com_evridor_navui_JUL),
                context.getString(R.string.com_evridor_navui_AUG),
                context.getString(R.string.com_evridor_navui_SEPT),
                context.getString(R.string.com_evridor_navui_OCT),
                context.getString(R.string.com_evridor_navui_NOV),
                context.getString(R.string.com_evridor_navui_DEC) };
        monthNames = new String[] {
                context.getString(R.string.com_evridor_navui_JANUARY),
                context.getString(R.string.com_evridor_navui_FEBRUARY),
                context.getString(R.string.com_evridor_navui_MARCH),
                context.getString(R.string.com_evridor_navui_APRIL),
                context.getString(R.string.com_evridor_navui_MAY),
                context.getString(R.string.com_evridor_navui_JUNE),
                context.getString(R.string.com_evridor_navui_JULY),
                context.getString(R.string.com_evridor_navui_AUGUST),
                context.getString(R.string.com_evridor_navui_SEPTEMBER),
                context.getString(R.string.com_evridor_navui_OCTOBER),
                context.getString(R.string.com_evridor_navui_NOVEMBER),
                context.getString(R.string.com_evridor_navui_DECEMBER) };
    }

    /**
     * This method creates a date format with lower-case AM/PM markers.
     *
     * @param pattern - Pattern to be applied on the SimpleDateFormat
     * @return - SimpleDateFormat to be used for creating formatted string
     */
    private static SimpleDateFormat createAmPmFormat(String pattern) {
        // Uses the default-locale symbols with the AM/PM markers lowercased, so 12-hour patterns
        // end in a lowercase marker instead of the uppercase one.
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] strings = symbols.getAmPmStrings();
        for (int i = 0; i < strings.length; i++) {
            strings[i] = strings[i].toLowerCase();
        }
        symbols.setAmPmStrings(strings);
        return new SimpleDateFormat(pattern, symbols);
    }

    /**
     * This method formats a time in milliseconds to desired String format
     *
     * @param context - Context
     * @param timeInMillis - time in milliseconds
     * @param format - format style index
     * @return: Formatted String Date
     */
    public final static String formatDate(final Context context, long timeInMillis, int format) {
        return formatDate(context, new Date(timeInMillis), format);
    }

    /**
     * This method formats date to desired String format
     *
     * @param context - Context
     * @param date - Date
     * @param format - format style index
     * @return: Formatted String Date
     */
    public final static String formatDate(final Context context, Date date, int format) {
        // Names load on first use. Checking weekdayNames alone is enough because
        // loadLocalizedNames assigns all five arrays together.
        if (weekdayNames == null) {
            loadLocalizedNames(context);
        }
        // Fields are read in the default time zone and locale.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        StringBuffer sb = new StringBuffer();

        // Codes 0 and 1 use full weekday names, and 2, 3, 7 and 15 use month names. Codes 6, 11,
        // 13 and 14 are times and 8 is the bare hour. Any other value falls back to
        // Date.toString(). Codes 7, 9, 10, 12 and 15 append the time from code 6 or 11, neither of
        // which recurses.
        switch(format) {
            case 0:
                sb.append(weekdayNames[cal.get(Calendar.DAY_OF_WEEK)]).append(" ")
                    .append(cal.get(Calendar.MONTH) + 1).append(SLASH).append(cal.get(Calendar.DAY_OF_MONTH))
                    .append(SLASH).append(cal.get(Calendar.YEAR));
                break;
            case 1:
                // A four-digit year keeps its last two characters; a year of two digits or fewer
                // is used as is.
                String fullYear = String.valueOf(cal.get(Calendar.YEAR));
                if (fullYear.length() > 2) {
                    fullYear = fullYear.substring(fullYear.length() - 2);
                }
                sb.append(weekdayNames[cal.get(Calendar.DAY_OF_WEEK)]).append(dashSeparator)
                    .append(cal.get(Calendar.MONTH) + 1).append(SLASH).append(cal.get(Calendar.DAY_OF_MONTH))
                    .append(SLASH).append(fullYear);
                break;
            case 2:
                sb.append(shortMonthNames[cal.get(Calendar.MONTH)]).append(" ").append(cal.get(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                sb.append(shortWeekdayNames[cal.get(Calendar.DAY_OF_WEEK)]).append(commaSeparator)
                    .append(shortMonthNames[cal.get(Calendar.MONTH)]).append(" ")
                    .append(cal.get(Calendar.DAY_OF_MONTH)).append(commaSeparator).append(cal.get(Calendar.YEAR));
                break;
            case 4:
                sb.append(shortWeekdayNames[cal.get(Calendar.DAY_OF_WEEK)]);
                break;
            case 5:
                sb.append(tinyWeekdayNames[cal.get(Calendar.DAY_OF_WEEK)]);
                break;
            case 15:
                sb.append(monthNames[cal.get(Calendar.MONTH)]).append(" ").append(cal.get(Calendar.DAY_OF_MONTH))
                    .append(commaSeparator).append(formatDate(context, date, 6));
                break;
            // Codes 9, 10 and 12 build a two-digit year arithmetically: a year % 100 of 5 gets a
            // leading "0" and prints as "05". Month and day are not padded.
            case 10:
                // EEE, M/d/yy h:mm a
                sb.append(shortWeekdayNames[cal.get(Calendar.DAY_OF_WEEK)]).append(commaSeparator)
                    .append(cal.get(Calendar.MONTH) + 1).append(SLASH).append(cal.get(Calendar.DAY_OF_MONTH))
                    .append(SLASH).append(cal.get(Calendar.YEAR) % 100 < 10 ? "0" : "").append(cal.get(Calendar.YEAR) % 100)
                    .append(" ").append(formatDate(context, date, 11));
                break;
            case 9:
                // M/d/yy h:mm a
                sb.append(cal.get(Calendar.MONTH) + 1).append(SLASH).append(cal.get(Calendar.DAY_OF_MONTH))
                    .append(SLASH).append(cal.get(Calendar.YEAR) % 100 < 10 ? "0" : "").append(cal.get(Calendar.YEAR) % 100)
                    .append(" ").append(formatDate(context, date, 11));
                break;
            case 12:
                // EEE, M/d/yy, h:mm a
                sb.append(shortWeekdayNames[cal.get(Calendar.DAY_OF_WEEK)]).append(commaSeparator)
                    .append(cal.get(Calendar.MONTH) + 1).append(SLASH).append(cal.get(Calendar.DAY_OF_MONTH))
                    .append(SLASH).append(cal.get(Calendar.YEAR) % 100 < 10 ? "0" : "").append(cal.get(Calendar.YEAR) % 100)
                    .append(commaSeparator).append(formatDate(context, date, 6));
                break;
            case 13:
                // Code 13 adds seconds and, in 12-hour mode, puts the marker directly after them
                // with no space.
                String formatterPatternLongTime = DateFormat.is24HourFormat(context) ? "H:mm:ss" : "h:mm:ssa";
                SimpleDateFormat formatterLongTime = createAmPmFormat(formatterPatternLongTime);
                // setCalendar makes the formatter use cal, so the time is rendered in the same
                // time zone as the date fields.
                formatterLongTime.setCalendar(cal);
                sb.append(formatterLongTime.format(date));
                break;
            case 14:
                // Code 14 is always 12-hour with a zero-padded hour, whatever the device's 24-hour
                // setting.
                SimpleDateFormat formatterShortTime= createAmPmFormat("hh:mm a");
                formatterShortTime.setCalendar(cal);
                sb.append(formatterShortTime.format(date));
                break;

            case 11:
                // Code 11 pads the hour to two digits in both modes, unlike code 6.
                String formatterPatternTime = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
                SimpleDateFormat formatterTime = createAmPmFormat(formatterPatternTime);
                formatterTime.setCalendar(cal);
                sb.append(formatterTime.format(date));
                break;
            case 7:
                sb.append(tinyWeekdayNames[cal.get(Calendar.DAY_OF_WEEK)]).append(commaSeparator)
                    .append(shortMonthNames[cal.get(Calendar.MONTH)]).append(" ")
                    .append(cal.get(Calendar.DAY_OF_MONTH)).append(commaSeparator)
                    .append(formatDate(context, date, 6));
                break;
            case 8:
                // HOUR_OF_DAY gives 0 to 23, with no padding or unit.
                sb.append(cal.get(Calendar.HOUR_OF_DAY));
                break;
            case 6:
                // Code 6 follows the device's 24-hour setting and leaves the hour unpadded, e.g.
                // "9:05".
                String formatterPatternShortLocalizedTime = DateFormat.is24HourFormat(context) ? "H:mm" : "h:mm a";
                SimpleDateFormat formatterShortLocalizedTime= createAmPmFormat(formatterPatternShortLocalizedTime);
                formatterShortLocalizedTime.setCalendar(cal);
                sb.append(formatterShortLocalizedTime.format(date));
                break;
            default:
                sb.append(date.toString());
                break;
        }
        return sb.toString();
    }

    /**
     * Formats the input distanceInMeters into a localized string based on user
     * preference.
     *
     * @param preferences The preference settings.
     * @param distanceInMeters The distance that needs to be formatted.
     * @return String An localized string for the distance.
     */
    public static String getDistanceByPreference(Context context,
            Preferences preferences, double distanceInMeters) {
        // Metric shows one decimal below 80 km, and both non-metric settings show one below 100
        // mi. Yards replace feet only for NON_METRIC_YARDS, and small-unit values are always
        // rounded. For example, 1500 m metric gives "1.5" plus the km label, and 347 m gives "350"
        // plus the meter label.
        LTKContext.Measurement measureUnit = preferences.getMeasurement();
        boolean metric = (measureUnit == LTKContext.Measurement.METRIC)?true:false;
        return formatDistance(
                context,
                distanceInMeters,
                true,
                metric?80:100,
                true,
                metric,
                (measureUnit == LTKContext.Measurement.NON_METRIC_YARDS)?true:false,
                true, null);
    }

    /**
     * Formats the input timeInMillis into a localized time string.
     *
     * @param timeInMillis time in milliseconds.
     * @return the formatted time.
     */
    public static String getTimeByMillis(Context context, long timeInMillis) {
        // Same output as formatDate code 6.
        return formatDate(context, timeInMillis, 6);
    }

    /**
     * Formats the input timeInSeconds into a localized interval string.
     *
     * @param timeInSeconds interval in seconds.
     * @return the formatted interval.
     */
    public static String getTimeIntervalFromSecond(Context context, long timeInSeconds) {
        // A partial minute rounds up: 61 s becomes 121 s, which counts as 2 minutes. Exact
        // multiples of 60 are unchanged.
        if (timeInSeconds % 60 != 0) {
            timeInSeconds += 60;
        }
        long totalHours = (timeInSeconds / 60 / 60);
        long remainingMinutes = (timeInSeconds / 60 % 60);

        StringBuffer result = new StringBuffer();
        // From 10 hours on, only whole hours show, rounded up when more than 15 minutes remain: 10
        // h 16 min gives 11 and 10 h 15 min gives 10.
        if (totalHours >= 10) {
            if (remainingMinutes > 15) {
                result.append(totalHours + 1);
            } else {
                result.append(totalHours);
            }
            result.append(" ");
            result.append(context.getString(R.string.com_evridor_navui_hrs));
        } else if (totalHours > 0 && totalHours < 10) {
            result.append(totalHours);
            result.append(" ");
            if (remainingMinutes > 0) {
                result.append(context.getString(R.string.com_evridor_navui_h));
                result.append(" ");
                result.append(remainingMinutes);
                result.append(" ");
                result.append(context.getString(R.string.com_evridor_navui_min_small));
            } else {
                result.append(context.getString(R.string.com_evridor_navui_hrs));
            }
        } else {
            // Under one hour, 0 or 1 minute prints as "<1". Both 1 s (rounded up to one minute)
            // and exactly 60 s land here.
            if (remainingMinutes > 1) {
                result.append(remainingMinutes);
                result.append(" ");
                result.append(context.getString(R.string.com_evridor_navui_min));
            } else {
                result.append("<1");
                result.append(" ");
                result.append(context.getString(R.string.com_evridor_navui_min));
            }
        }
        return result.toString();
    }

}
