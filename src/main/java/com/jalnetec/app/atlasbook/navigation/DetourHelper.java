package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.evridor.common.data.TrafficEvent;
import com.jalnetec.app.atlasbook.search.CategoryLabel;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.nb.navigation.Trip;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * What the route, detour and maneuver views read from a trip: its maneuvers and their images, its
 * ends, its traffic and delay, whether it can be detoured or must be recalculated, and the list
 * that compares it with its detours.
 */
public class DetourHelper {

    /** The side of a turn image, in pixels. */
    static final int TURN_IMAGE_SIZE = 64;

    /** The maneuver at index, or null when the route has none there. */
    static NavManeuver getManeuver(ITrip trip, int index) {
        if (trip == null || trip.getRouteInfo() == null || index < 0
                || index >= trip.getRouteInfo().getManeuverCount()) {
            return null;
        }
        return trip.getRouteInfo().getManeuver(index);
    }

    /** The image of a turn code (BE, CO, TR, ..., DT): a square reading the turn. */
    static Bitmap getTurnImage(Context context, String turnCode) {
        String[] words = context.getResources().getStringArray(R.array.nav_turn_words);
        String word = turnCode;
        for (int i = 0; i < NavHelper.TURN_CODES.length; i++) {
            if (turnCode.startsWith(NavHelper.TURN_CODES[i])) {
                word = words[i];
                break;
            }
        }
        Bitmap image = Bitmap.createBitmap(TURN_IMAGE_SIZE, TURN_IMAGE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.rgb(0x15, 0x65, 0xC0));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TURN_IMAGE_SIZE / 5f);
        String[] lines = word.split(" ");
        float y = (TURN_IMAGE_SIZE - (lines.length - 1) * paint.getTextSize()) / 2f;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], TURN_IMAGE_SIZE / 2f, y + i * paint.getTextSize(), paint);
        }
        return image;
    }

    /** The turn image of the route's maneuver at index, or null when it has none. */
    static Bitmap getManeuverImage(Context context, RouteInformation route, int index) {
        if (index < 0 || index >= route.getManeuverCount() || route.getManeuver(index).getCommand() == null) {
            return null;
        }
        return getTurnImage(context, route.getManeuver(index).getCommand());
    }

    /** The road the car drives on: the one leading to the maneuver ahead. */
    static String getCurrentRoadName(Context context, ITrip trip) {
        NavManeuver maneuver = trip.getNavigationState().getCurrentManeuver();
        return maneuver == null ? null : maneuver.getManeuver().getSecondaryStreet();
    }

    /**
     * A detour (or a recalculation) is asked from the car's position along the route, so it can't
     * be had before the first fix.
     */
    static boolean isDetourDisabled(ITrip trip) {
        return trip == null || trip.getNavigationState() == null || !trip.getNavigationState().isFirstFixDone();
    }

    static boolean isRerouteUnavailable(ITrip trip) {
        return isDetourDisabled(trip);
    }

    /**
     * Whether the trip is to be recalculated rather than detoured: the car left the route, or it
     * walks (a pedestrian trip is recalculated, never detoured).
     */
    static boolean needsRecalculation(ITrip trip) {
        return trip != null && (NavHelper.isWalking(trip)
                || trip.getNavigationState() != null && trip.getNavigationState().isRecalcRoute());
    }

    /** Whether a traffic incident (not a jam) lies on the route. */
    static boolean hasTrafficIncidents(ITrip trip) {
        return countTraffic(trip, false) > 0;
    }

    static boolean hasIncidents(ITrip trip) {
        return hasTrafficIncidents(trip);
    }

    /** Whether a jam lies on the route. */
    static boolean hasCongestion(ITrip trip) {
        return countTraffic(trip, true) > 0;
    }

    /** Whether traffic slows what is left of the route. */
    static boolean hasTrafficDelays(ITrip trip) {
        return getDelayMinutes(trip) > 0;
    }

    private static int countTraffic(ITrip trip, boolean congestion) {
        int count = 0;
        List events = trip == null ? null : trip.getTrafficInfo();
        for (int i = 0; events != null && i < events.size(); i++) {
            TrafficEvent event = (TrafficEvent) events.get(i);
            if ((event.getType() == TrafficEvent.TYPE_CONGESTION) == congestion) {
                count++;
            }
        }
        return count;
    }

    /** The traffic delay on the rest of the route, in whole minutes. */
    static int getDelayMinutes(ITrip trip) {
        if (trip == null || trip.getRouteInfo() == null) {
            return 0;
        }
        int from = trip.getNavigationState() == null ? 0 : trip.getNavigationState().getCurrManeuverNumber();
        return trip.getRouteInfo().getTotalTripDelaySeconds(from) / 60;
    }

    /** The delay icon in the colour of the trip's traffic: grey none known, green, yellow, red. */
    static int getDelayIconResource(ITrip trip) {
        switch (trip.getTrafficState()) {
            case 3:
                return R.drawable.com_evridor_navui_traffic_delay_red1;
            case 2:
                return R.drawable.com_evridor_navui_traffic_delay_yellow1;
            case 1:
                return R.drawable.com_evridor_navui_traffic_delay_green1;
            default:
                return R.drawable.com_evridor_navui_traffic_delay_gray1;
        }
    }

    /**
     * Whether the menu is cut down to what is safe while the car is guided: while a new route is
     * asked for after the car left the old one.
     */
    static boolean isMenuRestricted(Context context) {
        return context instanceof NavigationMainActivity && ((NavigationMainActivity) context).isRecalcPending();
    }

    /** Whether the trip is a detour's route. */
    static boolean hasDetour(ITrip trip) {
        return trip instanceof Trip && ((Trip) trip).isDetour();
    }

    /** The route the trip follows from the maneuver at index on. */
    static RouteInformation getRoute(ITrip trip, int index) {
        return trip.getRouteInfo();
    }

    /** Where the route starts: the place it was asked from. */
    static Place getStartPlace(ITrip trip) {
        Place origin = trip.getRouteInfo().getOrigin();
        return origin != null ? origin : trip.getRouteParameters().getOrigin();
    }

    /** Where the route ends: the place it was asked to. */
    static Place getEndPlace(ITrip trip) {
        Place destination = trip.getRouteInfo().getDestination();
        return destination != null ? destination : trip.getRouteParameters().getDestination();
    }

    /**
     * The destination as the route reaches it: its name, where the route ends, on the street the
     * last maneuver arrives by (for a destination known by coordinates only).
     */
    static Place getDestinationPlace(ITrip trip) {
        Place end = getEndPlace(trip);
        RouteInformation route = trip.getRouteInfo();
        Location location = Location.from(end.getLocation().copy());
        if (route.getManeuverCount() > 0) {
            NavManeuver last = route.getManeuver(route.getManeuverCount() - 1);
            String street = last.getManeuver().getSecondaryStreet();
            if (street != null && street.length() > 0) {
                location.setAddress(street);
            }
            if (last.getPoint() != null) {
                location.setLatitude(last.getPoint().latitude);
                location.setLongitude(last.getPoint().longitude);
            }
        }
        return new Place(end.getName(), location);
    }

    /** A trip that is only previewed: it walks, so it is followed in its direction list. */
    static boolean isStaticTrip(ITrip trip) {
        return NavHelper.isWalking(trip);
    }

    /** The key of a comparison row's label (a CategoryLabel, bold while chosen). */
    static final String KEY_NAME = "st_name";

    /**
     * The rows comparing the trip with its detours: the current route first, then each detour,
     * each with its time, distance and delay. The current route starts chosen. A row's click goes
     * to onItemClick; its details button (tagged with the row's position) to onClickListener.
     */
    static ListAdapter createAdapter(Context context, ITrip trip, ArrayList trips,
            AdapterView.OnItemClickListener onItemClick, final View.OnClickListener onClickListener) {
        ArrayList rows = new ArrayList();
        rows.add(compareRow(context, context.getString(R.string.IDS_CURRENT), trip, true));
        for (int i = 0; i < trips.size(); i++) {
            String name = context.getString(R.string.IDS_DETOUR) + (trips.size() > 1 ? " " + (i + 1) : "");
            rows.add(compareRow(context, name, (ITrip) trips.get(i), false));
        }
        SimpleAdapter adapter = new SimpleAdapter(context, rows, R.layout.navigation_detour_compare_item,
                new String[] {KEY_NAME}, new int[] {R.id.navigation_detour_compare_text}) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                View button = row.findViewById(R.id.navigation_detour_compare_button);
                button.setTag(Integer.valueOf(position));
                button.setOnClickListener(onClickListener);
                return row;
            }
        };
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            public boolean setViewValue(View view, Object data, String text) {
                CategoryLabel label = (CategoryLabel) data;
                ((CheckedTextView) view).setText(Html.fromHtml(label.toString().replace("\n", "<br/>")));
                ((CheckedTextView) view).setChecked(label.selected);
                return true;
            }
        });
        return adapter;
    }

    private static Hashtable compareRow(Context context, String name, ITrip trip, boolean selected) {
        RouteInformation route = trip.getRouteInfo();
        StringBuilder text = new StringBuilder(name).append("\n")
                .append(CommonUtils.formatTime(context, (long) route.getTotalTime())).append(" ")
                .append(CommonUtils.formatDistance(context, route.getTotalDistance()));
        int delay = route.getTotalTripDelaySeconds(-1);
        if (delay > 0) {
            text.append(" ").append(context.getString(R.string.IDS_DELAY)).append(": ")
                    .append(CommonUtils.formatTime(context, delay));
        }
        Hashtable row = new Hashtable();
        row.put(KEY_NAME, new CategoryLabel(text.toString(), selected));
        return row;
    }

    // ---- part header: the alert banner

    /** The incident of the cached alerts (the navigation screen's list) nearest ahead of the car, or null. */
    static AlertInfo getIncidentAlert(Context context, ITrip trip, Vector alerts, boolean showAlert) {
        return NavHelper.getAlertInfo(context, trip, NavigationAlertView.TYPE_INCIDENT, Double.MAX_VALUE, showAlert);
    }

    /** Whether a speed camera lies ahead of the car. */
    static boolean hasSpeedCamera(ITrip trip) {
        return trip.getCameraState() != null;
    }
}
