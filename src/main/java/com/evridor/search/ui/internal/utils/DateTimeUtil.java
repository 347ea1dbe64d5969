package com.evridor.search.ui.internal.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

  
  /**
   * Milliseconds between the Java epoch (1 Jan 1970) and the GPS epoch (6 Jan 1980).
   */
  public static final long EPOCH_OFFSET = 315964800000L;
  
  public static final int MILLISECONDS_IN_HOUR = 3600000;
   
  /**
   * Resets the calendar in place to midnight of its own date; clear() wipes every field, so year,
   * month and day are read first.
   */
  private static void clearTimeOfDay(Calendar day) {
    final int yearTmp = day.get(Calendar.YEAR);
    final int monthTmp = day.get(Calendar.MONTH);
    final int dayTmp = day.get(Calendar.DAY_OF_MONTH);
    
    day.clear();

    day.set(Calendar.YEAR, yearTmp);
    day.set(Calendar.MONTH, monthTmp);
    day.set(Calendar.DAY_OF_MONTH, dayTmp);
  }
  
  /**
   * The pattern ends in a space for the AM/PM marker appended next, uppercased, giving e.g. "3:07
   * PM".
   */
  public static String getFormattedDate(long time) {
    // return datetime string in format mm/dd/yyyy, h:mm AM/PM
 
    // date/time
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy, h:mm ");
    Date date = new Date(time);
    StringBuffer dateText = new StringBuffer(dateFormat.format(date));

    // am/pm marker
    Calendar calendar = Calendar.getInstance(); 
    calendar.setTimeInMillis(time);
    String amPm = calendar.getDisplayName(Calendar.AM_PM, Calendar.LONG, Locale.getDefault());
    dateText.append(amPm.toUpperCase());

    return dateText.toString();
  }
  
  public static String getFormattedTime(final Calendar c) {
    // return 12:44am, 12:44pm, 3:10am, 3:10pm
    String hour = String.valueOf(c.get(Calendar.HOUR));
    // HOUR runs 0-11, so 0 is shown as 12; e.g. 0:05 PM gives "12:05pm".
    String min = String.valueOf(c.get(Calendar.MINUTE));
    if (min.length() == 1) {
      min = "0" + min;
    }

    StringBuffer buffer = new StringBuffer();
    buffer.append(hour.equals("0") ? "12" : hour)
            .append(":")
            .append(min)
            .append(c.getDisplayName(Calendar.AM_PM, Calendar.LONG,
                    Locale.getDefault()).toLowerCase());
    return buffer.toString();
  }
  
  /**
   * Truncates to whole seconds; the int holds about 68 years either side of the GPS epoch.
   */
  public static final int getGpsServerTimeFromJavaTime(final long javaTime) {
    // JavaTime is milliseconds since 1970
    // need seconds since 6 Jan 1980
    return (int) ((javaTime - EPOCH_OFFSET) / 1000);

  }

  public static final long getJavaTimeFromGPSTime(long gpsTime) {
    return gpsTime * 1000L + EPOCH_OFFSET;
  }
  
  /**
   * Check if the given date is after today
   * @param c
   * @return
   */
  public static boolean isAfterToday(Calendar c) {
    // Compares date fields only, against now in the default zone; time of day is ignored.
    Calendar currentCal = Calendar.getInstance();
    if (c.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)) {
      return c.get(Calendar.YEAR) > currentCal.get(Calendar.YEAR);
    }
    if (c.get(Calendar.MONTH) != currentCal.get(Calendar.MONTH)) {
      return c.get(Calendar.MONTH) > currentCal.get(Calendar.MONTH);
    }
    return c.get(Calendar.DAY_OF_MONTH) > currentCal.get(Calendar.DAY_OF_MONTH);
  }
  
  /**
   * Check with c and base as the same date, c is in range from 4 AM to 4 AM of next date
   * @param c
   * @param base
   * @return
   */
  public static boolean isInRangeOf4Am(Calendar c, Calendar base) {
    // Mutates base. The window runs from 04:00 of base's date to 04:00 of the next, both ends
    // inclusive, as fixed millisecond offsets.
    clearTimeOfDay(base);
    long millisecondsIn4Hour = 4*MILLISECONDS_IN_HOUR;
    long millisecondsIn28Hour = 28*MILLISECONDS_IN_HOUR;
    long startDayMilliseconds = base.getTimeInMillis() + millisecondsIn4Hour;
    long endDayMilliseconds = base.getTimeInMillis() + millisecondsIn28Hour;
    
    return c.getTimeInMillis() >= startDayMilliseconds && c.getTimeInMillis() <= endDayMilliseconds;
  }
  
  public static boolean isSameDate(Calendar c1, Calendar c2) {
    return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
      c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
      c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
  }
  
  public static boolean isToday(Calendar c) {
    // By this rule a time before 4 AM is not today.
    Calendar today = Calendar.getInstance(); 
    return isInRangeOf4Am(c, today);
  }
}
