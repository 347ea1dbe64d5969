/*
 * Screen that compares the current trip with detour trips, a list of choices built by DetourHelper
 * next to a tile map with traffic on. The constructor inflates the layout, wires the zoom widget
 * and map listener, and fills the list from its own copy of the trips. showRoutes later refills
 * the list and draws the primary route against the first alternative. Traffic incidents from the
 * map's cache entry that lie outside the current view are sorted and stored back in the data
 * cache, and launchRoute passes that store's id to NavigationLauncher.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.search.CategoryLabel;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.ui.tilemap.android.TileMapView;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class DetourCompareView extends LinearLayout {
	NavigationMainActivity activity;
	/**
	 * Copy of the trips passed to the constructor; the caller's list is not kept.
	 */
	ArrayList trips;
	ITrip trip;
	/**
	 * Set once drawRoutes has drawn; populateList clears it when asked to redraw.
	 */
	boolean routeDrawn = false;
	private TileMapView mapView;
	private ListView listView;
    /**
     * Data cache id of the stored incident list, -999 when the map had no traffic cache entry, and
     * the default 0 until loadIncidents runs; it keeps its old value when no incident lies outside
     * the view.
     */
    private int incidentRequestId;
	
	public DetourCompareView(NavigationMainActivity context, ITrip tr, ArrayList trips) {
		super(context);
		this.activity = context;
		this.trip = tr;
		this.trips = new ArrayList();
		this.trips.addAll(trips);
		
        View v = View.inflate(context, R.layout.navigation_detour_compare, null);
        addView(v, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        listView = (ListView)v.findViewById(R.id.navigation_detour_compara_list);
        mapView = (TileMapView)v.findViewById(R.id.navigation_detour_compare_map);
        LinearLayout zoomButton = (LinearLayout)v.findViewById(R.id.navigation_detour_compare_zoom_btn);
        TextView hint = (TextView) this.activity.findViewById(R.id.traffic_hint);
        mapView.getRenderer().setTrafficEnabled(true);
        ((com.jalnetec.app.atlasbook.commonui.ZoomButtonWidget) zoomButton).attachToMap(mapView);
        mapView.getSettings().setZoomBar(v.findViewById(R.id.zoom_level_seek_bar));
        if (mapView != null) {
            mapView.getRenderer().setGesturesEnabled(true);
            mapView.setMapEventListener(new DetourMapEventListener(this));
        }
		
        // No redraw flag here, so the constructor fills the list without drawing routes.
        populateList(tr, this.trips, false);

	}
	 
	/**
	 * Does nothing when trips is empty. With redraw set, routeDrawn is cleared so drawRoutes
	 * draws again.
	 */
	private void populateList(ITrip trip, ArrayList trips, boolean redraw) {
	        if (trips.size() > 0 ) {
	            // Each new adapter gets fresh item and button listeners bound to this view.
	            DetourItemClickListener onItemClick = new DetourItemClickListener(this);
	            DetourButtonClickListener onClickListener = new DetourButtonClickListener(this);
	            ListAdapter adapter = DetourHelper.createAdapter(activity,
	            		trip, trips, onItemClick, onClickListener);
	            
	           listView.setAdapter(adapter);
	           if (redraw) {
	               routeDrawn = false;
	               drawRoutes(trip, trips);
	           }
	        }
	}
	 
	/**
	 * Returns true only when at least one incident lies outside the map's current view; for
	 * example, with three incidents of which one is in view, the other two are sorted, keyed 0 and
	 * 1 in a Hashtable, stored, and incidentRequestId takes the returned id.
	 */
	private boolean loadIncidents(TileMapView mapView) {
	        // fetch traffic incidents
	        boolean hasTrafficIncidents = false;
	        CacheEntry entry = AppContext.getInstance().getDataCache().getEntry(mapView.getRenderer().getTrafficCacheKey());
	        if (entry == null) {
	            incidentRequestId = -999;
	        } else {
	            ArrayList tmps = new ArrayList();
	            Location pd;
	            for (int j = 0; j < entry.getItems().size(); j++) {
	                // Only TrafficIncidentPOI items count; other cached items are skipped.
	                if (entry.getItems().get(j) instanceof TrafficIncidentPOI) {
	                    pd = ((TrafficIncidentPOI) entry.getItems().get(j)).getTrafficIncidentPlace().getLocation();
	                    if (!mapView.getRenderer().isInView(pd)) {
	                        tmps.add((TrafficIncidentPOI) entry.getItems().get(Integer.valueOf(j)));
	                    }
	                }
	            }
	            
	            // With no incident outside the view nothing is stored and false is returned.
	            if (tmps.size() != 0) {
	            	Collections.sort(tmps, new IncidentComparator(this));
	            	
	                Hashtable tis = new Hashtable();
	                for (int j = 0; j< tmps.size(); j++) {
	                    tis.put(Integer.valueOf(j),(TrafficIncidentPOI) tmps.get(j));
	                }
	                
	                incidentRequestId = AppContext.getInstance().getDataCache().store((byte) 15, tis, (short)1);
	                hasTrafficIncidents = true;
	            }
	        }
	        return hasTrafficIncidents;
	 }
	 
	/**
	 * Draws the primary route against only the first alternative, so alternatives must hold at
	 * least one trip; later calls do nothing until populateList clears routeDrawn.
	 */
	final void drawRoutes(ITrip primary, ArrayList alternatives) {
    	if (!routeDrawn) {
    	    Place start = DetourHelper.getStartPlace(primary);
            Place end = DetourHelper.getEndPlace(primary);
            mapView.getRenderer().drawRoutes(start, end, primary.getRouteInfo(), ((ITrip)alternatives.get(0)).getRouteInfo());
            routeDrawn = true;
    	}
	}
	 
	private void setTrafficVisible(boolean b) {
	    if( mapView != null){
	        mapView.getRenderer().setTrafficEnabled(b);
	    }
    }
	
    /**
     * Returns the position, among the rows that currently have child views, of the first checked
     * row, or 0 when none is checked.
     */
    public int getSelectedIndex() {
        int count = listView.getChildCount();
       
        for (int i = 0; i < count; i++) {
            View detourItem = listView.getChildAt(i);
            CheckedTextView check = (CheckedTextView) detourItem.findViewById(R.id.navigation_detour_compare_text);
            if (check.isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * State 2 hides the map and state 1 shows it; any other value leaves it unchanged, and
     * INVISIBLE keeps the map's space in the layout.
     */
    void setMapVisibilityForState(int state) {
    	if( state == 2 ){
    	    if( mapView != null) mapView.setVisibility(INVISIBLE);
    	} else if( state == 1 ){
    	    if( mapView != null) mapView.setVisibility(VISIBLE);
    	}
    }
    
    void onShow() {
    }
	
	void onHide() {
	}

	void refreshMap(){
	    if( mapView != null) mapView.startBackgroundLoad();
	}

	void launchRoute(){
		// incidentRequestId is only set by loadIncidents, which runs from addTrafficMenuItem;
		// before that the default 0 is passed.
		NavigationLauncher.launch(activity, 0, (byte) 1, incidentRequestId);
	}
	
	/**
	 * Adds the traffic list item with id 28 only when the map is visible, the trip is not static
	 * and loadIncidents finds incidents outside the view; each call reloads and stores the
	 * incidents again.
	 */
	void addTrafficMenuItem(Menu menu) {
        if (this.isMapVisible()) {
            if (!DetourHelper.isStaticTrip(this.trip)) {
                boolean b = loadIncidents(getMapView());
                if (b) {
                    String lable = activity.getString(R.string.IDS_TRAFFIC)+ " " + activity.getString(R.string.IDS_LIST);
                    menu.add(0, 28, 0, lable).setIcon(R.drawable.menu_incidents); 
                }
            }
        }
	}
	
	/**
	 * Sets the selected flag of the CategoryLabel under key st_name in the Hashtable held by the
	 * row at index.
	 */
	public void setItemValue(AdapterView av, int index, boolean b) {
		@SuppressWarnings("unchecked")
		Hashtable<String,CategoryLabel> hash =  (Hashtable<String,CategoryLabel>)av.getItemAtPosition(index);
		hash.get("st_name").selected = b;
	}
	
	public void showRoutes(ITrip detourTrip, ArrayList routeTrip) {
        // Traffic is switched off before the list is refilled and the routes are drawn.
        mapView.getRenderer().setTrafficEnabled(false);
	    populateList(detourTrip, routeTrip, true);
	}

	/**
	 * showCurrent picks this view's trip, otherwise the first detour trip; nothing happens when
	 * there is none.
	 */
	public void showTrip(boolean showCurrent) {
	    ITrip trip = null;
	    if (showCurrent) {
	        trip = this.trip;
	    } else {
	        if (trips != null && trips.size() > 0) {
	            trip = (ITrip)trips.get(0);
	        }
	    
	    }
	    if (trip != null) activity.showDetourList(trip, showCurrent);
	}
	
    final void toggleTraffic() {
        setTrafficVisible(!isTrafficVisible());
    }
	
	boolean isTrafficVisible() {
	    if( mapView != null ){
	        return mapView.getRenderer().isTrafficEnabled();
	    }
	    return false;
	}
	
	boolean isMapVisible() {
		return (mapView != null && mapView.getVisibility() == VISIBLE);
	}
	
	TileMapView getMapView() {
		return mapView;
	}
	
	public void returnToNavigation() {
		// Map updates stop before the activity is asked to refresh its view.
		mapView.stopUpdates();
		activity.refreshView();
	}
	
}
