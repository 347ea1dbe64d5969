/*
 * Shows a trip's maneuvers as swipeable full-screen pages, one per maneuver, from the navigation
 * state's current maneuver to the end of the route. Each page is inflated and filled from route
 * and maneuver data. A maneuver that is missing, partial or skipped gets no page, and the first
 * such index is kept in pendingManeuver. onTripUpdate fills and appends pages once a non-partial
 * route arrives, drops the leading page as the current maneuver advances, and refreshes the first
 * page's remaining distance. A page's position is its maneuver index minus the current maneuver,
 * with the current maneuver clamped to 0. The view also fills the options menu.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.LocationLookupException;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.DataRoadInfo;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;
import com.jalnetec.nb.navigation.RouteInformation;
import com.vznavigator.Tablet.R;

public class ManeuverDetailView extends LinearLayout implements TripListener {
    /**
     * In KIND_PREVIEW every page header is blue; isNavigationKind is true for KIND_NAVIGATE and
     * KIND_ARRIVAL.
     */
    public static final byte KIND_PREVIEW = 0;
    public static final byte KIND_TRIP = 1;
    public static final byte KIND_NAVIGATE = 2;
    public static final byte KIND_ARRIVAL = 3;

    /**
     * The first maneuver index that could not become a page; -1 when there is none.
     */
    int pendingManeuver = -1;
    boolean active = false;
    /**
     * Set by showDownloading. It makes the trip update that completes the route scroll one page
     * past the start page.
     */
    private boolean downloadRequested = false;

    Context context;
    /**
     * The absolute maneuver index to open on; a negative value is resolved in the constructor.
     */
    int startIndex;
    ITrip trip;

    /**
     * The navigation state's current maneuver as last seen. It can be negative, and it counts as 0
     * when computing page offsets.
     */
    private int currentManeuver;

    private byte kind;
    private View transitionView;

    private FullScreenHorizontalScrollView scrollView;
    private NavigationMainActivity activity;

    ManeuverDetailView(Context context, ITrip trip, int start, byte kind,
            NavigationMainActivity activity) {
        super(context);
        this.context = context;
        this.startIndex = start;
        this.trip = trip;
        this.activity = activity;
        // Keeps the display awake while this view is shown.
        setKeepScreenOn(true);

        this.kind = kind;

        transitionView = View.inflate(context, R.layout.nav_transition_view,
                null);
        scrollView = (FullScreenHorizontalScrollView) transitionView
                .findViewById(R.id.nav_transition_scrollview);
        LayoutParams ll = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        addView(transitionView, ll);

        // This is a count, used as the exclusive end of the page loop.
        final int lastIdx = trip.getRouteInfo().getManeuverCount();
        currentManeuver = trip.getNavigationState().getCurrManeuverNumber();

        // A negative startIndex opens on the current maneuver, or on 0 when there is no current
        // maneuver.
        if (startIndex < 0) {
            if (currentManeuver < 0)
                startIndex = 0;
            else
                startIndex = currentManeuver;
        }
        // Negative indexes are skipped, so a current maneuver of −1 builds pages from maneuver 0.
        for (int i = currentManeuver; i < lastIdx; i++) {
            if (i >= 0) {
                addManeuverPage(i, trip);
            }
        }

        scrollView.setScollListener(new ManeuverScrollListener(this));
        // Maps the maneuver index to a page position: with current maneuver 3 and startIndex 5, it
        // scrolls to page 2.
        int offset = currentManeuver >= 0 ? currentManeuver : 0;
        scrollToManeuver(startIndex - offset, trip);
    }

    private void scrollToManeuver(int index, ITrip trip) {
        scrollView.scrollToPage(index);
    }

    private void fillManeuverView(View view, int index, ITrip trip) {
        try {
            RouteInformation ri = trip.getRouteInfo();
            NavManeuver maneuver = DetourHelper.getManeuver(trip, index);

            View head = view.findViewById(R.id.nav_man_header);

            TextView nextRoad = (TextView) view
                    .findViewById(R.id.nav_man_info_next_road);
            TextView nextSecRoad = (TextView) view
                    .findViewById(R.id.nav_man_info_next_sec_road);
            TextView distance = (TextView) view
                    .findViewById(R.id.nav_man_info_length);
            TextView delay = (TextView) view
                    .findViewById(R.id.nav_man_info_delay);
            TextView currentRoad = (TextView) view
                    .findViewById(R.id.nav_man_info_curr_name);
            TextView turn = (TextView) view
                    .findViewById(R.id.nav_man_info_turn_text);
            ImageView incident = (ImageView) view
                    .findViewById(R.id.nav_man_info_incident);
            ImageView trafficIcon = (ImageView) view
                    .findViewById(R.id.nav_man_info_traffic_img);
            ImageView turnIcon = (ImageView) view
                    .findViewById(R.id.nav_man_info_img);

            // A missing navigation state counts as maneuver 0.
            int curr = trip.getNavigationState() == null ? 0 : trip
                    .getNavigationState().getCurrManeuverNumber();

            // Maneuvers up to the current one get the navigation header background, except in
            // preview, where every header is blue.
            if ((index <= curr) && (kind != KIND_PREVIEW)) {
                head.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.navigation_header_background));
            } else {
                head.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.navigation_blue_background));

            }

            // The last maneuver shows the destination name instead of the road being turned onto.
            if (index != ri.getManeuverCount() - 1) {
                DataRoadInfo info = maneuver.getTurnRoadInfo();
                nextRoad.setText(info.getPrimary());
                String sec = info.getSecondary();
                // The secondary road name is shown only when it is non-null and non-empty.
                if (sec != null && !sec.equals("")) {
                    nextSecRoad.setText(sec);
                    nextSecRoad.setVisibility(View.VISIBLE);
                } else
                    nextSecRoad.setVisibility(View.GONE);
            } else {
                nextRoad.setText(NavHelper.getDestinationName(this.context, trip));
                nextSecRoad.setVisibility(View.GONE);
            }

            distance.setText(CommonUtils.formatDistance(context,
                    maneuver.getDistance()));
            turn.setText(NavHelper.getTurnText(context, ri.getManeuver(index)));
            turnIcon.setImageBitmap(DetourHelper.getManeuverImage(context, ri,
                    index));
            currentRoad.setText(maneuver.getCurrentRoadInfo().getPrimary());

            if (!NavHelper.isTrafficUnavailable(trip)) {
                // A maneuver with no traffic data shows the delay label followed by "--".
                if (maneuver.hasNoTraffic()) {
                    delay.setText(context.getString(R.string.IDS_DELAY)
                            + context.getString(R.string.IDS_COLON) + " --");
                } else {
                    delay.setText(CommonUtils.formatString(context,
                            R.string.INNER_FORMAT5, new Object[] {
                                    context.getString(R.string.IDS_DELAY),
                                    maneuver.getTotalDelayInMinutes(),
                                    context.getString(R.string.IDS_MIN) }));
                }
                trafficIcon.setImageResource(NavHelper.getTrafficIcon(
                        ri, index));

                // The alert is matched by the maneuver's distance from the trip start. The context
                // is cast to NavigationMainActivity to reach its cached list, so the view must be
                // built with that activity as its context.
                AlertInfo info = NavHelper.findAlert(context, maneuver
                        .getDistanceFromStartOfTrip(), ((NavigationMainActivity) context)
                        .getCachedList(), index);
                if ((info != null) && info.hasAlert) {
                    incident.setImageResource(info.iconResId);
                    incident.setOnClickListener(new IncidentClickListener(this,
                            info));
                } else {
                    incident.setVisibility(ManeuverDetailView.INVISIBLE);
                }
            } else {
                delay.setVisibility(ManeuverDetailView.INVISIBLE);
                incident.setVisibility(ManeuverDetailView.INVISIBLE);
                trafficIcon.setVisibility(ManeuverDetailView.INVISIBLE);
            }
        } catch (LocationLookupException e) {
            // The lookup failure is logged, and the page keeps the fields already set.
            Logger.error(this, e.toString());
            Logger.exception(e);
        }
    }

    /**
     * Only the first maneuver that fails is recorded; later maneuvers that pass still get pages.
     */
    private void addManeuverPage(int i, ITrip trip) {
        NavManeuver maneuver = DetourHelper.getManeuver(trip, i);
        if ((maneuver != null && !maneuver.isPartial())
                && !NavHelper.isSkippedManeuver(maneuver)) {
            scrollView.addPage(createManeuverPage(i, trip));
        } else if (pendingManeuver == -1) {
            pendingManeuver = i;
        }
    }

    private View createManeuverPage(int i, ITrip trip) {
        View view = View.inflate(context, R.layout.nav_manueuver_info, null);

        fillManeuverView(view, i, trip);

        return view;
    }

    private void removeFirstPage() {
        scrollView.removeFirstPage();
    }

    private void refillPages() {
        // With current maneuver 2 and pendingManeuver 6, pages 0–3 are refilled with maneuvers
        // 2–5, then maneuver 6 onward is appended. pendingManeuver is still set here, so
        // addManeuverPage records no new index during this pass.
        int trigger = trip.getRouteInfo().getManeuverCount();
        int current = trip.getNavigationState().getCurrManeuverNumber();
        if (current < 0)
            current = 0;
        for (int i = 0; i < this.pendingManeuver - current; i++) {
            View view = scrollView.getPage(i);
            fillManeuverView(view, current + i, trip);
        }

        for (int i = this.pendingManeuver; i < trigger; i++) {
            addManeuverPage(i, trip);
        }
    }

    protected void showDownloading() {
        // Acts only when there is an activity and a maneuver is still waiting for a page.
        if ((activity != null) && (pendingManeuver != -1)) {
            Logger.debug("MAN", "show downloading");
            downloadRequested = true;
            activity.postUpdate(1, 0);
        }
    }

    public void populateMenu(Menu menu, byte kd) {
        // In display mode 1 the navigate item depends on the kd argument, not on the view's own
        // kind.
        if (HeaderState.getDisplayMode() == 1) {
            menu.add(0, 11, 0,
                    context.getString(R.string.IDS_LIST)).setIcon(
                    R.drawable.menu_list);
            menu.add(0, 1, 0,
                    context.getString(R.string.IDS_TRIP_SUMMARY)).setIcon(
                    R.drawable.menu_trip_summary);
            if (kd == KIND_NAVIGATE)
                menu.add(0, 22, 0,
                        context.getString(R.string.IDS_NAVIGATE)).setIcon(
                        R.drawable.menu_go);
            menu.add(0, 43, 0,
                    context.getString(R.string.IDS_REPORT_ERRORS)).setIcon(
                    R.drawable.report_error);

        } else {
            if (NavHelper.isTrafficUnavailable(trip)) {
                menu.add(0, 27, 0,
                        context.getString(R.string.IDS_MAP)).setIcon(
                        R.drawable.menu_map);
            } else {
                menu.add(0, 24, 0,
                        context.getString(R.string.IDS_3D_VIEW)).setIcon(
                        R.drawable.menu_3d);
                menu.add(0, 25, 0,
                        context.getString(R.string.IDS_2D_VIEW)).setIcon(
                        R.drawable.menu_2d);
            }
            menu.add(0, 20, 0,
                    context.getString(R.string.IDS_LIST)).setIcon(
                    R.drawable.menu_list);
            menu.add(0, 1, 0,
                    context.getString(R.string.IDS_TRIP_SUMMARY)).setIcon(
                    R.drawable.menu_trip_summary);
        }

        // Items 11, 22 and 20 stay enabled; every other item added above is disabled.
        if (DetourHelper.isMenuRestricted(context)) {
            // Only the list and navigate items stay enabled
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if ((item.getItemId() == 11)
                        || (item.getItemId() == 22)
                        || (item.getItemId() == 20))
                    continue;
                item.setEnabled(false);
            }
        }
    }

    @Override
    public void onTripUpdate(ITrip trip) {

        // Pages are refilled before the current maneuver is checked, so a later removal acts on
        // the full set of pages.
        if ((pendingManeuver != -1) && !trip.isPartialRoute()) {
            this.trip = trip;
            refillPages();

            if (downloadRequested) {
                // With current maneuver 3 and startIndex 5, this scrolls to page 3, one past the
                // start page.
                int offset = currentManeuver >= 0 ? currentManeuver : 0;
                scrollView.scrollToPage(startIndex - offset + 1);
            }

            pendingManeuver = -1;
        }
        int current = trip.getNavigationState().getCurrManeuverNumber();
        if (current != currentManeuver) {
            // With 10 maneuvers, reaching maneuver 9 removes nothing, so the final page stays.
            if (current < trip.getRouteInfo().getManeuverCount() - 1)
                removeFirstPage();
            // Updated even when no page was removed.
            currentManeuver = trip.getNavigationState().getCurrManeuverNumber();
        }

        // The first page is taken to be the current maneuver, and its distance is replaced by the
        // distance left to the turn.
        View view = scrollView.getFirstPage();
        if (view != null) {
            TextView distance = (TextView) view
                    .findViewById(R.id.nav_man_info_length);
            double dis = trip.getNavigationState().getTurnRemainDistance();

            distance.setText(CommonUtils.formatDistance(context, dis));
        }

    }

    /**
     * Clears pending, then rebuilds every page. downloadRequested is left as it was.
     */
    public void reload(ITrip trip) {
        // Scrolls back to page 0 once all pages have been rebuilt.
        this.trip = trip;
        int size = trip.getRouteInfo().getManeuverCount();
        scrollView.removeAllViews();
        pendingManeuver = -1;
        currentManeuver = trip.getNavigationState().getCurrManeuverNumber();
        for (int i = currentManeuver; i < size; i++) {
            if (i >= 0) {
                addManeuverPage(i, trip);
            }
        }

        scrollToManeuver(0, trip);
    }

    boolean isDownloadRequested() {
        return downloadRequested;
    }

    public int getCurrentManeuverNumber() {
        // With current maneuver 3 and startIndex 5, this returns 8; with a negative current
        // maneuver, it returns 5.
        return currentManeuver < 0 ? startIndex : (currentManeuver + startIndex);
    }

    public ITrip getTrip() {
        return trip;
    }

    public boolean isNavigationKind() {
        return (kind == KIND_NAVIGATE) || (kind == KIND_ARRIVAL);
    }

    byte getKind() {
        return kind;
    }

    /**
     * Must be the last call, since other methods use scrollView and it is null afterwards.
     */
    public void release() {
        if (scrollView != null) {
            scrollView.removeAllViews();
        }
        scrollView = null;
    }

    @Override
    protected void onAttachedToWindow() {
        // Takes focus whenever the view is attached to a window.
        requestFocus();
        super.onAttachedToWindow();
    }
}
