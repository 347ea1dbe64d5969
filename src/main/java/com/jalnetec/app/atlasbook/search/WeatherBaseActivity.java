/*
 * Turns weather data into string maps for display. fillCondition fills details from the current
 * condition, and fillForecasts appends one map per forecast day to forecasts; both use the shared
 * key constants. This class never creates details or forecasts, so a subclass must assign them
 * before calling either fill method. Numeric fields at or below -999 mean "no value" and become
 * "--". Icons and condition descriptions come from the app's weather manager, and the options menu
 * offers home and exit.
 */
package com.jalnetec.app.atlasbook.search;

import android.graphics.Bitmap;
import android.view.Menu;
import android.view.MenuItem;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.WeatherCondition;
import com.jalnetec.nb.data.WeatherForecast;
import com.jalnetec.nb.data.WeatherPlace;
import com.vznavigator.Tablet.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class WeatherBaseActivity extends BaseActivity {

    protected static final String CONDITION = "condition";

    protected static final String CONDITION_CODE = "condition_code";

    protected static final String DATE = "date";

    protected static final String UPDATE_TIME = "update_time";

    protected static final String UPDATE_HOUR = "update_hour";

    protected static final String CURRENT_DEGREE = "current_degree";

    protected static final String HIGH_DEGREE = "high_degree";

    protected static final String LOW_DEGREE = "low_degree";

    protected static final String WIND = "wind";

    protected static final String VISIBILITY = "visibility";

    protected static final String HUMIDITY = "humidity";

    protected static final String WEEKEND = "weekend";

    protected static final String DAY_OF_WEEK = "daf_of_week";

    protected static final String SUNRISE = "sunrise";

    protected static final String SUNSET = "sunset";

    protected static final String WINDCHILL = "windchill";

    protected static final String CHANCE_OF_RAIN = "chance_of_rain";

    /**
     * At most this many forecast entries are turned into maps, even when more are available.
     */
    private static final int FORECAST_LIMIT = 6;

    protected HashMap<String, String> details;

    protected List<HashMap<String, String>> forecasts;

    protected String title;

    Bitmap loadIcon(String conditionCode, String timeSpan) {
        return AppContext.getInstance().getWeatherManager().getIcon(conditionCode, timeSpan);
    }

    /**
     * Picks a night or day icon from the hour text before the first colon. 18 through 3 counts as
     * night, so "19:30" prefixes timeSpan with night_icon and "08:15" with day_icon. The text must
     * start with digits, or Integer.valueOf throws.
     */
    Bitmap loadTimedIcon(String conditionCode, String timeSpan, String hour) {
        int hourOfDay = Integer.valueOf(hour.split(":")[0]).intValue();

        if (hourOfDay >= 18 || hourOfDay < 4) {
            timeSpan = "night_icon".concat(timeSpan);
        } else {
            timeSpan = "day_icon".concat(timeSpan);
        }

        return AppContext.getInstance().getWeatherManager().getIcon(conditionCode, timeSpan);
    }

    /**
     * These style codes go straight to CommonUtils.formatDate. fillCondition splits formatTime's
     * text on ':', and fillForecasts splits formatShortDate on ',' and formatWeekday on ' ', so
     * those results must keep those separators.
     */
    final String formatDateTime(long time) {
        return CommonUtils.formatDate(time, 11);
    }

    final String formatShortDate(long time) {
        return CommonUtils.formatDate(time, 3);
    }

    final String formatTime(long time) {
        return CommonUtils.formatDate(time, 8);
    }

    final String formatWeekday(long time) {
        return CommonUtils.formatDate(time, 0);
    }

    /**
     * Looks up the condition entry by the code as a string. At night, desc_night is used only when
     * it is non-empty; otherwise desc is returned.
     */
    final String getDescription(long code, boolean nightTime) {
        HashMap map = AppContext.getInstance().getWeatherManager().getConditionInfo(String
                .valueOf(code));

        if (nightTime) {
            String str = (String)map.get("desc_night");

            if ((str != null) && (str.length() > 0)) {
                return str;
            }
        }

        return (String)map.get("desc");
    }

    final void fillCondition(WeatherCondition aWeatherCondition) {
        boolean nightTime = true;

        Calendar calendar = Calendar.getInstance();
        int timeOfDay = (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + 60 * calendar
                .get(Calendar.MINUTE) + calendar.get(Calendar.SECOND)) * 1000 + calendar
                .get(Calendar.MILLISECOND);
        TimeZone tz = calendar.getTimeZone();
        // TimeZone.getOffset with the current date and time of day gives the device's full offset
        // from UTC at this moment, in milliseconds, including daylight time.
        int rawOffset = tz.getOffset(GregorianCalendar.AD, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH), calendar
                .get(Calendar.DAY_OF_WEEK), timeOfDay);

        // Takes the device offset out and adds the place's offset, which is in seconds. For a
        // device at UTC+1 (3600000 ms) and a place with utcOffset -18000, time = now - 3600000 -
        // 18000000. A formatter that applies the device zone then prints the place's local clock.
        long time = System.currentTimeMillis() - rawOffset
                + aWeatherCondition.utcOffset * 1000;
        Logger.debug(this, "time: " + time);

        String date = formatDateTime(time);
        String hour = formatTime(time);
        int timeInt = Integer.valueOf(hour.split(":")[0]).intValue();
        String weekend;

        // Uses the same night window as loadTimedIcon. Hours 18 through 3 give the tonight label
        // and a night description; any other hour gives the today label.
        if (timeInt >= 18 || timeInt < 4) {
            weekend = getString(R.string.IDS_TONIGHT);
        } else {
            weekend = getString(R.string.IDS_TODAY);
            nightTime = false;
        }

        details.put(CONDITION, getDescription(aWeatherCondition.conditionCode,
        		nightTime));
        details.put(CONDITION_CODE, String
                .valueOf(aWeatherCondition.conditionCode));
        details.put(UPDATE_TIME, date);
        details.put(UPDATE_HOUR, hour);
        details.put(WEEKEND, weekend);
        details.put(CURRENT_DEGREE, String
                .valueOf(aWeatherCondition.temperature));
        details.put(HIGH_DEGREE, String
                .valueOf(aWeatherCondition.maxTempIn24Hours));
        details.put(LOW_DEGREE, String
                .valueOf(aWeatherCondition.minTempIn24Hours));

        String temp;

        // wind
        if (aWeatherCondition.windDirection > -999.0D
                && aWeatherCondition.windSpeed > -999.0D) {
            temp = windDirectionText((int)aWeatherCondition.windDirection);
            temp = temp + " " + CommonUtils.formatSpeed(this, aWeatherCondition.windSpeed);
        } else {
            temp = "--";
        }

        details.put(WIND, temp);

        // visibility
        if (aWeatherCondition.visibility > -999.0D) {
            temp = CommonUtils.formatVisibility(this, aWeatherCondition.visibility);
        } else {
            temp = "--";
        }

        details.put(VISIBILITY, temp);

        // humidity
        if (aWeatherCondition.relativeHumidity > -999.0D) {
            details.put(HUMIDITY, aWeatherCondition.relativeHumidity + "%");
        } else {
            details.put(HUMIDITY, "--");
        }

        // For the current condition, DATE holds the same today or tonight label as WEEKEND,
        // whereas forecast maps store a date there.
        details.put(DATE, weekend);

        // wind chill
        if (aWeatherCondition.windChill > -999.0D) {
            temp = CommonUtils.formatWithUnit(this, aWeatherCondition.windChill);
        } else {
            temp = "--";
        }

        details.put(WINDCHILL, temp);

        // sunrise and sunset are shown as dashes
        details.put(SUNRISE, "--");
        details.put(SUNSET, "--");

        // chance of rain
        if (aWeatherCondition.precipitationOver6Hours > -999.0) {
            details.put(CHANCE_OF_RAIN, CommonUtils.formatPrecipitation(
            		this, aWeatherCondition.precipitationOver6Hours));
        } else {
            details.put(CHANCE_OF_RAIN, "--");
        }
    }

    /**
     * Appends rather than replaces, so a second call adds the days again. Every forecast date is
     * shifted by the current condition's utcOffset, and descriptions always use the day text.
     */
    final void fillForecasts(WeatherPlace local) {
        int count = local.getWeatherForecastCount();

        if (count > FORECAST_LIMIT) {
            count = FORECAST_LIMIT;
        }

        WeatherForecast forecast;
        long time;
        String date;
        HashMap map;

        for (int i = 0; i < count; ++i) {
            forecast = local.getWeatherForecastFor(i);
            time = CommonUtils.toLocalTime(forecast.date, local.getWeatherCondition().utcOffset);
            date = formatShortDate(time);

            // check day of week
            String day_of_week = formatWeekday(time);
            // Keeps only the first space-separated word of the weekday text.
            day_of_week = day_of_week.split(" ")[0];
            map = new HashMap();
            map.put(CONDITION, getDescription(forecast.conditionCode, false));
            map.put(CONDITION_CODE, String.valueOf(forecast.conditionCode));
            map.put(DATE, date);
            map.put(DAY_OF_WEEK, day_of_week);
            map.put(HIGH_DEGREE, String.valueOf(forecast.highTemperature));
            // don't show current temperature when forecast
            map.put(CURRENT_DEGREE, " -999.0");
            map.put(LOW_DEGREE, String.valueOf(forecast.lowTemperature));

            /**************wind direction and wind speed **************/
            String temp = "";
            if (forecast.windDirection > -999.0D
                    && forecast.windSpeed > -999.0D) {
                temp = windDirectionText((int)forecast.windDirection);
                temp = temp + " "
                        + CommonUtils.formatSpeed(this, forecast.windSpeed);
            } else {
                temp = "--";
            }

            map.put(WIND, temp);

            // humidity
            if (forecast.relativeHumidity > -999.0) {
                map.put(HUMIDITY, forecast.relativeHumidity + "%");
            } else {
                map.put(HUMIDITY, "--");
            }

            // Forecasts carry their own sunrise and sunset text, which is passed through without
            // formatting, unlike the dashes used for the current condition.
            map.put(SUNRISE, forecast.sunRiseTime);
            map.put(SUNSET, forecast.sunSetTime);
            // WEEKEND gets the short date up to its first comma; date text without a comma is
            // stored whole.
            map.put(WEEKEND, date.split(",")[0]);

            // chance of rain
            if (forecast.precipitationProbability > -999.0D) {
                map.put(CHANCE_OF_RAIN, forecast.precipitationProbability
                        + "%");
            } else {
                map.put(CHANCE_OF_RAIN, "--");
            }

            forecasts.add(map);
        }
    }

    /**
     * Maps degrees to eight compass labels in 45-degree sectors starting at 22: 22 to 66 is NE, 67
     * to 111 E, and so on up to 292 to 337 NW. Anything outside 22 to 337, including 0 to 21, 338
     * and above, and negative values, falls to N. For example, 100 gives the E label, a space,
     * then the at label.
     */
    public final String windDirectionText(int direction) {
        if (direction >= 22 && direction <= 337) {
            if (direction < 67) {
                return getString(R.string.IDS_NE) + " " + getString(R.string.IDS_AT);
            }

            if (direction < 112) {
                return getString(R.string.IDS_E) + " " + getString(R.string.IDS_AT);
            }

            if (direction < 157) {
                return getString(R.string.IDS_SE) + " " + getString(R.string.IDS_AT);
            }

            if (direction < 202) {
                return getString(R.string.IDS_S) + " " + getString(R.string.IDS_AT);
            }

            if (direction < 247) {
                return getString(R.string.IDS_SW) + " " + getString(R.string.IDS_AT);
            }

            if (direction < 292) {
                return getString(R.string.IDS_W) + " " + getString(R.string.IDS_AT);
            }

            return getString(R.string.IDS_NW) + " " + getString(R.string.IDS_AT);
        }

        return getString(R.string.IDS_N) + " " + getString(R.string.IDS_AT);
    }

    /**
     * Both items come from the shared menu resource. The method is final, so subclasses cannot add
     * their own options here.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.basic_option_menu, menu);
        return true;
    }

    /**
     * Home and exit are consumed, and exit shows the exit dialog id. Any other id returns false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;

        switch (menuItem.getItemId()) {
            case R.id.menu_home:
                HomeNavigator.goHome(WeatherBaseActivity.this);
                break;

            case R.id.menu_exit:
                showDialog(3927450);
                break;
            default:
                handled = false;
        }

        return handled;
    }

}
