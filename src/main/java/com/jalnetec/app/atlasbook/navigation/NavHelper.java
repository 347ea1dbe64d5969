package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.evridor.common.data.TrafficEvent;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.app.nexgen.logging.ErrorMessages;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.pal.android.gps.EmulatedGPSImplementation;
import com.jalnetec.pal.android.gps.EmulatedGPSProvider;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** What the navigation views share: icons by severity, the trip's travel mode, the error state, logs. */
public class NavHelper {

    /** The navigation's error state: -1 once a view could not load what it draws. */
    private static int errorState;

    /** Severity (or congestion level) from which a traffic item shows orange, and red. */
    static final int ORANGE_LEVEL = 2;
    static final int RED_LEVEL = 3;

    public static int getIncidentIcon(int severity) {
        return severity >= RED_LEVEL ? R.drawable.com_evridor_navui_icon_incident_red
                : severity >= ORANGE_LEVEL ? R.drawable.com_evridor_navui_icon_incident_orange
                : R.drawable.com_evridor_navui_icon_incident_yellow;
    }

    public static int getCongestionIcon(int level) {
        return level >= RED_LEVEL ? R.drawable.com_evridor_navui_icon_trafficlist_red
                : level >= ORANGE_LEVEL ? R.drawable.com_evridor_navui_icon_trafficlist_orange
                : R.drawable.com_evridor_navui_icon_trafficlist_yellow;
    }

    /** Whether the trip is on foot. */
    public static boolean isWalking(ITrip trip) {
        return trip != null && trip.getRouteParameters() != null && trip.getRouteParameters().getRouteOptions() != null
                && trip.getRouteParameters().getRouteOptions().isPedestrian();
    }

    /** The units the trip's distances and speeds show in: 1 metric, 0 miles (the app's setting). */
    public static int getUnitType(ITrip trip) {
        return AppSettings.getInstance(AppContext.getInstance().getContext()).isMetric() ? 1 : 0;
    }

    public static void setErrorState(int state) {
        errorState = state;
    }

    public static int getErrorState() {
        return errorState;
    }

    /** The words of the error code (the app's error table), or "" for a code without any. */
    static String getErrorMessage(Context context, int errorCode) {
        int message = ErrorMessages.getMessageResId(errorCode);
        return message == 0 ? "" : context.getString(message);
    }

    /** The navigation's GPS listener while it listens, else null. */
    private static LocationListener gpsListener;
    /** The recorded drive played while the emulated GPS is on, else null. */
    private static EmulatedGPSProvider playback;

    /**
     * The navigation hears the GPS fixes (about one a second): the device's, or while the emulated
     * GPS is on, the recorded drive's, handed on on the main thread.
     */
    static void startGpsListening(Context context, final LocationListener listener) {
        stopGpsListening(context);
        gpsListener = listener;
        if (EmulatedGPSImplementation.ACTIVE_GPS) {
            final Handler main = new Handler(Looper.getMainLooper());
            playback = new EmulatedGPSProvider(context, EmulatedGPSImplementation.GPS_FILE,
                    new EmulatedGPSProvider.EmulateGPSListener() {
                        public void onGetGPSFixEvent(final Location location) {
                            if (location != null) {
                                main.post(new Runnable() {
                                    public void run() {
                                        listener.onLocationChanged(location);
                                    }
                                });
                            }
                        }
                    }, 0, 0);
            playback.startTracking();
            return;
        }
        try {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
        } catch (SecurityException e) {
            // without the location permission the trip runs from its origin only
            gpsListener = null;
        }
    }

    public static void stopGpsListening(Context context) {
        if (playback != null) {
            playback.stopTracking();
            playback = null;
        } else if (gpsListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
        }
        gpsListener = null;
    }

    public static void logEvent(String event) {
        Logger.info("NavEvent", event);
    }

    /** Logs the heap in use and free, marked with tag. */
    public static void dumpMemory(int tag) {
        Runtime runtime = Runtime.getRuntime();
        Logger.debug("NavMemory", tag + ": used " + (runtime.totalMemory() - runtime.freeMemory()) / 1024
                + " KB, free " + runtime.freeMemory() / 1024 + " KB");
    }

    /** The turn codes of the route's maneuvers, in the order of R.array.nav_turn_words. */
    static final String[] TURN_CODES = {"BE", "CO", "BR", "BL", "TR", "TL", "SR", "SL", "UT", "DT"};

