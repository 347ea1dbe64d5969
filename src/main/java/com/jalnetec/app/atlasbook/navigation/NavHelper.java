package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.jalnetec.app.util.DistanceText;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.app.nexgen.logging.ErrorMessages;
import com.jalnetec.nb.data.DataRoadInfo;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;
import com.jalnetec.nb.navigation.NavigationState;
import com.jalnetec.nb.navigation.OverheadSignInformation;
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
        int next = 0;
        for (int i = Math.max(0, first); i < route.getManeuverCount(); i++) {
            NavManeuver maneuver = route.getManeuver(i);
            while (alerts != null && next < alerts.size()
                    && getAlertDistance(alerts.get(next)) <= maneuver.getDistanceFromStartOfTrip()) {
                Object alert = alerts.get(next++);
                if (getAlertDistance(alert) >= maneuver.getDistanceFromStartOfTrip() - maneuver.getDistance()) {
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

    // ---- part route: the detour view's lists

    /**
     * The maneuvers still ahead on the trip's route, a checkable row each (its direction and
     * distance), checked as checkedItems says (none when null). The rows are put in listItems.
     */
    static ListAdapter createRouteListAdapter(Context context, ITrip trip, ArrayList listItems,
            android.util.SparseBooleanArray checkedItems) {
        listItems.clear();
        RouteInformation route = trip.getRouteInfo();
        for (int i = Math.max(0, trip.getNavigationState().getCurrManeuverNumber()); i < route.getManeuverCount(); i++) {
            NavManeuver maneuver = route.getManeuver(i);
            listItems.add(row(getTurnText(context, maneuver), CommonUtils.formatDistance(context, maneuver.getDistance())));
        }
        return checkableAdapter(context, listItems, checkedItems);
    }

    /**
     * The traffic incidents on the trip's route still ahead, a checkable row each (its description
     * and distance ahead), checked as checkedItems says. The rows are put in listItems.
     */
    static ListAdapter createIncidentListAdapter(Context context, ITrip trip, ArrayList listItems,
            android.util.SparseBooleanArray checkedItems) {
        listItems.clear();
        double traveled = trip.getNavigationState().getDistanceTraveled();
        List traffic = trip.getTrafficInfo();
        for (int i = 0; i < traffic.size(); i++) {
            TrafficEvent event = (TrafficEvent) traffic.get(i);
            if (event.getType() != TrafficEvent.TYPE_CONGESTION && event.getStartFromTrip() >= traveled) {
                listItems.add(row(event.getDescription(),
                        CommonUtils.formatDistance(context, event.getStartFromTrip() - traveled)));
            }
        }
        return checkableAdapter(context, listItems, checkedItems);
    }

    /** The roads still ahead on the trip's route, each once, in driving order. */
    static ListAdapter createRoadListAdapter(Context context, ITrip trip) {
        List roads = new ArrayList();
        RouteInformation route = trip.getRouteInfo();
        for (int i = Math.max(0, trip.getNavigationState().getCurrManeuverNumber()); i < route.getManeuverCount(); i++) {
            String road = route.getManeuver(i).getManeuver().getPrimaryStreet();
            if (road != null && road.length() > 0 && !roads.contains(road)) {
                roads.add(road);
            }
        }
        return new android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, roads);
    }

    private static ListAdapter checkableAdapter(Context context, List rows, final android.util.SparseBooleanArray checked) {
        SimpleAdapter adapter = new SimpleAdapter(context, rows, R.layout.navigation_detour_checkable_item,
                new String[] {"text"}, new int[] {R.id.checkable_text2}) {
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                android.view.View view = super.getView(position, convertView, parent);
                Map row = (Map) getItem(position);
                ((android.widget.CheckedTextView) view).setText(row.get("text") + " (" + row.get("distance") + ")");
                ((android.widget.CheckedTextView) view).setChecked(checked != null && checked.get(position));
                return view;
            }
        };
        return adapter;
    }

    // ---- the turn-by-turn header, its alerts and the maneuver pages

    /** The first significant maneuver from index on (else the last); its index goes in found[0]. */
    static NavManeuver findManeuver(ITrip trip, int index, int[] found) {
        RouteInformation route = trip.getRouteInfo();
        int i = Math.max(0, index);
        while (i < route.getManeuverCount() - 1 && !route.isSignificantManeuver(i)) {
            i++;
        }
        found[0] = i;
        return DetourHelper.getManeuver(trip, i);
    }

    /** Whether the maneuver pages leave the maneuver out: it only continues on the same road. */
    static boolean isSkippedManeuver(NavManeuver maneuver) {
        return maneuver.getCommand() != null && maneuver.getCommand().startsWith("CO");
    }

    /** The destination in two lines: its name and its address ("" for a missing one). */
    static String[] getLocationStrings(Context context, ITrip trip) {
        Place place = trip.getRouteInfo().getDestination();
        String name = place == null || place.getName() == null ? "" : place.getName();
        String address = place == null || place.getLocation() == null ? null
                : CommonUtils.formatLocation(place.getLocation());
        return new String[] {name, address == null ? "" : address};
    }

    static String getDestinationName(Context context, ITrip trip) {
        return getLocationStrings(context, trip)[0];
    }

    /** The side the destination lies on at the arriving maneuver: "L", "R", "" ahead; null for another maneuver. */
    static String getDestinationLabel(RouteInformation route, int index) {
        String command = index < 0 || index >= route.getManeuverCount() ? null : route.getManeuver(index).getCommand();
        if (command == null || !command.startsWith("DT")) {
            return null;
        }
        return command.length() > 3 ? command.substring(3) : "";
    }

    /** A road name as the header shows it: trimmed, "" for none. */
    static String formatRoadName(String name) {
        return name == null ? "" : name.trim();
    }

    /** The road the car turns onto at the maneuver ahead; at the last one, the destination's name. */
    static String getPrimaryRoad(Context context, ITrip trip) {
        return getRoadLines(context, trip)[0];
    }

    /** The second line under getPrimaryRoad: the exit, or the destination's address. */
    static String getSecondaryRoad(Context context, ITrip trip) {
        return getRoadLines(context, trip)[1];
    }

    private static String[] getRoadLines(Context context, ITrip trip) {
        NavigationState state = trip.getNavigationState();
        if (state.getCurrentManeuver() == null
                || state.getCurrManeuverNumber() >= trip.getRouteInfo().getManeuverCount() - 1) {
            return getLocationStrings(context, trip);
        }
        DataRoadInfo road = state.getCurrentManeuver().getTurnRoadInfo();
        return new String[] {road.getPrimary(), road.getSecondary()};
    }

    /** The image the header shows for the maneuver ahead: its turn code (DetourHelper.getTurnImage draws it), or null. */
    static String getLaneImageId(ITrip trip) {
        return trip.getNavigationState().getTurnImageId();
    }

    /** Whether an overhead sign stands at the maneuver ahead. */
    static boolean hasOverheadSign(ITrip trip) {
        return trip.getNavigationState().getOverheadSignInformation() != null;
    }

    /** The overhead sign of the maneuver ahead (index -1) as the header draws it: its name on green; null for none. */
    static Bitmap getStackBitmap(Context context, ITrip trip, int index) {
        OverheadSignInformation sign = trip.getNavigationState().getOverheadSignInformation();
        return sign == null ? null : drawSign(context, sign.getOverheadSignName(), Color.rgb(0x2E, 0x7D, 0x32));
    }

    /** A square sign of 96 dp: text in white on colour, shrunk to fit. */
    private static Bitmap drawSign(Context context, String text, int color) {
        int size = CommonUtils.dpToPx(context, 96);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5f);
        float width = paint.measureText(text);
        if (width > size * 0.9f) {
            paint.setTextSize(paint.getTextSize() * size * 0.9f / width);
        }
        canvas.drawText(text, size / 2f, (size - paint.ascent() - paint.descent()) / 2f, paint);
        return bitmap;
    }

    /** The congestion icon of the traffic on the way to the maneuver at index (its worst event). */
    static int getTrafficIcon(RouteInformation route, int index) {
        int level = 0;
        List events = index < 0 || index >= route.getManeuverCount() ? null
                : route.getManeuver(index).getManeuver().getTrafficEvents();
        for (int i = 0; events != null && i < events.size(); i++) {
            level = Math.max(level, ((TrafficEvent) events.get(i)).getSeverity());
        }
        return getCongestionIcon(level);
    }

    /** Whether the trip has no traffic information. */
    static boolean isTrafficUnavailable(ITrip trip) {
        return trip.getTrafficState() == TRAFFIC_NONE;
    }

    /** How the settings show traffic (0 and 1 show it on the header). */
    static int getDisplayMode(Context context) {
        return AppSettings.getInstance(context).getTrafficMode();
    }

    /** The alert the trip calls for: an incident on its route, else none. */
    static byte getAlertType(ITrip trip) {
        for (Object o : trip.getTrafficInfo()) {
            if (((TrafficEvent) o).getType() != TrafficEvent.TYPE_CONGESTION) {
                return NavigationAlertView.TYPE_INCIDENT;
            }
        }
        return NavigationAlertView.TYPE_HIDDEN;
    }

    /**
     * The incident alert of the navigation screen (context) nearest ahead of the car; its icon
     * shows when it lies within distance meters, the banner when alert is set. Null for another
     * type or no incident ahead.
     */
    static AlertInfo getAlertInfo(Context context, ITrip trip, byte type, double distance, boolean alert) {
        if (type != NavigationAlertView.TYPE_INCIDENT && type != NavigationAlertView.TYPE_INCIDENT_SECONDARY) {
            return null;
        }
        double traveled = trip.getNavigationState().getDistanceTraveled();
        Vector alerts = ((NavigationMainActivity) context).getCachedList();
        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i) instanceof TrafficIncidentPOI) {
                TrafficIncidentPOI incident = (TrafficIncidentPOI) alerts.get(i);
                double ahead = incident.getDistance() - traveled;
                if (ahead >= 0) {
                    return new AlertInfo(incident, i, getIncidentIcon(incident.getTrafficIncidentPlace().getSeverity()),
                            DistanceText.of(context, ahead), ahead <= distance, alert);
                }
            }
        }
        return null;
    }

    /**
     * The first alert (incident or jam, from the trip's start) on the stretch that leads to the
     * maneuver at index, which ends distanceFromStart meters into the trip; null for none.
     */
    static AlertInfo findAlert(Context context, double distanceFromStart, Vector alerts, int index) {
        NavManeuver maneuver = DetourHelper.getManeuver(((NavigationMainActivity) context).getTrip(), index);
        double from = maneuver == null ? 0 : distanceFromStart - maneuver.getDistance();
        for (int i = 0; alerts != null && i < alerts.size(); i++) {
            Object alert = alerts.get(i);
            double at = getAlertDistance(alert);
            if (at > from && at <= distanceFromStart) {
                int icon = alert instanceof TrafficCongestion ? getCongestionIcon(((TrafficCongestion) alert).getLevel())
                        : getIncidentIcon(((TrafficIncidentPOI) alert).getTrafficIncidentPlace().getSeverity());
                return new AlertInfo(alert, i, icon, DistanceText.of(context, at), true, false);
            }
        }
        return null;
    }

    /** The time left to the destination ("1 hr 5 min"). */
    static String getTimeText(Context context, ITrip trip) {
        return CommonUtils.formatTime(context, (long) trip.getNavigationState().getTripRemainTime());
    }

    /** The distance left to the destination. */
    static String getDistanceSummary(Context context, NavigationState state) {
        return CommonUtils.formatDistance(context, state.getTripRemainDistance());
    }

    /** Before the first fix: the whole route's time with its traffic delay. */
    static String getNoFixTimeText(Context context, ITrip trip) {
        RouteInformation route = trip.getRouteInfo();
        return CommonUtils.formatTime(context, (long) route.getTotalTime() + route.getTotalTripDelay(-1));
    }

    /** Before the first fix: the whole route's distance. */
    static String getNoFixDistanceText(Context context, ITrip trip) {
        return CommonUtils.formatDistance(context, trip.getRouteInfo().getTotalDistance());
    }

    /** The traffic delay still ahead ("Delay: 4 min"). */
    static String getTrafficText(Context context, ITrip trip) {
        return getDelayText(context, trip.getRouteInfo().getTotalTripDelaySeconds(
                trip.getNavigationState().getCurrManeuverNumber()));
    }

    /** Before the first fix: the whole route's traffic delay. */
    static String getNoTrafficText(Context context, RouteInformation route) {
        return getDelayText(context, route.getTotalTripDelaySeconds(-1));
    }

    private static String getDelayText(Context context, int seconds) {
        return context.getString(R.string.IDS_DELAY) + context.getString(R.string.IDS_COLON) + " " + seconds / 60
                + " " + context.getString(R.string.IDS_MIN);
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

    /** Whether the trip's route carries no traffic information: isTrafficUnavailable, also without a trip. */
    public static boolean isTrafficDisabled(ITrip trip) {
        return trip == null || isTrafficUnavailable(trip);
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

    /** The footer's first line: the distance left to the destination (getDistanceSummary). */
    public static String getPrimaryText(Context context, com.jalnetec.nb.navigation.NavigationState state) {
        return getDistanceSummary(context, state);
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
