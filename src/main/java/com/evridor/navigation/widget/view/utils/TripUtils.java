package com.evridor.navigation.widget.view.utils;

import android.content.Context;

import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.Place;
import com.evridor.common.route.RouteInformation;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.util.DeviceMonitorEngine;

public final class TripUtils {
    /**
     * Compared with a strict greater-than against RouteInformation.getDistance, in whatever unit
     * that reports.
     */
    public static final double DISTANCE_THRESHOLD = 804672.0;

    /**
     * 24 * 3600 = 86400 seconds, one day.
     */
    public static final long DURATION_THRESHOLD = 24 * 3600; // sec

    static double getDistanceValue(RouteInformation routeInfo, boolean remaining) {
        Nimlog.i("routedis", " = " + routeInfo.getDistance());
        return remaining ? routeInfo.getRemainingDistance() : routeInfo.getDistance();
    }

    static double getTotalDistance(RouteInformation routeInfo) {
        return getDistanceValue(routeInfo, false);
    }

    /**
     * The cast truncates fractional seconds, e.g. 59.9 becomes 59.
     */
    static long getTimeValue(RouteInformation routeInfo, boolean remaining) {
        Nimlog.i("triptime", " = " + routeInfo.getTime());
        return remaining ? (long) routeInfo.getRemainingTime() : (long) routeInfo.getTime();
    }

    static long getTotalTime(RouteInformation routeInfo) {
        return getTimeValue(routeInfo, false);
    }

    /**
     * Get the destination line String
     * 
     * @param context the context
     * @param dest the destination place
     * @param maneuverCode the maneuver code of the last maneuver
     * @return the string of destination
     */
    public static String getDestinationLineString(Context context, Place dest,
            ManeuverCode maneuverCode) {
        return getDestinationLineString(context, getDestinationName(context, dest), maneuverCode);
    }

    /**
     * Get the destination line String
     * 
     * @param context the context
     * @param routeDest_name the name of destination
     * @param maneuverCode the maneuver code of the last maneuver
     * @return the string of destination
     */
    public static String getDestinationLineString(Context context, String routeDest_name,
            ManeuverCode maneuverCode) {
        // maneuverCode must not be null, because switching on a null enum throws
        // NullPointerException. The result is the name, a space, then the side phrase. A null or
        // empty name falls back to the generic destination string.
        StringBuffer destString = new StringBuffer();
        if (!StringUtil.stringEmpty(routeDest_name)) {
            destString.append(routeDest_name);
        } else {
            destString.append(context.getResources().getString(R.string.com_evridor_navui_destination));
        }
        destString.append(" ");
        int strId;
        switch (maneuverCode) {
        case DESTINATION_LEFT:
            strId = R.string.com_evridor_navui_is_ontheleft;
            break;
        case DESTINATION_RIGHT:
            strId = R.string.com_evridor_navui_is_ontheright;
            break;
        default:
            strId = R.string.com_evridor_navui_is_ahead;
            break;
        }
        destString.append(context.getString(strId));
        return destString.toString();
    }

    /**
     * A null place and an empty name both fall back to the generic destination string.
     */
    public static String getDestinationName(Context context, Place destPlace) {
        return destPlace == null || StringUtil.stringEmpty(destPlace.getName()) ? context
                .getString(R.string.com_evridor_navui_destination) : destPlace.getName();
    }

    public static String getDistanceText(Context context, Preferences navPref,
            RouteInformation navStatus) {
        return getDistanceText(context, navPref, navStatus, false);
    }

    public static String getDistanceText(Context context, Preferences navPref,
            RouteInformation navStatus, boolean remaining) {
        return Utilities.getDistanceByPreference(context, navPref,
                getDistanceValue(navStatus, remaining));
    }