    /** A maneuver as a direction: "Turn right" and its street, as the direction lists show it. */
    static String getTurnText(Context context, NavManeuver maneuver) {
        String[] words = context.getResources().getStringArray(R.array.nav_turn_words);
        String code = maneuver.getCommand() == null ? "" : maneuver.getCommand();
        String turn = code;
        for (int i = 0; i < TURN_CODES.length; i++) {
            if (code.startsWith(TURN_CODES[i])) {
                turn = words[i];
                break;
            }
        }
        String street = maneuver.getManeuver().getPrimaryStreet();
        return street == null || street.length() == 0 ? turn : turn + " - " + street;
    }

    /**
     * The directions from maneuver first on: a row a maneuver, its direction and its distance,
     * and a row a traffic alert (alerts: TrafficIncidentPOI or TrafficCongestion) before the
     * maneuver it comes before.
     */
    static ListAdapter createDirectionAdapter(Context context, ITrip trip, Vector alerts, int first) {
        List rows = new ArrayList();
        RouteInformation route = trip.getRouteInfo();
        double traveled = trip.getNavigationState().getDistanceTraveled();
        int next = 0;
        for (int i = Math.max(0, first); i < route.getManeuverCount(); i++) {
            NavManeuver maneuver = route.getManeuver(i);
            while (alerts != null && next < alerts.size()
                    && traveled + getAlertDistance(alerts.get(next)) <= maneuver.getDistanceFromStartOfTrip()) {
                Object alert = alerts.get(next++);
                if (traveled + getAlertDistance(alert) >= maneuver.getDistanceFromStartOfTrip() - maneuver.getDistance()) {
                    rows.add(row(getAlertText(alert), CommonUtils.formatDistance(context, getAlertDistance(alert))));
                }
            }
            rows.add(row(getTurnText(context, maneuver), CommonUtils.formatDistance(context, maneuver.getDistance())));
        }
        return new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2, new String[] {"text", "distance"},
                new int[] {android.R.id.text1, android.R.id.text2});
    }

    /** The directions still ahead of the car: from the maneuver it drives toward. */
    static ListAdapter createLiveDirectionAdapter(Context context, ITrip trip, Vector alerts) {
        return createDirectionAdapter(context, trip, alerts, trip.getNavigationState().getCurrManeuverNumber());
    }

    /**
     * The whole route's directions before the trip starts; the traffic events on the route
     * (com.evridor.common.data.TrafficEvent) follow, unless the traffic state is TRAFFIC_NONE.
     */
    static ListAdapter createTripDirectionAdapter(Context context, RouteInformation route, List traffic, int trafficState) {
        List rows = new ArrayList();
        for (int i = 0; i < route.getManeuverCount(); i++) {
            NavManeuver maneuver = route.getManeuver(i);
            rows.add(row(getTurnText(context, maneuver), CommonUtils.formatDistance(context, maneuver.getDistance())));
        }
        for (int i = 0; traffic != null && trafficState != TRAFFIC_NONE && i < traffic.size(); i++) {
            TrafficEvent event = (TrafficEvent) traffic.get(i);
            rows.add(row(event.getDescription(), CommonUtils.formatDistance(context, event.getStartFromTrip())));
        }
        return new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2, new String[] {"text", "distance"},
                new int[] {android.R.id.text1, android.R.id.text2});
    }

    /** The traffic state of a trip without traffic on its route. */
    public static final int TRAFFIC_NONE = 0;

    private static Map row(String text, String distance) {
        Map row = new HashMap();
        row.put("text", text);
        row.put("distance", distance);
        return row;
    }

    private static double getAlertDistance(Object alert) {
        return alert instanceof TrafficCongestion ? ((TrafficCongestion) alert).getDistance()
                : ((TrafficIncidentPOI) alert).getDistance();
    }

    private static String getAlertText(Object alert) {
        return alert instanceof TrafficCongestion ? ((TrafficCongestion) alert).getRoadName()
                : ((TrafficIncidentPOI) alert).getTrafficIncidentPlace().getDescription();
    }

    // ---- part navigator: the turn-by-turn views (navigator, its footer, the look-ahead, the 3D layer)

    /** Whether the phone is on a network abroad: the navigator then shows the dashboard only. */
    public static boolean isRoaming(Context context) {
        return AppContext.getInstance(context).getSwi().isRoaming();
    }

    /** Whether the trip is driven (not on foot). */
    public static boolean isDriving(ITrip trip) {
        return trip != null && !isWalking(trip);
    }

    /** The view's rectangle in its window's coordinates; null without a view. */
    public static android.graphics.Rect getViewRect(android.view.View view) {
        if (view == null) {
            return null;
        }
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new android.graphics.Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    /** Logs a step of the navigator's start. */
    public static void logStep(String step) {
        Logger.debug("NavStep", step);
    }

    /**
     * Whether the navigation takes no route commands (detour, recalculation): no trip is followed, or
     * its route is known only in part (the rest is still coming).
     */
    public static boolean isNavigationBlocked(ITrip trip) {
        return trip == null || trip.getNavigationState() == null || trip.isPartialRoute();
    }

    /** Whether the trip's route carries no traffic information (its delays are not known). */
    public static boolean isTrafficDisabled(ITrip trip) {
        return trip == null || trip.getTrafficState() == TRAFFIC_NONE;
    }

    /** Whether a traffic incident lies on the trip's route. */
    public static boolean hasIncidents(ITrip trip) {
        return countTraffic(trip, false) > 0;
    }

    /** Whether a traffic jam lies on the trip's route. */
    public static boolean hasAlerts(ITrip trip) {
        return countTraffic(trip, true) > 0;
    }

    private static int countTraffic(ITrip trip, boolean congestion) {
        int count = 0;
        List events = trip == null ? null : trip.getTrafficInfo();
        for (int i = 0; events != null && i < events.size(); i++) {
            if ((((TrafficEvent) events.get(i)).getType() == TrafficEvent.TYPE_CONGESTION) == congestion) {
                count++;
            }
        }
        return count;
    }

    /** The 3D view's zoom serves a driven trip once the car is on its route. */
    public static boolean canShowZoom(ITrip trip) {
        return isDriving(trip) && trip.getNavigationState() != null && trip.getNavigationState().isInitialRouteMatch();
    }

    /** Where the trip arrives; null without a trip. */
    public static com.jalnetec.nb.data.Place getArrivalPlace(ITrip trip) {
        return trip == null || trip.getRouteInfo() == null ? null : trip.getRouteInfo().getDestination();
    }

    /** The road the car drives on (the one that leads to the maneuver ahead); null off the route or unknown. */
    public static String getRoadName(Context context, ITrip trip) {
        if (trip == null || trip.getNavigationState() == null || !trip.getNavigationState().isInitialRouteMatch()
                || trip.getNavigationState().isRecalcRoute()) {
            return null;
        }
        NavManeuver maneuver = trip.getNavigationState().getCurrentManeuver();
        return maneuver == null ? null : maneuver.getManeuver().getSecondaryStreet();
    }

    /** The distance left to the destination, as value and unit. */
    public static com.jalnetec.app.util.DistanceText getRemainDistanceText(Context context,
            com.jalnetec.nb.navigation.NavigationState state) {
        return com.jalnetec.app.util.DistanceText.of(context, state.getTripRemainDistance());
    }

    /** The time left to the destination, as hours and minutes. */
    public static com.jalnetec.app.util.TimeText getRemainTimeText(Context context, ITrip trip) {
        return com.jalnetec.app.util.TimeText.of(context, (long) trip.getNavigationState().getTripRemainTime());
    }

    /** The footer's first line: the distance left to the destination. */
    public static String getPrimaryText(Context context, com.jalnetec.nb.navigation.NavigationState state) {
        return CommonUtils.formatDistance(context, state.getTripRemainDistance());
    }

    /** The footer's second line: the time left to the destination. */
    public static String getSecondaryText(Context context, com.jalnetec.nb.navigation.NavigationState state) {
        return CommonUtils.formatTime(context, (long) state.getTripRemainTime());
    }

    /** A traffic delay from this share of the time on, the delay shows orange; from the next, red. */
    static final double ORANGE_DELAY_RATIO = 0.1;
    static final double RED_DELAY_RATIO = 0.25;

    /** The traffic icon of a delay that takes this share of the travel time. */
    public static int getTrafficIcon(double delayRatio) {
        return getCongestionIcon(delayRatio >= RED_DELAY_RATIO ? RED_LEVEL
                : delayRatio >= ORANGE_DELAY_RATIO ? ORANGE_LEVEL : 1);
    }
}
