/*
 * Builds and refreshes the header strip shown above the navigation screen, and the short mode set
 * through setMode decides both the layout and the fill path. Modes 4, 5, 6, 7 and 9 inflate a
 * layout in setMode and add it as this view's child. Modes 1, 2, 3, 11 and 12 get their view from
 * getHeaderView, whose create methods inflate navigation_new_dynamic_header once, cache it and
 * refill it on later calls. Trip updates arrive through onTripUpdate, which first advances the
 * overhead-sign state kept in HeaderState and then runs the fill method for the current mode.
 * Widget fields such as the arrow buttons and the alert view are shared by every create method, so
 * the one that ran last decides which views later calls change.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.DisplaySettings;
import com.jalnetec.app.atlasbook.search.TextViewWithScroll;
import com.jalnetec.app.atlasbook.search.WeavableTextView;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DistanceText;
import com.jalnetec.app.util.LocationLookupException;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.DataRoadInfo;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;
import com.jalnetec.nb.navigation.NavigationState;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.util.Spatial;
import com.vznavigator.Tablet.R;

/**
 * Receives trip updates as a TripListener through onTripUpdate. The view keeps no trip field: each
 * fill method works on the trip passed in, and the arrow methods fetch the trip from the hosting
 * activity.
 */
public class NavigatorHeaderView extends android.widget.LinearLayout implements TripListener
{
    
    /**
     * Stores the context before calling setMode, because setMode inflates layouts with
     * this.context and would have no context to inflate with if the order were swapped. Making the
     * header clickable and enabled lets it consume taps instead of passing them to views behind
     * it.
     */
    public NavigatorHeaderView(Context c, short mode)
    {
        super(c);
        
        this.context = c;
        this.setMode(mode);
        
        this.setClickable(true);
        this.setEnabled(true);
    }
    
    /**
     * routeOffset is assigned before populateControls so that the offset-based fills
     * (fillTurnHeader, fillRouteInfoHeader) read the caller's offset; reversing the two lines
     * would fill with offset 0 and leave the header showing the wrong maneuver.
     */
    public NavigatorHeaderView(Context c, short mode, ITrip trip, int routeOffset)
    {
        this(c, mode);
        
        this.routeOffset = routeOffset;
        populateControls(trip);
    }

    /**
     * routeOffset keeps its default of 0 here, so the offset-based fills describe the route's
     * first maneuver.
     */
    public NavigatorHeaderView(Context c, short mode, ITrip trip)
    {
        this(c, mode);
        
        populateControls(trip);
 
    }

    /**
     * Also cast to NavigationMainActivity by setLeftArrowVisible, setRightArrowVisible and
     * updateArrowVisibility, so those methods need the view to have been created with that
     * activity.
     */
    Context context;

    private View modeHeaderView;

    private TextView firstText;
    private TextView secondText;

    private TextView startUpStreetText;
    private TextView startUpDistanceText;
    private TextView startUpDistanceUnitText;
    private ImageView turnIcon;
    private ImageView turnIconSmall;
    private TextView nextTurnDistanceText;
    private TextView placeNameText;

    private TextView placeAddressText;
    private TextView streetNameText;
    private TextView dashboardDistanceText;
    private TextView dashboardUnitText;
    private ImageView dashboardTurnImage;
    private TextView dashboardStreetText;
    private TextView dashboardDelayText;
    private ImageView incidentImage;
    private ImageView trafficImage;
    private View trafficArea;
    private WeavableTextView delayLabel;
    private TextView distanceText;
    private TextView distanceUnitText;
    private ImageView turnImage;
    private TextView currentStreetText;
    /**
     * Maneuver number recorded by the last fillDynamicHeader pass; it starts at 0, and any change
     * makes the current-street text stop scrolling before it gets new text.
     */
    private int lastManeuverNumber;
    private TextView secondaryStreetText;
    private ImageView nextTurnImage;
    private View nextTurnView;
    private TextView sarDistanceText;
    private TextView sarDistanceUnitText;
    private ImageView sarTurnImage;
    private View sarTurnsView;
    
    /**
     * Shared by createDynamicHeader and createSarHeader: whichever runs first inflates and binds
     * it, and the other then only refills it. fillDynamicHeader and fillTurnHeader do nothing
     * while it is null.
     */
    private View dynamicHeaderView;
    private View startUpHeaderView;
    /**
     * Inflated once by createLandscapeHeader; fillLandscapeHeader skips all work until it exists.
     */
    View landscapeHeaderView;

    HeaderCallback callback;
    
    /**
     * Selects the layout in setMode and the fill path in onTripUpdate, populateControls and
     * getHeaderView.
     */
    private short mode;

    /**
     * Each create method and setMode reassigns both arrow fields, so they point at the arrows of
     * the most recently built header, and the visibility methods change only those.
     */
    private View leftArrowView;
    private View rightArrowView;

    /**
     * Index into the route's maneuvers that the offset-based fills describe, so the header can
     * show a maneuver other than the current one.
     */
    private int routeOffset;

    /**
     * Bitmap currently shown in sarContainerImage. fillSarHeader recycles it before building the
     * next one, so no other view should keep a reference to it.
     */
    private Bitmap stackBitmap;
    private ImageView sarContainerImage;
    private View normalContainerView;

    /**
     * Reassigned by every create method and by fillDashboardHeader, so alert calls go to the alert
     * view of whichever header was bound last.
     */
    private NavigationAlertView alertView;

    TextView landscapeSecondaryStreetText;

    TextView landscapeStreetText;
    
    /**
     * Stays true from the inflation in createSarHeader until its first fill ends. While it is
     * true, updateOverheadState cannot move a sign from state 1 or 2 to state 1, so a freshly
     * inflated view always builds its stack bitmap once instead of reusing an image it never
     * received.
     */
    private boolean firstUpdate = true;

