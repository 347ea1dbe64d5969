/*
 * Shows a trip's route summary inside the navigation activity and switches it between a text
 * preview, an on-map navigating view and a recalculating view. setViewMode rebuilds the header,
 * toggles the panels and then calls onTripUpdate, which fills the text summary in preview mode or
 * redraws the route on the map in the other modes. Map renderer events set the shared fitPending
 * and routeReady flags, which decide when the map zooms to the route and when time and distance
 * text may show. hasTrafficIncidents must run before showIncidentList, because it stores the
 * visible incidents in the data cache and records the id that the list launcher receives.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.CustomLinkGroup;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.ui.tilemap.android.TileMapView;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

public class RouteSummaryView extends LinearLayout implements TripListener
{

    TileMapView mapView;

    private NavigatorHeaderView header;

    private TableLayout textInfoTable;

    private FrameLayout mapInfoLayout;

    LinearLayout zoomButtonLayout;

    private TextView endNameView;

    private CustomLinkGroup endPhoneGroup;

    private TextView startNameView;

    private CustomLinkGroup startPhoneGroup;

    private TextView processInfoView;

    private TextView delayInfoView;

    private ImageView delayIcon;

    ImageButton showAsMapButton;

    ImageButton incidentsButton;

    private LinearLayout incidentsLayout;

    ImageButton shareButton;

    /**
     * True means the next route data event from the renderer should zoom the map to the whole
     * route; that event clears it after zooming.
     */
    boolean fitPending = true;

    ITrip trip;

    TextView trafficText;
    
    /**
     * Set when route data arrives and cleared when the renderer asks for a recalculation; it
     * decides whether releasing a selected pin shows the time and distance text again.
     */
    private boolean routeReady;
    
    Context context;
    
    private LinearLayout buttonBar;
    
    /**
     * Cache id of the last stored list of visible incidents, passed to the incident list screen;
     * -999 when no traffic cache entry was found.
     */
    private int incidentRequestId;
    
    private OnClickListener clickListener = new OnClickListener() {

        public void onClick(View clickedView)
        {
            if (clickedView == showAsMapButton)
            {
               // Switching to navigating mode hides the text table and button bar and shows the
               // map panel with zoom buttons.
               setViewMode(MODE_NAVIGATING);
            }

            if (clickedView == incidentsButton)
            {
                // Its return value is ignored; the call is made to refresh incidentRequestId so
                // that the list opened next shows the incidents in the current map view.
                hasTrafficIncidents();
                showIncidentList();
            }

            if (clickedView == shareButton)
            {
                NavigationLauncher.share((NavigationMainActivity)context, 23, RouteSummaryView.this, 2, 0);
            }

        }

    };
    
    private boolean isRouteReady()
    {
		return routeReady;
	}

    public RouteSummaryView(NavigationMainActivity activity, Handler handler, byte default_mode)
    {
        super(activity);
        this.context=activity;
        setOrientation(LinearLayout.VERTICAL);
        
        setBackgroundResource(R.color.black);
                
        // add summary and map layout
        View content = LayoutInflater.from(activity).inflate(R.layout.navigation_route_summary, null);
        addView(content, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        DialogUtil.adjustLayout(activity, R.id.navigation_route_sum_parent, content);
        content.requestFocus();
        trafficText = (TextView) content.findViewById(R.id.trip_summary_traffic);

        textInfoTable = (TableLayout)content.findViewById(R.id.navigation_route_sum_text_info);
        mapInfoLayout = (FrameLayout)content.findViewById(R.id.navigation_route_sum_map_info);
        mapView = (TileMapView) content.findViewById(R.id.navigation_route_sum_map);
        zoomButtonLayout = (LinearLayout)content.findViewById(R.id.navigation_detour_compare_zoom_btn);
        mapView.getSettings().setZoomBar(content.findViewById(R.id.zoom_level_seek_bar));
        if (mapView != null)
        {
            mapView.getRenderer().setGesturesEnabled(true);
            mapView.setMapEventListener(new TileMapRendererAdapter() {
                public void onRouteDataUpdateEvent()
                {
                    // Route data arriving marks the route ready, and the map zooms to the route
                    // only when a fit is pending and no overlay is active, so it zooms once per
                    // pending fit.
                    routeReady = true;
                    if (fitPending && isRouteReady() && !isMapOverlayActive())
                    {
                    	mapView.getRenderer().zoomToRoute(trip.getRouteInfo());
                        fitPending = false;
                    } 
                }

                public void onRouteRequestEvent()
                {
                    // A new route request marks a fit pending so that the following route data
                    // event zooms to the new route.
                    fitPending = true;
                }

                @Override
                public void onSelectedPinReleased()
                {
                  // Time and distance text returns after a pin is released only while the route is
                  // ready; during a pending recalculation it stays hidden.
                  if (isRouteReady())
                   processInfoView.setVisibility(VISIBLE);
                }

                @Override
                public void onSelectedPinTapped()
                {
                    // The time and distance text is hidden while a map pin is selected.
                    processInfoView.setVisibility(INVISIBLE);
                }
                
                public void onRecalcRequiredEvent() 
                {
                    // Clearing routeReady keeps stale time and distance text hidden on pin
                    // release; online shows the recalc indicator in place of the process info and
                    // delay icon, offline does the reverse.
                    routeReady = false;
                    if(AppContext.getInstance().isOnline())
                    {
                    findViewById(R.id.trip_summary_recalc_on_call).setVisibility(View.VISIBLE);
                    findViewById(R.id.navigation_route_sum_process_info).setVisibility(View.GONE);
                    findViewById(R.id.navigation_route_sum_delay_icon).setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                       findViewById(R.id.trip_summary_recalc_on_call).setVisibility(View.GONE);
                       findViewById(R.id.navigation_route_sum_process_info).setVisibility(View.VISIBLE);
                       findViewById(R.id.navigation_route_sum_delay_icon).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        endNameView = (TextView) content.findViewById(R.id.navigation_route_sum_end_name);
        if (endNameView != null)
        {
            endNameView.setText("");
        }
        
        // The phone link group is built in code and appended to the end_phone_detail container;
        // its text stays empty until updateSummary fills it or hides the container.
        this.endPhoneGroup = new CustomLinkGroup(context,null) ;
        endPhoneGroup.setText("");
        endPhoneGroup.setLinkType(0);
        LinearLayout outer=(LinearLayout) content.findViewById(R.id.end_phone_detail);
        outer.addView(endPhoneGroup);
        
        startNameView = (TextView) content.findViewById(R.id.navigation_route_sum_start_name);
        startNameView.setText("");
        
        // The start phone group is built the same way, and only its container gets the extra left
        // padding.
        this.startPhoneGroup = new CustomLinkGroup(context,null) ;
        startPhoneGroup.setText("");
        startPhoneGroup.setLinkType(0);
        outer=(LinearLayout) content.findViewById(R.id.start_phone_detail);
        ((LinearLayout) content.findViewById(R.id.start_phone_detail)).setPadding(8, 0, 0, 0);
        outer.addView(startPhoneGroup); 
        
        processInfoView = (TextView) content.findViewById(R.id.navigation_route_sum_process_info);
        if (processInfoView != null)
        {
            processInfoView.setText("");
        }
         delayInfoView = (TextView) content.findViewById(R.id.navigation_route_sum_process_info_2);
        if (delayInfoView != null)
        {
            delayInfoView.setText("");
        }
         delayIcon = (ImageView) content.findViewById(R.id.navigation_route_sum_delay_icon);

        // start and end labels
        TextView destinationLabel = (TextView) content.findViewById(R.id.navigation_route_sum_end);
        if (destinationLabel != null)
        {
            destinationLabel.setText(activity.getString(R.string.IDS_END) + ": ");
        }
        TextView startLabel = (TextView) content.findViewById(R.id.navigation_route_sum_start);
        if (startLabel != null)
        {
            startLabel.setText(activity.getString(R.string.IDS_START) + ": ");
        }

       showAsMapButton=(ImageButton)content.findViewById(R.id.btn_shoe_asmap);
       showAsMapButton.setOnClickListener(clickListener);

       incidentsButton=(ImageButton)content.findViewById(R.id.btn_incidents);
       incidentsLayout=(LinearLayout)content.findViewById(R.id.btn_incidents_layout);
       incidentsButton.setOnClickListener(clickListener);
       
       shareButton=(ImageButton)content.findViewById(R.id.btn_share);
       shareButton.setOnClickListener(clickListener);
       
       // button backgrounds
       
       ViewParent soaBgLayout = showAsMapButton.getParent();
       ViewParent shareBgLayout = shareButton.getParent();
       // Left and right footer backgrounds are applied only when both buttons sit directly in
       // ViewGroup parents.
       if (soaBgLayout instanceof ViewGroup && shareBgLayout instanceof ViewGroup)
       {
           ((ViewGroup)soaBgLayout).setBackgroundResource(R.drawable.footerback_button_left);
           ((ViewGroup)shareBgLayout).setBackgroundResource(R.drawable.footerback_button_right);
       }
        
        // D-pad focus chain across the button bar runs show-as-map, incidents, share in that
        // order.
        showAsMapButton.setOnKeyListener(new OnKeyListener()
           {

            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    incidentsButton.requestFocus();
                    return true;
                }
                return false;
            }
           });

        incidentsButton.setOnKeyListener(new OnKeyListener()
           {

            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                {
                    showAsMapButton.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    shareButton.requestFocus();
                    return true;
                }
                return false;
            }
           });

        shareButton.setOnKeyListener(new OnKeyListener()
           {

            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                {
                    // The incidents button can be hidden by onTripUpdate, so moving left from
                    // share skips straight to show-as-map when the incidents layout is not
                    // visible.
                    if (incidentsLayout.getVisibility() == View.VISIBLE)
                    {
                        incidentsButton.requestFocus();
                        return true;
                    }
                    else
                    {
                        showAsMapButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
           });

        buttonBar=(LinearLayout)content.findViewById(R.id.btn_bar_parent);
        buttonBar.setVisibility(VISIBLE);
        
        // viewMode starts at MODE_NONE, so this call always takes effect; the trip is still null
        // here, so its onTripUpdate call returns without filling content.
        setViewMode(CommonUtils.isRecalculationPending() ? MODE_RECALCULATING : MODE_ROUTE_PREVIEW);
        
        // The screen stays awake as long as this view is shown.
        setKeepScreenOn(true);

    }

    public RouteSummaryView(NavigationMainActivity activity, Handler handler, ITrip trip, byte default_mode)
    {
        // The delegated constructor already ran setViewMode, whose onTripUpdate call saw a null
        // trip and returned early. The trip is therefore stored here and the update is run again.
        this(activity, handler, default_mode);
        this.trip = trip;
        onTripUpdate(trip);
    }

    /**
     * Fills the preview panel with start and end addresses and phones, remaining time and
     * distance, and the traffic delay, then forwards the trip to the header.
     */
    private void updateSummary(ITrip trip)
    {
        Place currLoc, dest;
        double distance, time, delay;
        boolean isNoTrafficRouteInfo = trip.getRouteInfo().hasNoTraffic();
        
        currLoc = DetourHelper.getStartPlace(trip);
        dest = trip.getRouteParameters().getDestination();
        // For these three destination location types the shown destination comes from DetourHelper
        // instead of the route parameters.
        if (dest.getLocation().getType() == 0
                || dest.getLocation().getType() == 5
                || dest.getLocation().getType() == 4) 
        {
            dest = DetourHelper.getDestinationPlace(trip);
        }
        
        distance = trip.getNavigationState().getTripRemainDistance();
        time = trip.getNavigationState().getTripRemainTime();
        // Delay minutes become seconds so they match the unit of getTotalTripDelaySeconds in the
        // fallback; for example 4 minutes gives 240.
        delay = DetourHelper.getDelayMinutes(trip) * 60L;
        
        if(distance == 0.0)
        {
        	// fall back to the route totals
        	distance = trip.getRouteInfo().getTotalDistance();
        	time = trip.getRouteInfo().getTotalTime();
        	// In the fallback all three values come from the route totals, so time, distance and
        	// delay always stay consistent with each other.
        	delay = trip.getRouteInfo().getTotalTripDelaySeconds(0);
        }
        
        // update name and phone for start
        if (startNameView != null)
        {
            String startText = CommonUtils.formatAddress(currLoc.getLocation());
            startNameView.setText(startText);
        }
        // update phone group for start
        if (startPhoneGroup != null)
        {
            // A CurrentLocation start shows its raw phone text, any other place shows its first
            // phone number formatted; with no phone the whole container is hidden, and nothing in
            // this class shows it again.
            if (currLoc instanceof CurrentLocation) 
            {
                String phone_num = ((CurrentLocation) currLoc).getPhone();
                if (phone_num != null && phone_num.length() > 0)
                {
                    startPhoneGroup.setText(phone_num);
                }
                else
                {
                    View view = findViewById(R.id.start_phone_detail);
                    if (view != null)
                    {
                        view.setVisibility(View.GONE);
                    }
                }
            } 
            else 
            {
            	if( currLoc.getPhoneNumberCount() >0 )
            		startPhoneGroup.setText(CommonUtils.formatPhoneNumber(currLoc.getPhoneNumber(0)));
            	 else
                 {
                     View view = findViewById(R.id.start_phone_detail);
                     if (view != null)
                     {
                         view.setVisibility(View.GONE);
                     }
                 }
            }
           
        }
        
        if (processInfoView != null)
        {
            String text = CommonUtils.formatTime(context, (long) time) + " " + CommonUtils.formatDistance(context, distance);
            processInfoView.setText(text);
        }

        if (delayInfoView != null)
        {
            // Without traffic data the delay text is made INVISIBLE, keeping its space; with
            // traffic it is GONE when a recalculation is needed, yet its text is still refreshed.
            if (isNoTrafficRouteInfo)
            {
                delayInfoView.setVisibility(INVISIBLE);
            }
            else
            {
                if (DetourHelper.needsRecalculation(trip)) 
                {
                    delayInfoView.setVisibility(View.GONE);
                } 
                else 
                {
                    delayInfoView.setVisibility(View.VISIBLE);
                }
                String text =  context.getString(R.string.IDS_DELAY) + ": " + CommonUtils.formatTime(context, (long) delay);
                delayInfoView.setText(text);
            }
        }
        String title = trip.getRouteInfo().getDestination().getName();
        // A non-empty destination name goes on its own line above the address; for example "Home"
        // gives "Home\n" followed by the formatted address, while a null or empty name gives the
        // address alone.
        String prefix = (title != null && title.length() > 0) ? title + "\n" : "";
        if (endNameView != null)
        {
            endNameView.setText(prefix + CommonUtils.formatAddress(dest.getLocation()));
        }
           
        // update phone group for destination
        if (endPhoneGroup != null)
        {
            // Destination phone follows the same rule as the start phone and hides the
            // end_phone_detail container when there is none.
            if (dest instanceof CurrentLocation) 
            {
                String phone_num = ((CurrentLocation) dest).getPhone();
                if (phone_num != null && phone_num.length() > 0)
                {
                    endPhoneGroup.setText(phone_num);
                }
                else
                {
                    View view = findViewById(R.id.end_phone_detail);
                    if (view != null)
                    {
                        view.setVisibility(View.GONE);
                    }
                }
            } 
            else 
            {
            	if( dest.getPhoneNumberCount() >0 )
            		endPhoneGroup.setText(CommonUtils.formatPhoneNumber(dest.getPhoneNumber(0)));
            	 else
                 {
                     View view = findViewById(R.id.end_phone_detail);
                     if (view != null)
                     {
                         view.setVisibility(View.GONE);
                     }
                 }
            }
            
        }
        if (delayIcon!=null)
        {
            // Without traffic data the delay icon is hidden; otherwise DetourHelper picks the icon
            // for the current delay.
            if (isNoTrafficRouteInfo)
            {
                delayIcon.setVisibility(INVISIBLE);
            }
            else
            {
                delayIcon.setImageResource(DetourHelper.getDelayIconResource(trip));
            }
        }
        if(header != null)
        {
        	header.onTripUpdate(trip);
        }
    }

    /**
     * Redraws the route on the map only after the navigation state has a current position fix,
     * then updates the header.
     */
    private void updateTripMap(ITrip trip)
    {
    	if (mapView != null && trip.getNavigationState().getCurrentFix() != null)
    	{
    		mapView.getRenderer().showRoute(true, trip.getRouteInfo().getRouteID(), trip.getRouteInfo(), 0, null);
    	}
        
        header.onTripUpdate(trip);
    }

    /**
     * Does nothing while a fit is already pending; otherwise zooms now and sets fitPending, so the
     * next route data event zooms once more and clears it.
     */
    final void refreshRouteOverlay(ITrip trip)
    {
        if (fitPending || mapView == null)
        {
            return;
        }
        mapView.getRenderer().zoomToRoute(trip.getRouteInfo());
        fitPending = true;

    }

    /**
     * Without a map view no overlay can be active, so this returns false.
     */
    private boolean isMapOverlayActive()
    {
        return mapView != null ? mapView.getRenderer().isOverlayActive() : false;
    }
    
    /**
     * Collects the cached traffic incidents that lie inside the current map view, sorts them by
     * delay, stores them as a new cache entry and returns whether any were found.
     */
    private boolean hasTrafficIncidents()
    {
        boolean isAnyFound = false;
        CacheEntry entry = AppContext.getInstance().getDataCache().getEntry(mapView.getRenderer().getTrafficCacheKey());
        // When no cache entry exists the sentinel -999 is stored; when an entry exists but none of
        // its incidents are in view, incidentRequestId keeps its previous value.
        if (entry == null)
        {
            // no cached incidents to list
            incidentRequestId = -999;
        }
        else
        {
            ArrayList visibleIncidents = new ArrayList();
            for (int i = 0; i < entry.getItems().size(); i++)
            {
                // Only TrafficIncidentPOI items count, and only those whose incident location is
                // inside the visible map area.
                if (entry.getItems().get(i) instanceof TrafficIncidentPOI)
                {
                    Location l = ((TrafficIncidentPOI) entry.getItems().get(i)).getTrafficIncidentPlace().getLocation();
                    if(mapView != null && mapView.getRenderer().isInView(l))
                    {
                        visibleIncidents.add((TrafficIncidentPOI) entry.getItems().get(i));
                    }
                }
            }
            if (visibleIncidents.size() != 0)
            {
                // Largest delay sorts first; delays of 120, 600 and 30 seconds end up ordered 600,
                // 120, 30.
                Collections.sort(visibleIncidents, new Comparator() {

                    public int compare(Object obj1, Object obj2)
                    {
                        double delay1, delay2;
                        delay1 = ((TrafficIncidentPOI) obj1).getDelayInSeconds();
                        delay2 = ((TrafficIncidentPOI) obj2).getDelayInSeconds();
                        if (delay1 > delay2)
                        {
                            return -1;
                        }

                        else if (delay1 < delay2)
                        {
                            return 1;
                        }
                        return 0;
                    }
                });

                // Keys 0 to n-1 record each incident's sorted position, so the sort order is kept
                // in the stored table.
                Hashtable visibleIncidentTable = new Hashtable();
                for (int i = 0; i < visibleIncidents.size(); i++)
                {
                    visibleIncidentTable.put(i, visibleIncidents.get(i));
                }
                isAnyFound = true;
                // The id returned by the data cache for the new entry is what showIncidentList
                // later passes to the launcher.
                incidentRequestId = AppContext.getInstance().getDataCache().putEntry((byte) 15, visibleIncidentTable,
                        (short) 1);
            }
        }

        
        return isAnyFound;
    }

    
    /**
     * Asks the map view to start loading in the background; it does nothing when there is no map
     * view.
     */
    public void refreshMap()
    {
    	if (mapView != null) 
        {
    		mapView.startBackgroundLoad();
        }

    }
    
    /**
     * MODE_NONE appears only as the starting value, so the first setViewMode call always applies.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ROUTE_PREVIEW = 1;
    public static final int MODE_NAVIGATING = 2;
    public static final int MODE_RECALCULATING = 3;
    
    private int viewMode = MODE_NONE;
   
    /**
     * Ignores a mode equal to the current one; otherwise each branch swaps panels, replaces the
     * header at index 0 above the content and sets root touch interception, then refreshes content
     * with the current trip.
     */
    public void setViewMode(int mode)
    {
        if(viewMode != mode)
        {
            viewMode = mode;
            if(viewMode == MODE_ROUTE_PREVIEW)
            {
                if (textInfoTable != null)
                {
                	textInfoTable.setVisibility(View.VISIBLE);
                }
                if (mapInfoLayout != null)
                {
                	mapInfoLayout.setVisibility(View.GONE);
                }
                if(buttonBar != null)
                {
                    buttonBar.setVisibility(View.VISIBLE);
                }
                
                removeView(header);
                // Preview builds the header with style 5 and turns on touch interception in the
                // root layout.
                header = new NavigatorHeaderView(context, (short) 5);
                
                // An arrow is hidden when ForwardAction resolves its direction to target mode
                // NONE.
                if(ForwardAction.create(((NavigationMainActivity)context).getMode(),(byte) 1, (short) 1, null).getTargetMode() == ForwardAction.NONE)
                    header.setRightArrowVisible(false);
                if(ForwardAction.create(((NavigationMainActivity)context).getMode(),(byte) 0, (short) 1, null).getTargetMode() == ForwardAction.NONE)
                    header.setLeftArrowVisible(false);
                
                // When recalculation is needed, both arrows are hidden unless the activity is in
                // the detour view mode.
                if(DetourHelper.needsRecalculation(trip)&& ((NavigationMainActivity)context).getMode()!= NavigationMainActivity.DETOUR_VIEW_MODE)
                {
                	header.setRightArrowVisible(false);
                	header.setLeftArrowVisible(false);
                }
                // Prev opens the preview mode and Next the exit mode, each animated only when
                // setupNavigationView returns a view; Exit acts as the back key and Home does
                // nothing.
                header.setCallback(new HeaderCallback() {
                    
                    public void onHeaderPrev()
                    {
                        View view = ((NavigationMainActivity) context).setupNavigationView(NavigationMainActivity.PREVIEW_VIEW_MODE, null);
                        if(view != null)
                            ((NavigationMainActivity) context).doTransition(context, view,(byte) ForwardAction.ACTION_ANIM_TO_LEFT);
                    }
                    
                    public void onHeaderNext()
                    {
                        View view = ((NavigationMainActivity) context).setupNavigationView(NavigationMainActivity.EXIT_VIEW_MODE, null);
                        if(view != null)
                            ((NavigationMainActivity) context).doTransition(context, view,(byte) ForwardAction.ACTION_ANIM_TO_RIGHT );
                    }
                    
                    public void onHeaderExit()
                    {
                        ((NavigationMainActivity)context).onBackPressed();
                    }
                    
                    public void onHeaderHome()
                    {}
                });
                
                addView(header,0);
                ((NavigationRootView)((NavigationMainActivity) context).getRootLayout()).setInterceptTouches(true);
            }
            else if(viewMode == MODE_NAVIGATING)
            {
                if (textInfoTable != null)
                {
                    textInfoTable.setVisibility(View.GONE);
                }
                if (mapInfoLayout != null)
                {
                    mapInfoLayout.setVisibility(View.VISIBLE);
                    // Navigating mode hides the recalc indicator and shows the zoom buttons; both
                    // arrows are hidden and root touch interception is turned off.
                    mapInfoLayout.findViewById(R.id.trip_summary_recalc_on_call).setVisibility(View.GONE);
                    zoomButtonLayout.setVisibility(View.VISIBLE);
                }
                if(buttonBar != null)
                {
                    buttonBar.setVisibility(View.GONE);
                }
                removeView(header);
                header = new NavigatorHeaderView(context, (short) 6);
                header.setLeftArrowVisible(false);
                header.setRightArrowVisible(false);
                addView(header,0);
                ((NavigationRootView)((NavigationMainActivity) context).getRootLayout()).setInterceptTouches(false);
            }
            else if(viewMode == MODE_RECALCULATING)
            {
                if (textInfoTable != null)
                {
                	textInfoTable.setVisibility(View.GONE);
                }
                if (mapInfoLayout != null)
                {
                	mapInfoLayout.setVisibility(View.VISIBLE);
                	mapInfoLayout.findViewById(R.id.trip_summary_recalc_on_call).setVisibility(View.VISIBLE);
                }
                if(buttonBar != null)
                {
                    buttonBar.setVisibility(View.GONE);
                }
                removeView(header);
                
                if (mapView != null)
                {
                    // Recalculating turns off map gestures and the satellite layer and hides the
                    // zoom buttons, which the navigating branch shows again.
                    mapView.getRenderer().setGesturesEnabled(false);
                    mapView.setSatelliteMap(false);
                    zoomButtonLayout.setVisibility(View.GONE);
                }
                
                // The recalculating header uses style 5 with both arrows hidden, and its first
                // text line is set to the route information title.
                header = new NavigatorHeaderView(context, (short) 5);
                header.setLeftArrowVisible(false);
                header.setRightArrowVisible(false);
                ((TextView) (header.findViewById(R.id.firsttext)))
                .setText(R.string.IDS_ROUTE_INFORMATION);
                
                addView(header,0);
                ((NavigationRootView)((NavigationMainActivity) context).getRootLayout()).setInterceptTouches(false);
                
            }
            // Content is refreshed for the new mode; with a null trip this returns at once, as it
            // does from the first constructor.
            onTripUpdate(trip);
        }
    }

    void onViewModeChanged(int newViewMode)
    {
    }

    /**
     * Menu contents depend on the session state and the view mode; in recalculating mode every
     * item added so far is cleared, leaving only the location info item added last.
     */
    final void populateMenu(Menu menu, byte soa)
    {
    	MenuItem item;
        // With session state 1 in preview mode a Go item is added, enabled only when soa is 3; in
        // other session states either Recalculate or Detour is offered unless detours are
        // disabled.
        if (NavigationSession.getState() == 1)
        {
            if (viewMode == MODE_ROUTE_PREVIEW)
            {
                item = menu.add(Menu.NONE, 21, Menu.NONE, R.string.IDS_GO_EXCL).setIcon(R.drawable.menu_go);
                if (soa != 3)
                {
                    item.setEnabled(false);
                }
            }
        }
        else
        {
            if (!DetourHelper.isDetourDisabled(trip))
            {    
                if (DetourHelper.needsRecalculation(trip))
                {
                    menu.add(Menu.NONE, 19, 0, context.getString(R.string.IDS_RECALCULATE))
                            .setIcon(R.drawable.menu_refresh);
                }
                else
                {
                    menu.add(Menu.NONE, 7, 0, context.getString(R.string.IDS_DETOUR)).setIcon(R.drawable.menu_detour);
                }
            }
        }

        // hasTrafficIncidents runs on every menu build and refreshes incidentRequestId even when
        // the mode is not navigating.
        if (hasTrafficIncidents() && (viewMode == MODE_NAVIGATING))
        {
            menu.add(Menu.NONE, 26, 0, context.getString(R.string.IDS_TRAFFIC) + " " + context.getString(R.string.IDS_LIST))
                    .setIcon(R.drawable.menu_incidents);
        }

        if (viewMode == MODE_NAVIGATING)
        {
            menu.add(Menu.NONE, 31, 0, R.string.IDS_TRIP_SUMMARY).setIcon(R.drawable.menu_trip_summary);
          }

        item = menu.add(Menu.NONE, 14, 0, context.getString(R.string.IDS_FINDING_NEARBY)).setIcon(R.drawable.menu_find);
        if (viewMode == MODE_NAVIGATING)
            item = menu.add(Menu.NONE, 8, 0, context.getString(R.string.IDS_SHARE)).setIcon(R.drawable.menu_share);
        
        // Clearing here drops Go, Detour, Find Nearby and the other items added above, so a
        // recalculating menu holds just one item.
        if (viewMode == MODE_RECALCULATING)
            menu.clear();
        
        item = menu.add(Menu.NONE, 39, 0, context.getString(R.string.IDS_LOCATION_INFO)).setIcon(R.drawable.menu_locator);

    }
    
    public final TileMapView getMapView()
    {
        return mapView;
    }
    
    /**
     * Stores the trip even when it is null and then returns; preview fills the text summary, the
     * other two modes redraw the map, and MODE_NONE does neither.
     */
    public void onTripUpdate(ITrip searchResult)
    {
        
    	this.trip=searchResult;
        if (searchResult == null)
        {
            return;
        }
        try
        {
        	
            if (viewMode == MODE_ROUTE_PREVIEW)
            {
                updateSummary(searchResult);
            }
            else if (viewMode == MODE_RECALCULATING ||viewMode == MODE_NAVIGATING)
            {
                updateTripMap(searchResult);
            }
            if(buttonBar!=null && incidentsButton!=null)
            {
                // The incidents button shows only when the trip has incidents or congestion; the
                // share key handler relies on this visibility.
                if(DetourHelper.hasIncidents(trip)||DetourHelper.hasCongestion(trip))
                {
                    incidentsLayout.setVisibility(VISIBLE);
                    incidentsButton.setVisibility(VISIBLE);
                }
                else
                {
                    incidentsLayout.setVisibility(GONE);
                    incidentsButton.setVisibility(GONE);
                }

            }
            
        }
        catch (Exception e)
        {
            Logger.error(this,e.toString());
            Logger.printStackTrace(e);
        }
    }

    
    /**
     * Flips the satellite layer on or off from its current state.
     */
    final void toggleTraffic()
    {
        if (mapView.hasSatelliteLayer())
        {
            mapView.setSatelliteMap(false);
        }
        else
        {
            mapView.setSatelliteMap(true);
        }

    }

    
    /**
     * A complete route clears fitPending, so the refreshRouteOverlay call in setTrip zooms at
     * once; a partial route leaves the flag unchanged.
     */
    void onRouteUpdated(ITrip trip)
    {
        if (!trip.isPartialRoute())
        {
            fitPending = false;
        }
        setTrip(trip);
    }
    
    /**
     * The id passed is only current after hasTrafficIncidents has run, which the incidents button
     * and menu building both do.
     */
    void showIncidentList()
    {
        NavigationLauncher.launch((NavigationMainActivity)context, 0, (byte)1, incidentRequestId);
    }
    
    /**
     * Zooms the map to the current route and then has the activity refresh its view; a trip must
     * already be set.
     */
    public void openTripSettings()
    {
        mapView.getRenderer().zoomToRoute(trip.getRouteInfo());
        ((NavigationMainActivity)context).refreshView();
    }
    /**
     * Stores the trip, redraws its route and applies the overlay zoom rule when a map exists, then
     * refreshes the content for the current mode.
     */
    public final void setTrip(ITrip trip)
    {
        this.trip=trip;
        if (mapView != null)
        {
            mapView.getRenderer().showRoute(true, trip.getRouteInfo().getRouteID(), trip.getRouteInfo(), 0, null);
            refreshRouteOverlay(trip);
        }
        onTripUpdate(trip);
        
    }
    /**
     * Reattaching in navigating mode turns root touch interception off again, matching what
     * setViewMode does for that mode.
     */
    @Override
    protected void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        if(viewMode == MODE_NAVIGATING)
            ((NavigationRootView)((NavigationMainActivity) context).getRootLayout()).setInterceptTouches(false);
    }
    @Override
    protected void onDetachedFromWindow() 
    {
        // Detaching always turns root touch interception back on, whatever the mode was.
        super.onDetachedFromWindow();
        ((NavigationRootView)((NavigationMainActivity) context).getRootLayout()).setInterceptTouches(true);
    }

    
}