    /**
     * Uses the total route time, not the remaining time. Seconds are scaled to milliseconds in
     * long arithmetic, e.g. 3600 s at currentTimeMillis t gives t + 3,600,000.
     */
    public static String getETAText(Context context, long currentTimeMillis,
            RouteInformation navStatus) {
        return Utilities.getTimeByMillis(context, currentTimeMillis + getTotalTime(navStatus)
                * 1000L);
    }

    public static String getOriginName(Context context, Place originPlace) {
        return originPlace == null || StringUtil.stringEmpty(originPlace.getName()) ? context
                .getString(R.string.com_evridor_navui_start) : originPlace.getName();
    }

    public static String getTimeText(Context context, RouteInformation navStatus) {
        return getTimeText(context, navStatus, false);
    }

    public static String getTimeText(Context context, RouteInformation navStatus, boolean remaining) {
        return Utilities.getTimeIntervalFromSecond(context, getTimeValue(navStatus, remaining));
    }

    /**
     * Letters match case-insensitively. An empty color, or any value other than r, y or g, keeps
     * the gray icon.
     */
    public static int getTrafficDelayResId(Context context, RouteInformation navStatus) {
        int resId = R.drawable.com_evridor_navui_traffic_circle_gray;
        String trafficColor = navStatus.getTrafficColor();
        if (!StringUtil.stringEmpty(trafficColor)) {
            if (trafficColor.equalsIgnoreCase("r")) {// NOPMD
                resId = R.drawable.com_evridor_navui_traffic_circle_red;
            } else if (trafficColor.equalsIgnoreCase("y")) {// NOPMD
                resId = R.drawable.com_evridor_navui_traffic_circle_yellow;
            } else if (trafficColor.equalsIgnoreCase("g")) { // NOPMD
                resId = R.drawable.com_evridor_navui_traffic_circle_green;
            }
        }
        return resId;
    }

    /**
     * Return the icon of a transportation mode, which is Car or Truck or Bicycle or
     * Walking.
     * 
     * @param transportationMode the transportation mode
     * @return resId transportation mode icon resource id
     */
    public static int getTransportationIconResId(int transportationMode) {
        // Any mode outside 0..3 falls back to the car icon.
        int resId;
        switch (transportationMode) {
        case 0:
            resId = R.drawable.com_evridor_navui_routeoption_car_light;
            break;
        case 1:
            resId = R.drawable.com_evridor_navui_routeoption_truck_light;
            break;
        case 2:
            resId = R.drawable.com_evridor_navui_routeoption_bicycle_light;
            break;
        case 3:
            resId = R.drawable.com_evridor_navui_routeoption_ped_light;
            break;
        default:
            resId = R.drawable.com_evridor_navui_routeoption_car_light;
            break;
        }

        return resId;
    }

    /**
     * Return whether current device is on voice call
     * 
     * @return boolean whether current device is on voice call
     */
    public static boolean isCurrentlyVoiceCalling(Context context) {
        // A new DeviceMonitorEngine is built on every call; nothing is kept between calls.
        return new DeviceMonitorEngine(context).isCurrentOnCall();
    }

    /**
     * Return whether a route is long
     * 
     * @param distance the route distance
     * @param time the route time
     * @return boolean true if the route is long
     */
    public static boolean isLongTrip(double distance, long time) {
        // Either limit alone is enough. Both comparisons are strict, so exactly 86400 seconds does
        // not count as long.
        return distance > DISTANCE_THRESHOLD || time > DURATION_THRESHOLD;
    }

    /**
     * Return whether current route is long
     * 
     * @param routeInfo the route information
     * @return boolean true if the route is long
     */
    public static boolean isLongTrip(RouteInformation routeInfo) {
        // Uses the total route time and distance, not the remaining values.
        long time = getTotalTime(routeInfo);

        return isLongTrip(routeInfo.getDistance(), time);
    }

    /**
     * Return whether a call is triggered on the device
     * 
     * @return boolean whether a call is triggered
     */
    public static boolean isVoiceCalling(Context context) {
        return new DeviceMonitorEngine(context).isCallTriggered();
    }
}