    /**
     * Lazily inflates the dynamic layout, binds its widgets and listeners, and fills it on every
     * call; a cached view is only refilled.
     */
    private View createDynamicHeader(ITrip trip)
    {
        if (dynamicHeaderView == null)
        {
            dynamicHeaderView = View.inflate(context, R.layout.navigation_new_dynamic_header, null);
            distanceText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_dis);
            distanceUnitText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_dis_unit);
            turnImage = (ImageView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_turn_img);
            currentStreetText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_current_street);
            secondaryStreetText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_current_sec_street);
            nextTurnImage = (ImageView) dynamicHeaderView.findViewById(R.id.nav_dyn_next_img);
            nextTurnView = dynamicHeaderView.findViewById(R.id.nav_dyn_next);
            alertView = (NavigationAlertView) dynamicHeaderView.findViewById(R.id.navigator_alert);

            sarContainerImage = (ImageView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_sar_container);
            // The SAR click listener sits on the container's parent and is given the trip passed
            // at inflation time; later calls never replace it.
            dynamicHeaderView.findViewById(R.id.nav_dyn_header_sar_container_parent).setOnClickListener(
                    new DynamicSarClickListener(this, trip));

            normalContainerView = dynamicHeaderView.findViewById(R.id.nav_dyn_header_normal_container);

            // Mode 11 swaps in its own backgrounds and adds 12dp of horizontal padding, converted
            // to pixels by CommonUtils.dpToPx, around the secondary street text.
            if (mode == 11)
            {
                secondaryStreetText.setBackgroundResource(R.drawable.nav_turnroad_bg_lookahead);
                secondaryStreetText.setPadding(CommonUtils.dpToPx(context, 12), 0, CommonUtils.dpToPx(context, 12), 0);
                dynamicHeaderView.findViewById(R.id.nav_dyn_header).setBackgroundResource(R.drawable.nav_stackturn_bg);
                dynamicHeaderView.findViewById(R.id.nav_dyn_nextturn).setBackgroundResource(R.drawable.nav_stackturn_bg);
            }
            this.leftArrowView = dynamicHeaderView.findViewById(R.id.leftarrowbutton);
            rightArrowView = dynamicHeaderView.findViewById(R.id.rightarrowbutton);

            leftArrowView.setOnClickListener(new DynamicLeftArrowListener(this));
            rightArrowView.setOnClickListener(new DynamicRightArrowListener(this));
        }
              
        // Runs on the first call and on cached calls alike, so each getHeaderView call returns
        // up-to-date content.
        fillTurnHeader(trip);

        return dynamicHeaderView;
    }

    /**
     * Fills the dynamic header for the maneuver chosen by routeOffset. NavHelper.findManeuver
     * picks the maneuver and the road names; at the last maneuver the names are replaced with the
     * location strings from getLocationStrings. The turn image comes from routeOffset, and mode 12
     * can also show a stack image. Errors are logged, and any widgets set before the failure keep
     * their new values.
     */
    final void fillTurnHeader(ITrip trip)
    {
        if (dynamicHeaderView != null)
        {
            RouteInformation route = trip.getRouteInfo();
            // One-element array handed to findManeuver and read back for the last-turn test below;
            // if the call leaves it untouched it stays 0.
            int[] turnIndex = new int[] { 0 };
            NavManeuver maneuver = (NavHelper.findManeuver(trip, routeOffset, turnIndex));
            try{

                // Mode 12 with a current maneuver number of 0 or more takes its distance from
                // fillTurnMapHeader (turn-remaining distance); otherwise the distance is the
                // chosen maneuver's own distance.
                if ((12 == this.mode) && (trip.getNavigationState().getCurrManeuverNumber() >= 0))
                {
                    fillTurnMapHeader(trip);
                }
                else
                {
                    double distToNext = maneuver.getDistance();
                    // The negated test also catches NaN, since NaN >= 0 is false: -5 becomes 0,
                    // NaN becomes 0, and 120 stays 120.
                    if (!(distToNext >= 0)) distToNext = 0;

                    DistanceText text = DistanceText.of(context, distToNext);
                    distanceText.setText(text.formatted.value.trim());
                    distanceUnitText.setText(text.formatted.unit.trim());
                }
                String primary = maneuver.getTurnRoadInfo().getPrimary();
                String secondary = maneuver.getTurnRoadInfo().getSecondary();

                // With 5 maneuvers, count - 1 is 4, so routeOffset 4 or a found index of 4 counts
                // as the last turn, and the primary and secondary names become elements 0 and 1 of
                // the location strings.
                if ((this.routeOffset == route.getManeuverCount() - 1)
                        || (turnIndex[0] == route.getManeuverCount() - 1)) //Last Turn
                {
                    String[] locStrs = NavHelper.getLocationStrings(context, trip);
                    primary = locStrs[0];
                    secondary = locStrs[1];
                }

                currentStreetText.setText(NavHelper.formatRoadName(primary));
                // INVISIBLE rather than GONE keeps the secondary line's space, so the main street
                // text stays in place whether or not a secondary name exists.
                if (secondary != null && !secondary.equals(""))
                {
                    secondaryStreetText.setVisibility(View.VISIBLE);
                    secondaryStreetText.setText(secondary);
                }
                else
                {
                    secondaryStreetText.setVisibility(View.INVISIBLE);
                }

                // The image is looked up by routeOffset, not by the index findManeuver reported;
                // when no bitmap comes back the image is removed from the layout.
                Bitmap bmp = DetourHelper.getManeuverImage(this.context, route, this.routeOffset);
                if (bmp != null)
                {
                    turnImage.setImageBitmap(bmp);
                    turnImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    turnImage.setVisibility(View.GONE);
                }

                // The next-turn area is hidden on every pass, and only mode 12 with a resolvable
                // stack image turns it back on, so a stale stack image never lingers.
                nextTurnView.setVisibility(View.GONE);

                if (this.mode == 12)
                {
                    String stackImageId = trip.getNavigationState().getStackImageId();
                    Bitmap stackBmp = (stackImageId == null) ? null : DetourHelper.getTurnImage(context, stackImageId);

                    if (stackBmp == null)
                    {
                        /*
                         * do nothing
                         */
                    }
                    else
                    {
                        nextTurnImage.setImageBitmap(stackBmp);
                        nextTurnView.setVisibility(View.VISIBLE);
                    }
                }

                if (this.mode == 11)
                {
                    this.alertView.updateAlertFor(trip, new byte[] {});
                }
                else
                {
                    this.alertView.updateAlertFor(trip, new byte[] {});
                }
            }
            catch (LocationLookupException e)
            {
                Logger.error(e);
            }
            catch (Exception e)
            {
                Logger.error(e);
            }
        }
        
    }

    /**
     * Inflates the same dynamic layout for landscape, hides its turn area, and swaps the portrait
     * left arrow for the landscape one; later calls only refill through fillLandscapeHeader.
     */
    private View createLandscapeHeader(ITrip trip)
    {
        if (landscapeHeaderView == null)
        {
            landscapeHeaderView = View.inflate(context, R.layout.navigation_new_dynamic_header, null);

            landscapeStreetText = (TextView) landscapeHeaderView.findViewById(R.id.nav_dyn_current_street);
            landscapeSecondaryStreetText = (TextView) landscapeHeaderView.findViewById(R.id.nav_dyn_current_sec_street);
            landscapeHeaderView.findViewById(R.id.nav_dyn_turns).setVisibility(View.GONE);

            landscapeHeaderView.findViewById(R.id.leftarrowbutton).setVisibility(View.GONE);
            // leftarrowbutton_land becomes the shared left arrow, so setLeftArrowVisible and
            // hideArrowsWhenBusy act on the landscape arrow after this runs.
            leftArrowView = landscapeHeaderView.findViewById(R.id.leftarrowbutton_land);
            leftArrowView.setVisibility(View.VISIBLE);
            rightArrowView = landscapeHeaderView.findViewById(R.id.rightarrowbutton);

            this.alertView = (NavigationAlertView) landscapeHeaderView.findViewById(R.id.navigator_alert);
            
            leftArrowView.setOnClickListener(new DynamicLeftArrowListener(this));
            rightArrowView.setOnClickListener(new DynamicRightArrowListener(this));
        }
        fillLandscapeHeader(trip);
       
        return landscapeHeaderView;
    }

    /**
     * Builds or refills the dynamic header with its SAR widgets bound. The dynamicHeaderView field
     * is shared with createDynamicHeader, so this block binds only when that field is still null.
     */
    private View createSarHeader(ITrip trip)
    { 
        if (dynamicHeaderView == null)
        {
            dynamicHeaderView = View.inflate(context, R.layout.navigation_new_dynamic_header, null);
            distanceText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_dis);
            distanceUnitText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_dis_unit);
            turnImage = (ImageView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_turn_img);
            currentStreetText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_current_street);
            secondaryStreetText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_current_sec_street);
            nextTurnImage = (ImageView) dynamicHeaderView.findViewById(R.id.nav_dyn_next_img);
            nextTurnView = dynamicHeaderView.findViewById(R.id.nav_dyn_next);

            sarContainerImage = (ImageView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_sar_container);

            sarDistanceText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_dis_sar);
            sarDistanceUnitText = (TextView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_dis_unit_sar);
            sarTurnImage = (ImageView) dynamicHeaderView.findViewById(R.id.nav_dyn_header_turn_img_sar);
            sarTurnsView = dynamicHeaderView.findViewById(R.id.nav_dyn_turns_sar);

            // Here the listener goes on the SAR image itself; createDynamicHeader attaches its
            // listener to the image's parent.
            sarContainerImage.setOnClickListener(new SarClickListener(this, trip));

            // Reset only on inflation, so the first updateOverheadState pass on a new view cannot
            // choose state 1 and fillSarHeader rebuilds the stack bitmap.
            firstUpdate = true;

            normalContainerView = dynamicHeaderView.findViewById(R.id.nav_dyn_header_normal_container);
            leftArrowView = dynamicHeaderView.findViewById(R.id.leftarrowbutton);
            rightArrowView = dynamicHeaderView.findViewById(R.id.rightarrowbutton);

            this.alertView = (NavigationAlertView) dynamicHeaderView.findViewById(R.id.navigator_alert);

            leftArrowView.setOnClickListener(new DynamicLeftArrowListener(this));
            rightArrowView.setOnClickListener(new DynamicRightArrowListener(this));
        }

        // The order matters: the sign state must be updated before fillDynamicHeader reads it
        // through fillSarHeader, and firstUpdate is cleared only after that first fill so later
        // passes may reuse the bitmap.
        hideArrowsIfNeeded(trip);
        updateOverheadState(trip);
        fillDynamicHeader(trip);
        firstUpdate = false;
        return dynamicHeaderView;
    }

    /**
     * Hides both arrows for walking trips; for other trips it leaves visibility as it is and never
     * re-shows an arrow.
     */
    private void hideArrowsIfNeeded(ITrip trip)
    {
        if (NavHelper.isWalking(trip))
        {
            if (leftArrowView != null)
            {
                leftArrowView.setVisibility(View.GONE);
            }

            if (rightArrowView != null)
            {
                rightArrowView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the route-info header for the maneuver at routeOffset, switching to the destination's
     * location strings at the last maneuver. Errors are logged and swallowed.
     */
    private void fillRouteInfoHeader(ITrip trip)
    {
        try
        {
            boolean mShowingRoadName = true;

            if (firstText == null)
                firstText = (TextView) modeHeaderView.findViewById(R.id.firsttext);

            // Rebinds the shared secondaryStreetText field to the route-info layout's view, so
            // later dynamic fills on this instance write into that view.
            secondaryStreetText = (TextView) modeHeaderView.findViewById(R.id.nav_dyn_current_sec_street);
            firstText.setLines(1);

            Logger.debug("ACTION", "HEADER " + this.routeOffset);
            NavManeuver maneuver = DetourHelper.getManeuver(trip, routeOffset);

            // With 5 maneuvers, offsets 0 to 3 show the maneuver's road names and keep the right
            // arrow visible; offset 4 shows the location strings and removes the right arrow,
            // since there is nothing further to step to.
            mShowingRoadName = (this.routeOffset < (trip.getRouteInfo().getManeuverCount() - 1)) ? true : false;
            rightArrowView.setVisibility((mShowingRoadName) ? View.VISIBLE : View.GONE);

            modeHeaderView.findViewById(R.id.secondtext).setVisibility(View.GONE);
            if (mShowingRoadName)
            {
                DataRoadInfo rd = maneuver.getTurnRoadInfo();
                String roadName = rd.getPrimary();
                firstText.setText(roadName);

                roadName = rd.getSecondary();
                if (roadName != null && !"".equals(roadName))
                {
                    secondaryStreetText.setVisibility(View.VISIBLE);
                    secondaryStreetText.setText(roadName);
                }
                else
                {
                    secondaryStreetText.setVisibility(View.INVISIBLE);
                }

            }
            else
            {
                String[] locstrs = NavHelper.getLocationStrings(this.context, trip);
                Logger.debug(this, "locstr" + locstrs[0] + " locstr1 " + locstrs[1]);
                firstText.setText(locstrs[0]);
                String seconroadname = locstrs[1];
                if (!"".equals(seconroadname))
                {
                    secondaryStreetText.setVisibility(View.VISIBLE);
                    secondaryStreetText.setText(seconroadname);
                }
                else
                {
                    secondaryStreetText.setVisibility(View.INVISIBLE);
                }
            }
            // Applied after either branch, so both road names and location strings display at
            // 32sp.
            firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            if (alertView != null)
            {

                // alertView can still be null when no create method has bound one on this
                // instance, hence the guard.
                alertView.updateAlertFor(trip, new byte[] {});
            }

        }
        catch (Exception e)
        {
            Logger.error(e);
        }

    }

    /**
     * Fills the start-up header with the first road's name and the distance from the current
     * position to the route origin. The header is hidden in HeaderState view mode 4 but still
     * filled. It does nothing until createStartUpView has inflated the view, and it logs errors
     * without rethrowing them.
     */
    private void fillStartUpHeader(ITrip trip)
    {
        try
        {
            if (this.startUpHeaderView != null)
            {
                if (HeaderState.getViewMode() == 4)
                {
                    startUpHeaderView.setVisibility(View.GONE);
                }
                else
                {
                    startUpHeaderView.setVisibility(View.VISIBLE);
                }
                String streetName = null;
                // Without route info the street name stays null, so the street and distance texts
                // keep their previous values and only the alert view is updated.
                if (trip.getRouteInfo() != null)
                {
                    NavManeuver maneuver0 = DetourHelper.getManeuver(trip, 0);
                    streetName = maneuver0.getCurrentRoadInfo().getPrimary();
                }

                if (streetName != null)
                {
                    startUpStreetText.setText(streetName);

                    double latitude = trip.getNavigationState().getLatitude();
                    double longitude = trip.getNavigationState().getLongitude();
                    // A latitude or a longitude of exactly 0 is treated as having no fix, and the
                    // last location from the location service is used instead; when that is null
                    // the zeros are kept and the distance is measured from 0,0.
                    if (latitude == 0 || longitude == 0)
                    {
                        Location loc = AppContext.get(this.context).getLocationService()
                                .getLastLocation();
                        if (loc != null)
                        {
                            latitude = loc.getLatitude();
                            longitude = loc.getLongitude();
                        }
                    }
                    // Spatial.losDistance from the position to the route origin's location; the
                    // result goes through DistanceText, which splits it into a value and a unit
                    // for the two text views.
                    double distance = Spatial.losDistance(latitude, longitude, trip.getRouteInfo().getOrigin()
                            .getLocation().getLatitude(), trip.getRouteInfo().getOrigin().getLocation().getLongitude(),
                            null);

                    DistanceText text = DistanceText.of(this.context, distance);
                    Logger.debug(this, "fillStartUpHeader distance" + text.formatted.value + "" + distance);
                    this.startUpDistanceText.setText(text.formatted.value.trim());
                    this.startUpDistanceUnitText.setText(text.formatted.unit.trim());
                }
                this.alertView.updateAlertFor(trip, new byte[] {});
            }
        }
        catch (Exception e)
        {
            Logger.error(this, e.toString());
            Logger.error(e);
        }
    }

    /**
     * Fills the arrival header with a destination-side message and the destination's formatted
     * location, and hides both arrows because there is nothing to step through.
     */
    private void fillArriveHeader(ITrip trip)
    {
        NavigationState state = trip.getNavigationState();
        RouteInformation route = trip.getRouteInfo();
        int maneuverCount = route.getManeuverCount();
        int maneuverIndex = state.getCurrManeuverNumber();

        // Looks one maneuver ahead unless already at the last one: with 5 maneuvers, current 2
        // becomes 3, while current 4 stays 4 so the index never runs past the route.
        maneuverIndex = (maneuverIndex + 1 < maneuverCount) ? maneuverIndex + 1 : maneuverIndex;

        String turnDirectionLabel = NavHelper.getDestinationLabel(route, maneuverIndex);

        int textId = -1;
        // A null label falls back to the ahead message; textId starts at -1, but every branch
        // replaces it before use.
        if (turnDirectionLabel != null)
        {
            if (turnDirectionLabel.equalsIgnoreCase(""))
            {
                textId = R.string.IDS_YOUR_DESTINATION_IS_AHEAD;

            }
            else if (turnDirectionLabel.equalsIgnoreCase(""))
            {
                textId = R.string.IDS_YOUR_DESTINATION_IS_ON_THE_LEFT;
            }
            else
            {
                textId = R.string.IDS_YOUR_DESTINATION_IS_ON_THE_RIGHT;
            }
        }
        else
        {
            textId = R.string.IDS_YOUR_DESTINATION_IS_AHEAD;
        }

        if (this.firstText != null)
            this.firstText.setText(textId);

        // Stays an empty string when the destination or its location is missing, which clears any
        // text left from an earlier fill.
        if (this.secondText != null)
        {
            String localeStr = "";
            Place place = trip.getRouteInfo().getDestination();
            if (place != null && place.getLocation() != null)
                localeStr = CommonUtils.formatLocation(place.getLocation(), true);
            this.secondText.setText(localeStr);
        }

        if (this.leftArrowView != null)
        {
            this.leftArrowView.setVisibility(View.GONE);
        }
        if (this.rightArrowView != null)
        {
            this.rightArrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 4 binds its turn icons and texts lazily, with turnIcon acting as the marker that
     * binding happened, and fills them from the current maneuver. Every other mode goes to its own
     * fill method: landscape for 3, dashboard for 7, and dynamic for the rest.
     */
    private void fillNavigationHeader(ITrip trip)
    {
        if (this.mode == 4)
        {
            if (turnIcon == null)
            {
                turnIcon = (ImageView) modeHeaderView.findViewById(R.id.navigator_turn_icon);
                turnIconSmall = (ImageView) modeHeaderView.findViewById(R.id.navigator_turn_icon_small);
                nextTurnDistanceText = (TextView) modeHeaderView.findViewById(R.id.navigator_next_turn_distance);

                placeNameText = (TextView) modeHeaderView.findViewById(R.id.navigator_place_name);
                placeAddressText = (TextView) modeHeaderView.findViewById(R.id.navigator_place_address);
                streetNameText = (TextView) modeHeaderView.findViewById(R.id.navigator_street_name);
            }

                try{
                    NavigationState state = trip.getNavigationState();
                    RouteInformation route = trip.getRouteInfo();
                    
                    // Distance left to the current turn, formatted into a single string by
                    // CommonUtils rather than split into value and unit.
                    double dist = state.getTurnRemainDistance();
                    nextTurnDistanceText.setText(CommonUtils.formatDistanceString(context, dist));
                    
                    // The place texts show the current road's primary and secondary names, and the
                    // street text shows the road being turned onto.
                    String primary = trip.getNavigationState().getCurrentManeuver().getCurrentRoadInfo()
                            .getPrimary();
                    String secondary = trip.getNavigationState().getCurrentManeuver().getCurrentRoadInfo()
                            .getSecondary();
                    String streetName = trip.getNavigationState().getCurrentManeuver().getTurnRoadInfo()
                            .getPrimary();
                    
                    streetNameText.setText(NavHelper.formatRoadName(streetName));
                    placeNameText.setText(NavHelper.formatRoadName(primary));
                    placeAddressText.setText(NavHelper.formatRoadName(secondary));
                    
                    // Without a lane image id the icon gets the blank drawable instead of keeping
                    // the previous turn's image.
                    String laneImageId = NavHelper.getLaneImageId(trip);
                    if (laneImageId != null)
                    {
                        Bitmap bmp = DetourHelper.getTurnImage(this.context, laneImageId);
                        turnIcon.setImageBitmap(bmp);
                    }
                    else
                    {
                        turnIcon.setImageResource(R.drawable.blank);
                    }
                    
                    int maneuverCount = route.getManeuverCount();
                    int maneuverIndex = state.getCurrManeuverNumber();
                    // The small icon previews the next maneuver, clamped the same way as in
                    // fillArriveHeader: index 2 of 5 shows maneuver 3, and index 4 stays on 4.
                    maneuverIndex = (maneuverIndex + 1 < maneuverCount) ? maneuverIndex + 1 : maneuverIndex;
                    Bitmap bmp = DetourHelper.getManeuverImage(this.context, route, maneuverIndex);
                    if (bmp != null)
                    {
                        turnIconSmall.setImageBitmap(bmp);
                    }
                    else
                    {
                        turnIconSmall.setImageResource(R.drawable.blank);
                    }
                }
                catch (LocationLookupException e)
                {
                    Logger.error(e);
                }
                catch (Exception e)
                {
                    Logger.error(e);
                }


        }
        else
        {
            if (this.mode == 3)
            {
                fillLandscapeHeader(trip);

            }
            else if (this.mode == 7)
            {
                fillDashboardHeader(trip);

            }
            else
            {
                fillDynamicHeader(trip);
            }
        }
    }

    /**
     * Fills the landscape street texts, from NavHelper's primary and secondary roads once the
     * route has been matched, or from the first maneuver's current road before that. It is skipped
     * until createLandscapeHeader has inflated its view.
     */
    private void fillLandscapeHeader(ITrip trip)
    {
        try
        {
            if (landscapeHeaderView != null)
            {
                NavigationState state = trip.getNavigationState();
                // After the initial route match the roads come from NavHelper; before it, the
                // first maneuver's current road is shown, since the position is not yet on the
                // route.
                if (state.isInitialRouteMatch())
                {
                    String streetName = NavHelper.getPrimaryRoad(this.context, trip);
                    String secondStreetName = NavHelper.getSecondaryRoad(this.context, trip);

                    landscapeStreetText.setText(NavHelper.formatRoadName(streetName));
                    if (secondStreetName != null && !secondStreetName.equals(""))
                    {
                        landscapeSecondaryStreetText.setVisibility(View.VISIBLE);
                        landscapeSecondaryStreetText.setText(secondStreetName);
                    }
                    else
                    {
                        landscapeSecondaryStreetText.setVisibility(View.INVISIBLE);
                    }
                }
                else
                {
                    if (trip.getRouteInfo() != null)
                    {
                        NavManeuver maneuver0 = DetourHelper.getManeuver(trip, 0);
                        String streetName = maneuver0.getCurrentRoadInfo().getPrimary();
                        // A null primary name leaves the previous street text in place, while the
                        // secondary line is always updated or hidden.
                        if (streetName != null)
                        {
                            landscapeStreetText.setText(NavHelper.formatRoadName(streetName));
                        }
                        String secondStreetName = maneuver0.getCurrentRoadInfo().getSecondary();
                        if (secondStreetName != null && !secondStreetName.equals(""))
                        {
                            landscapeSecondaryStreetText.setVisibility(View.VISIBLE);
                            landscapeSecondaryStreetText.setText(secondStreetName);
                        }
                        else
                        {
                            landscapeSecondaryStreetText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                this.alertView.updateAlertFor(trip, new byte[] {});
            }
        }
        catch (Exception e)
        {
            Logger.error(this, e.toString());
            Logger.error(e);
        }

    }

    /**
     * Fills the dashboard header with distance, turn image, street, incident icon, traffic delay
     * and alert. Its widgets are bound on first use, guarded by dashboardDistanceText. Any failure
     * is logged, and the fields already set keep their values.
     */
    private void fillDashboardHeader(ITrip trip)
    {
        try
        {
            if (dashboardDistanceText == null)
            {
                dashboardDistanceText = (TextView) modeHeaderView.findViewById(R.id.nav_db_header_dis);
                dashboardUnitText = (TextView) modeHeaderView.findViewById(R.id.nav_db_header_unit);
                dashboardTurnImage = (ImageView) modeHeaderView.findViewById(R.id.nav_db_header_turn_img);

                dashboardStreetText = (TextView) modeHeaderView.findViewById(R.id.nav_db_current_street);

                dashboardDelayText = (TextView) modeHeaderView.findViewById(R.id.nav_db_header_delay);
                delayLabel = (WeavableTextView) modeHeaderView.findViewById(R.id.nav_db_delay_text);

                incidentImage = (ImageView) modeHeaderView.findViewById(R.id.nav_db_header_incident);

                trafficImage = (ImageView) modeHeaderView.findViewById(R.id.nav_db_header_traffic);
                trafficArea = modeHeaderView.findViewById(R.id.nav_db_traffic_area);
                this.alertView = (NavigationAlertView) modeHeaderView.findViewById(R.id.nav_db_header_gps_alert);

            }
            NavigationState state = trip.getNavigationState();
            // While the route is being recalculated nothing is refreshed, so the dashboard keeps
            // showing the last values until a new route arrives.
            if (!state.isRecalcRoute())
            {

                RouteInformation route = trip.getRouteInfo();
                double distance = 0;
                int turnIndex = state.getCurrManeuverNumber();
                NavManeuver maneuver;
                String streetName;
                // Before the initial route match the header shows maneuver 0, the start_up image,
                // and the distance from the reported position to the origin, and it uses traffic
                // index 0; after the match it shows the current maneuver, the lane image and the
                // turn-remaining distance.
                if (state.isInitialRouteMatch())
                {
                    maneuver = trip.getNavigationState().getCurrentManeuver();
                    distance = state.getTurnRemainDistance();
                    streetName = NavHelper.getPrimaryRoad(this.context, trip);
                    String laneImageId = NavHelper.getLaneImageId(trip);
                    turnIndex = state.getCurrManeuverNumber();

                    if (laneImageId != null)
                    {
                        Bitmap bmp = DetourHelper.getTurnImage(this.context, laneImageId);
                        dashboardTurnImage.setImageBitmap(bmp);
                    }
                    else
                    {
                        dashboardTurnImage.setImageResource(R.drawable.blank);
                    }
                }
                else
                {
                    maneuver = DetourHelper.getManeuver(trip, 0);
                    distance = Spatial.losDistance(state.getLatitude(), state.getLongitude(), route.getOrigin()
                            .getLocation().getLatitude(), route.getOrigin().getLocation().getLongitude(), null);

                    streetName = maneuver.getCurrentRoadInfo().getPrimary();
                    dashboardTurnImage.setImageResource(R.drawable.start_up);
                    turnIndex = 0;
                }

                DistanceText text = DistanceText.of(this.context, distance);

                dashboardDistanceText.setText(text.formatted.value.trim());
                dashboardUnitText.setText(text.formatted.unit.trim());
                dashboardStreetText.setText(NavHelper.formatRoadName(streetName));

                // This local mode hides the field of the same name; it holds NavHelper's display
                // mode, and only values 0 and 1 turn the traffic and incident widgets on.
                int mode = NavHelper.getDisplayMode(this.context);
                boolean displayTraffic = (mode == 0 || mode == 1);

                if (displayTraffic)
                {
                    // incident
                    AlertInfo alertInfo = NavHelper.getAlertInfo(this.context, trip, NavHelper.getAlertType(trip),
                            distance, false);

                    // The incident icon is shown only when NavHelper returns alert info with
                    // showIcon set; its click listener is replaced on every pass so it carries the
                    // current alert and trip.
                    if (alertInfo != null && alertInfo.showIcon)
                    {
                        incidentImage.setImageResource(alertInfo.iconResId);
                        incidentImage.setOnClickListener(new IncidentClickListener(this, alertInfo, trip));
                        incidentImage.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        incidentImage.setVisibility(View.INVISIBLE);
                    }

                    // traffic
                    trafficImage.setImageResource(NavHelper.getTrafficIcon(trip.getRouteInfo(), turnIndex));
                    // The delay text reads as the maneuver's total delay in minutes followed by
                    // the localized minute string, for example "7 min".
                    if (!maneuver.hasNoTraffic())
                    {
                        trafficArea.setVisibility(View.VISIBLE);
                        dashboardDelayText.setText(maneuver.getTotalDelayInMinutes() + " "
                                + this.context.getString(R.string.IDS_MIN));
                    }
                    else
                    {
                        trafficArea.setVisibility(View.INVISIBLE);
                    }

                }
                else
                {
                    trafficArea.setVisibility(View.INVISIBLE);
                }
                // After the alert update, the traffic info view is shown only when the alert view
                // is not visible, so this method never shows both at once.
                this.alertView.updateAlertFor(trip, new byte[] {});
                View trafficView = modeHeaderView.findViewById(R.id.nav_db_header_trafficinfo);
                if (this.alertView.getVisibility() == View.VISIBLE)
                {
                    trafficView.setVisibility(View.GONE);
                }
                else
                {
                    trafficView.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(this, "Error when fill dashboard header");
            Logger.error(e);
        }
    }

    /**
     * Refreshes the dynamic header, giving the SAR image priority: when fillSarHeader shows a
     * sign, the normal container stays hidden and only the alert is updated. Otherwise it fills
     * distance, street names, lane image and stack image. It does nothing before the view is
     * inflated and logs errors.
     */
    final void fillDynamicHeader(ITrip trip)
    {
        if (!(this.dynamicHeaderView != null))
            return;

        try
        {
            // HeaderState view mode 4 hides the whole header but still lets the fill run, so
            // content is current when it reappears.
            if (HeaderState.getViewMode() == 4)
            {
                dynamicHeaderView.setVisibility(View.GONE);
            }
            else
            {
                dynamicHeaderView.setVisibility(View.VISIBLE);
            }

            if (!fillSarHeader(trip))
            {
                // With no sign shown, the SAR views are hidden, the alert's top margin is reset to
                // navigation_alert_margin_top (undoing the margin applyHeaderMargins sets in
                // portrait), and the normal container comes back.
                sarContainerImage.setVisibility(View.GONE);
                sarTurnsView.setVisibility(View.GONE);

                // alertView
                ((FrameLayout.LayoutParams) alertView.getLayoutParams()).topMargin = this.context.getResources()
                        .getDimensionPixelSize(R.dimen.navigation_alert_margin_top);
                normalContainerView.setVisibility(View.VISIBLE);
                NavigationState state = trip.getNavigationState();
                double dist = state.getTurnRemainDistance();
                // Same clamp as elsewhere: a negative or NaN remaining distance shows as 0.
                if (!(dist >= 0)) dist = 0;
                DistanceText text = DistanceText.of(this.context, dist);
                distanceText.setText(text.formatted.value.trim());
                distanceUnitText.setText(text.formatted.unit.trim());
                String primary = NavHelper.getPrimaryRoad(this.context, trip);
                String secondary = NavHelper.getSecondaryRoad(this.context, trip);


                // Stopping the scroll on a maneuver change keeps a long old street name from
                // scrolling into the new one; the cast needs the layout's street view to be a
                // TextViewWithScroll, or the exception handler below logs the failure.
                if (this.lastManeuverNumber != trip.getNavigationState().getCurrManeuverNumber())
                {
                    this.lastManeuverNumber = trip.getNavigationState().getCurrManeuverNumber();
                    ((TextViewWithScroll) currentStreetText).stopScroll();
                }
                
                currentStreetText.setText(NavHelper.formatRoadName(primary));
                if (secondary == null || secondary.equals(""))
                {
                    secondaryStreetText.setVisibility(View.INVISIBLE);
                }
                else
                {

                    secondaryStreetText.setVisibility(View.VISIBLE);
                    secondaryStreetText.setText(secondary);
                }

                String laneImageId = NavHelper.getLaneImageId(trip);

                if (laneImageId != null)
                {
                    Bitmap bmp = DetourHelper.getTurnImage(this.context, laneImageId);
                    turnImage.setImageBitmap(bmp);
                    turnImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    turnImage.setVisibility(View.GONE);
                }

                // The next-turn area shows only when the state names a stack image and
                // DetourHelper resolves it; the distance is logged whenever it is shown.
                String stackImageId = state.getStackImageId();
                Bitmap stackBmp = (stackImageId == null) ? null : DetourHelper.getTurnImage(this.context, stackImageId);

                if (stackBmp == null)
                {
                    nextTurnView.setVisibility(View.GONE);
                }
                else
                {
                    nextTurnImage.setImageBitmap(stackBmp);
                    nextTurnView.setVisibility(View.VISIBLE);
                    Logger.info("STACKTURN", "distance to turn:" + dist);
                }
            }
            // Runs on both the SAR and normal paths, so the alert is refreshed even when a sign
            // covers the normal container.
            this.alertView.updateAlertFor(trip, new byte[] {});
        }
        catch (Exception e)
        {
            Logger.error(e);
        }

    }

    /**
     * Shows the overhead-sign image according to the HeaderState sign state and returns true only
     * when it was displayed. State 0 finishes the sign's playback and returns false, state 1
     * reuses the current bitmap, and state 2 builds a new one; any other state, including -1,
     * returns false. Exceptions are logged and also give false.
     */
    private boolean fillSarHeader(ITrip trip)
    {
        boolean sarDisplayed = false;

        try
        {
            switch (HeaderState.getSignState())
            {
                // State 0 means updateOverheadState saw the same sign again while in state 0;
                // playback is reported done, hideAlert runs, and the normal header is shown.
                case 0:
                    trip.getNavigationState().getOverheadSignInformation().onDonePlaying();
                    hideAlert();
                    return sarDisplayed;

                // State 1 keeps the bitmap built earlier and only refreshes distance and lane
                // image below.
                case 1:
                    break;

                // The old bitmap is recycled before its replacement is built; the -1 argument goes
                // unchanged to NavHelper.getStackBitmap.
                case 2:
                    if (stackBitmap != null)
                    {
                        stackBitmap.recycle();
                    }
                    stackBitmap = NavHelper.getStackBitmap(this.context, trip, -1);
                    if (stackBitmap == null || stackBitmap.isRecycled())
                    {
                        // When no usable bitmap comes back, the sign state is reset to -1 with no
                        // name, so the next update starts over from state 2 if a sign is still
                        // present.
                        HeaderState.setSignState(-1);
                        HeaderState.setSignName((String) null);
                        return false;
                    }
                    else
                    {
                        sarContainerImage.setImageBitmap(stackBitmap);
                    }
                    break;

                default:
                    return false;
            }

            // Turn distance.
            double dist = trip.getNavigationState().getTurnRemainDistance();
            if (!(dist >= 0)) dist = 0;
            DistanceText text = DistanceText.of(this.context, dist);
            sarDistanceText.setText(text.formatted.value.trim());
            sarDistanceUnitText.setText(text.formatted.unit.trim());

            // Lane image.
            String laneImageId = NavHelper.getLaneImageId(trip);
            // The lane image is hidden with GONE when the trip has no lane image id.
            if (laneImageId != null)
            {
                Bitmap bmp = DetourHelper.getTurnImage(this.context, laneImageId);
                sarTurnImage.setImageBitmap(bmp);
                sarTurnImage.setVisibility(View.VISIBLE);
            }
            else
            {
                sarTurnImage.setVisibility(View.GONE);
            }

            // Swapping the containers here, after every widget is filled, means the SAR layout
            // never appears half-filled.
            sarContainerImage.setVisibility(View.VISIBLE);
            sarTurnsView.setVisibility(View.VISIBLE);
            normalContainerView.setVisibility(View.GONE);

            // Margins are applied on each display because the orientation may have changed since
            // the last pass.
            applyHeaderMargins(CommonUtils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE);

            sarDisplayed = true;

        }
        catch (Exception e)
        {
            Logger.error(e);
        }

        return sarDisplayed;

    }

    /**
     * Sizes the SAR image and its side padding from DisplaySettings for the given orientation,
     * then sets the alert behaviour: landscape calls showAlert, and portrait calls hideAlert and
     * moves the alert below the sign image.
     */
    private void applyHeaderMargins(boolean landscape)
    {
        int turnheight = 0, sidemargin = 0;

        DisplaySettings settings = AppContext.get(context).getDisplaySettings();

        if (landscape)
        {
            turnheight = settings.getLandscapeTurnHeight();
            sidemargin = settings.getLandscapeSideMargin();
        }
        else
        {
            turnheight = settings.getPortraitTurnHeight();
            sidemargin = settings.getPortraitSideMargin();
        }

        if (sarContainerImage != null)
        {
            // Inside a LinearLayout subclass the bare LayoutParams resolves to
            // LinearLayout.LayoutParams, so the SAR image's layout params must be of that type.
            LayoutParams lp = (LayoutParams) sarContainerImage.getLayoutParams();
            lp.height = turnheight;
            // The parent's top and bottom padding are read back and kept, so only the left and
            // right padding change.
            LinearLayout l = (LinearLayout) sarContainerImage.getParent();
            if (l != null)
            {
                l.setPadding(sidemargin, l.getPaddingTop(), sidemargin, l.getPaddingBottom());
            }
        }

        if (this.alertView != null)
        {
            if (landscape)
            {
                showAlert();
            }
            else
            {
                hideAlert();
                FrameLayout.LayoutParams l = (android.widget.FrameLayout.LayoutParams) this.alertView
                        .getLayoutParams();
                // Portrait top margin is the turn height plus half the SAR next-turn height: with
                // a turn height of 200 px and a 60 px dimension, the margin is 200 + 30 = 230 px.
                int height = (int) context.getResources().getDimension(R.dimen.navigation_nextturn_height_sar) / 2;
                l.topMargin = turnheight + height;
            }
        }
    }

    /**
     * Shows only the turn-remaining distance and updates the alert; the street and image widgets
     * keep their previous content.
     */
    private void fillTurnMapHeader(ITrip trip)
    {
        NavigationState state = trip.getNavigationState();

        double dist = state.getTurnRemainDistance();

        DistanceText text = DistanceText.of(this.context, dist);

        Logger.debug(this, "fillTurnMapHeader distance" + text.formatted.value);
        distanceText.setText(text.formatted.value.trim());
        distanceUnitText.setText(text.formatted.unit.trim());
        this.alertView.updateAlertFor(trip, new byte[] {});

    }

    /**
     * Advances the overhead-sign state machine in HeaderState from the trip's current sign name,
     * which fillSarHeader then reads. No state or no sign resets it to -1; a new or changed sign
     * goes to state 2; the same sign seen again moves state 1 or 2 to state 1 (unless firstUpdate
     * is set) and keeps state 0 at 0.
     */
    private void updateOverheadState(ITrip trip)
    {
        Logger.debug("", " state=" + HeaderState.getSignState() + " sarname="
                + HeaderState.getSignName());

        // Clearing to -1 makes fillSarHeader take its default branch and return false, so the
        // normal header is shown.
        if (trip.getNavigationState() == null || !NavHelper.hasOverheadSign(trip))
        {
            HeaderState.setSignState(-1);
            HeaderState.setSignName((String) null);
            return;
        }

        String nextSignName = trip.getNavigationState().getOverheadSignInformation().getOverheadSignName();

        // Default of 2 means any sign not matched below, such as one seen for the first time from
        // state -1, gets a fresh bitmap.
        int newState = 2;

        switch (HeaderState.getSignState())
        {
            case -1:
                break;

            // Example: in state 0 with sign "A" stored, seeing "A" again keeps state 0, while
            // seeing "B" moves to state 2 and builds B's image.
            case 0:
                if (HeaderState.getSignName().equalsIgnoreCase(nextSignName) && HeaderState.getSignName() != null)
                {
                    newState = 0;
                }
                break;

            // Example: in state 2 with "A" stored and firstUpdate false, seeing "A" again moves to
            // state 1 and reuses the bitmap; seeing "B" stays at 2 and rebuilds it.
            case 1:
            case 2:
                if (HeaderState.getSignName().equalsIgnoreCase(nextSignName) && HeaderState.getSignName() != null
                        && !firstUpdate)
                {
                    newState = 1;
                }
                break;

            // An unexpected stored state is logged and moved to 1, which makes fillSarHeader reuse
            // whatever bitmap it holds.
            default:
                Logger.error(this, "Wrong Case .");
                newState = 1;
                break;

        }
        // The name is always stored, so the next call compares against the sign just seen.
        HeaderState.setSignState(newState);
        HeaderState.setSignName(nextSignName);        
    }

    /**
     * Fills the route summary with a time and distance line and, when the route has traffic, a
     * traffic line. It uses first-fix or no-fix texts depending on the navigation state, and logs
     * and swallows errors.
     */
    private void fillRouteSummary(ITrip trip)
    {
        
        try{
            // Walking trips hide the second line and center a bold first line, but the traffic
            // branch below may still show the second line again.
            if (NavHelper.isWalking(trip))
            {
                secondText.setVisibility(View.GONE);
                firstText.setTypeface(Typeface.DEFAULT_BOLD);
                firstText.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
            }
            
            if (trip.getNavigationState().isFirstFixDone())
            {
                // The time and distance parts are joined with four spaces on one line.
                firstText.setText(NavHelper.getTimeText(context, trip) + "    "
                        + NavHelper.getDistanceSummary(context, trip.getNavigationState()));
            }
            else
            {
                firstText.setText(NavHelper.getNoFixTimeText(context, trip) + "    "
                        + NavHelper.getNoFixDistanceText(context, trip));
            }
            
            // With no traffic the second line is removed and the first is centered; otherwise the
            // traffic text is chosen by whether the first fix is done.
            if (trip.getRouteInfo().hasNoTraffic())
            {
                secondText.setVisibility(View.GONE);
                firstText.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
            }
            else
            {
                
                if (trip.getNavigationState().isFirstFixDone())
                    this.secondText.setText(NavHelper.getTrafficText(this.context, trip));
                else
                    this.secondText.setText(NavHelper.getNoTrafficText(this.context, trip.getRouteInfo()));
                
                secondText.setVisibility(View.VISIBLE);
            }

        }
        catch (Exception e)
        {
            Logger.error(this, e.toString());
            Logger.error(e);
        }

        
    }

    /**
     * Calls resumeAlerts on the alert view when one is bound.
     */
    void hideAlert()
    {
        if (this.alertView != null)
        {
            this.alertView.resumeAlerts();
        }
    }

    void setCallback(HeaderCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Entry point for trip updates: the sign state is advanced first so every fill reads the
     * current state, then the mode picks the fill. Modes not listed here, such as 4, 9 or 11, are
     * not refreshed by updates.
     */
    @Override
    public void onTripUpdate(ITrip trip)
    {

        updateOverheadState(trip);

        if (this.mode == 1
                || this.mode == 7)
        {
            fillNavigationHeader(trip);
        }
        else if (this.mode == 6)
        {
            fillRouteSummary(trip);
        }
        else if (this.mode == 2)
        {
            Logger.debug(this, "fillStartUpHeader onGetITripInfo distance");
            fillStartUpHeader(trip);
        }
        else if (this.mode == 3)
        {
            fillLandscapeHeader(trip);
        }
        else if (this.mode == 12)
        {
            fillTurnMapHeader(trip);
        }
    }

    /**
     * Passes an alert type straight to the bound alert view; nothing happens while none is bound.
     */
    void updateAlert(ITrip trip, byte alertType)
    {
        if (this.alertView != null)
        {
            this.alertView.showAlertType(trip, alertType);
        }
    }

    /**
     * Records the mode and, for modes 4, 5, 6, 7 and 9, inflates that mode's layout, binds its
     * texts and arrows, and adds it as this view's child. Modes 1, 2, 3 and 12 inflate nothing
     * here, because getHeaderView builds their views; any other value, including 11, is logged as
     * unknown.
     */
    public void setMode(short mode)
    {
        this.mode = mode;
        switch (this.mode)
        {
            case 5:
            case 6:
            case 9:
                modeHeaderView = View.inflate(context, R.layout.navigation_routeinfo_header, null);
                break;
            case 7:
                modeHeaderView = View.inflate(context, R.layout.navigation_dashboard_header, null);
                break;
            case 4:
                modeHeaderView = View.inflate(context, R.layout.navigation_arrive_header, null);
                break;
            case 1:
            case 2:
            case 3:
            case 12:
                break;
            default:
                Logger.error(this, "Unknown mode ." + this.mode);
                break;
        }

        // modeHeaderView stays null for the modes that inflate nothing, so this block is skipped
        // for them.
        if (modeHeaderView != null)
        {
            firstText = (TextView) modeHeaderView.findViewById(R.id.firsttext);
            secondText = (TextView) modeHeaderView.findViewById(R.id.secondtext);
            if (firstText != null)
                firstText.setTypeface(Typeface.DEFAULT_BOLD);
            if (secondText != null)
                secondText.setTypeface(Typeface.DEFAULT_BOLD);

            // Mode 5 shows one centered bold line: the second text is removed and the first fills
            // the width with centered gravity.
            if (this.mode == 5)
            {
                secondText.setVisibility(View.GONE);
                firstText.setTypeface(Typeface.DEFAULT_BOLD);
                firstText.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
            }
            
            // Mode 9 centers the first line the same way but keeps its earlier typeface setting.
            if (this.mode == 9)
            {
                secondText.setVisibility(View.GONE);
                firstText.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
            }
            
            // Here LayoutParams is LinearLayout.LayoutParams, and the header fills this view in
            // both directions.
            addView(modeHeaderView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

            // Arrow listeners are attached only when the inflated layout has arrow views, since
            // not every mode's layout binds them here.
            leftArrowView = modeHeaderView.findViewById(R.id.leftarrowbutton);
            rightArrowView = modeHeaderView.findViewById(R.id.rightarrowbutton);

            if (leftArrowView != null)
            {
                leftArrowView.setOnClickListener(new DynamicLeftArrowListener(this));
            }
            if (rightArrowView != null)
            {
                rightArrowView.setOnClickListener(new DynamicRightArrowListener(this));
            }
        }
        
        // Any mode other than 1 hides a dynamic header inflated earlier on this instance.
        if (this.mode != 1)
        {
            if (dynamicHeaderView != null)
            {
                dynamicHeaderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the left arrow. Walking trips always remove it; showing is skipped while
     * HeaderState is locked, so the arrow keeps its current visibility then; hiding uses INVISIBLE
     * so the layout keeps its space.
     */
    void setLeftArrowVisible(boolean b)
    {
        NavigationMainActivity nav = (NavigationMainActivity) this.context;
        ITrip trip = nav.getTrip();

        if (NavHelper.isWalking(trip))
        {
            this.leftArrowView.setVisibility(View.GONE);
        }
        else if (leftArrowView != null)
        {
            if (b)
            {
                if (!HeaderState.isLocked())
                {
                    this.leftArrowView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                this.leftArrowView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Records this mode as the header id in HeaderState and returns the lazily built view for
     * modes 1, 2, 3, 11 and 12, or null for modes whose view setMode already added.
     */
    View getHeaderView(ITrip trip)
    {
        HeaderState.setHeaderId(this.mode);
        return (this.mode == 1) ? 
                createSarHeader(trip) :
                    (this.mode == 2) ?
                            createStartUpView(trip) :
                                (this.mode == 3)
                                    ? createLandscapeHeader(trip) :
                                        (this.mode == 11
                                                || this.mode == 12) ? 
                                                        createDynamicHeader(trip) : null;

    }

    /**
     * Calls suppressAlerts on the alert view when one is bound.
     */
    void showAlert()
    {
        if (this.alertView != null)
        {
            this.alertView.suppressAlerts();
        }
    }

    /**
     * Same rules as setLeftArrowVisible, applied to the right arrow.
     */
    void setRightArrowVisible(boolean b)
    {
        NavigationMainActivity nav = (NavigationMainActivity) this.context;
        ITrip trip = nav.getTrip();

        if (NavHelper.isWalking(trip))
        {
            this.rightArrowView.setVisibility(View.GONE);
        }
        else if (rightArrowView != null)
        {
            if (b)
            {
                if (!HeaderState.isLocked())
                {
                    this.rightArrowView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                rightArrowView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inflates the start-up header once, with the secondary street hidden, the next-turn area
     * removed and the start_up image fixed, then hides arrows for walking trips and fills it on
     * every call.
     */
    View createStartUpView(ITrip trip)
    {
        if (startUpHeaderView == null)
        {
            startUpHeaderView = View.inflate(context, R.layout.navigation_new_dynamic_header, null);

            startUpStreetText = (TextView) startUpHeaderView.findViewById(R.id.nav_dyn_current_street);
            startUpDistanceText = (TextView) startUpHeaderView.findViewById(R.id.nav_dyn_header_dis);
            startUpDistanceUnitText = (TextView) startUpHeaderView.findViewById(R.id.nav_dyn_header_dis_unit);
            this.alertView = (NavigationAlertView) startUpHeaderView.findViewById(R.id.navigator_alert);

            startUpHeaderView.findViewById(R.id.nav_dyn_current_sec_street).setVisibility(View.INVISIBLE);
            startUpHeaderView.findViewById(R.id.nav_dyn_next).setVisibility(View.GONE);
            leftArrowView = startUpHeaderView.findViewById(R.id.leftarrowbutton);
            rightArrowView = startUpHeaderView.findViewById(R.id.rightarrowbutton);
            leftArrowView.setOnClickListener(new DynamicLeftArrowListener(this));
            rightArrowView.setOnClickListener(new DynamicRightArrowListener(this));
            ((ImageView) startUpHeaderView.findViewById(R.id.nav_dyn_header_turn_img))
                    .setImageResource(R.drawable.start_up);
        }
        hideArrowsIfNeeded(trip);
        Logger.debug(this, "fillStartUpHeader createStartUpHeader distance");
        fillStartUpHeader(trip);
        return startUpHeaderView;
    }

    /**
     * Removes both arrows while HeaderState is locked; when it is not locked, nothing changes.
     */
    public void hideArrowsWhenBusy()
    {
        if(HeaderState.isLocked())
        {
            if (leftArrowView != null)
            {
                leftArrowView.setVisibility(View.GONE);
            }

            if (rightArrowView != null)
            {
                rightArrowView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or removes the second line, centering the first when it is removed, then re-adds the
     * mode view with WRAP_CONTENT height instead of the FILL_PARENT used by setMode.
     */
    void setSecondTextVisible(boolean b)
    {
    	if (b)
    	{
    		secondText.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		secondText.setVisibility(View.GONE);
    		firstText.setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
    	}
            
        // Children are removed first because adding a view that already has a parent throws an
        // IllegalStateException.
        removeAllViews();

        addView(modeHeaderView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Does the first fill after construction, based on the mode. Mode 2 is filled later by
     * createStartUpView, so here it only logs; modes 5, 6 and 11 reach the default branch and are
     * logged as unknown.
     */
    public void populateControls(ITrip trip)
    {
        switch (this.mode)
        {
            case 1:
            case 12:
                fillNavigationHeader(trip);
                break;
            case 2:
                Logger.debug(this, "fillStartUpHeader populateControls distance");
                break;
            case 3:
            case 7:
                fillNavigationHeader(trip);
                break;
            case 4:
                fillArriveHeader(trip);

                break;
            case 9:
                fillRouteInfoHeader(trip);

                break;
            default:
                Logger.error(this, "Unknown mode ." + this.mode);

                break;
        }

    }

    /**
     * Asks ForwardAction whether stepping from the activity's current mode has a target, using
     * byte 1 for the right arrow and byte 0 for the left. A target of NONE hides that arrow, and
     * any other target asks for it to be shown, subject to the walking and lock rules in the
     * setters.
     */
    public void updateArrowVisibility(ITrip trip)
    {

        if (ForwardAction.create(((NavigationMainActivity) this.context).getMode(),
                (byte) 1, (short) 2, trip).getTargetMode() == ForwardAction.NONE)
        {
            setRightArrowVisible(false);
        }
        else
        {
            setRightArrowVisible(true);
        }

        if (ForwardAction.create(((NavigationMainActivity) this.context).getMode(),
                (byte) 0, (short) 2, trip).getTargetMode() == ForwardAction.NONE)
        {
            setLeftArrowVisible(false);
        }
        else
        {
            setLeftArrowVisible(true);
        }

    }
}
