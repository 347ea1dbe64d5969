/*
 * Shows a preview of one route maneuver, either the trip start, the current significant maneuver
 * or a later one, as a 2D panel or over the 3D navigation layer. The constructors fix the maneuver
 * index, look-ahead type and mode. They then call buildContent, which inflates the matching
 * layout, adds header, footer and listeners, and calls updateManeuver to fill in distances, turn
 * images and the road name. onTripUpdate refreshes these parts for live previews. It also moves
 * forward once a route that was waiting on partial data becomes complete. Header arrows and
 * forward moves are built through ForwardAction from the hosting activity's mode, so the context
 * must be a NavigationMainActivity.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DistanceText;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;
import com.jalnetec.nb.navigation.NavigationState;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.util.Spatial;
import com.vznavigator.Tablet.R;

/**
 * This class shows the look-ahead information for a maneuver. It works for
 * the start of the trip, the current maneuver or a later maneuver on the route,
 * either in 2D or in 3D mode.
 */
public class ManeuverLookAheadView extends FrameLayout implements TripListener {
	/**
	 * View will go to the beginning of the trip
	 */
	public final static byte TYPE_START = 0;
	
	/**
	 * View curr maneuver or next next maneuver depend the if current 
	 * maneuver is a insignificant maneuver
	 */
	public final static byte TYPE_CURRENT	= 1;
	
	
	/**
	 * View in 3D mode, only have header and routelayer
	 */
	public final static byte MODE_3D	= 0;
	
	/**
	 * View mode 2D map switch for 3D
	 */
	public final static byte MODE_2D	= 1;
	
	/**
	 * Type for a maneuver beyond the current significant one; it uses the layout with a list
	 * button and is refreshed by trip updates only in 3D mode.
	 */
	public final static byte TYPE_ROUTE = 2;
	
	private ITrip trip;
	private NavigationDirectionSpeedInfoView directionSpeedView;

	Context context;
	/**
	 * Starts as TYPE_START; each constructor sets it before buildContent reads it.
	 */
	byte lookAheadType = TYPE_START;
	
	private byte viewMode = MODE_2D;
	
	private Navigation3DLayer navLayer;
	
	/**
	 * Set when the footer switches to the download footer because the next maneuver is partial;
	 * onTripUpdate clears it and moves forward once the trip is no longer partial.
	 */
	private boolean pendingPartial = false;
	private View headerView;
    private NavigatorHeaderView navigatorHeader;
	private ViewGroup middleView;
	private ViewGroup middleContent;
	private FrameLayout middleParent;
	private View contentView;
	private NavigatorFooterView footerView;
	private View listButton;
	private TextView curRoadDistText;
	private TextView curRoadUnitText;
	private ImageView curRoadImage;
	private View nextTurnView;
	private View stackTurnView;
	private TextView stackDistText;
	private TextView stackUnitText;
	private ImageView stackImage;
	private TextView roadNameText;
	
	/**
	 * This constructor build a maneuver look ahead view to show the given
	 * maneuver; the look ahead type and the mode are derived from the trip.
	 * @param context
	 * @param trip
	 * @param maneuverNum
	 * @param navLayer
	 */
	public ManeuverLookAheadView(Context context, ITrip trip, int maneuverNum, Navigation3DLayer navLayer) {
		super(context);
		this.context = context;
		this.trip = trip;
		this.navLayer = navLayer;
		// Clamps the request to the last maneuver, e.g. with 8 maneuvers a request for 8 becomes
		// 7.
		if (maneuverNum >= trip.getRouteInfo().getManeuverCount()) {
			maneuverNum = trip.getRouteInfo().getManeuverCount()-1;
		}
		maneuverIndex = maneuverNum;
		
		
		{
			// Skips insignificant maneuvers from the current one to find the first significant
			// one; e.g. current 3, maneuvers 3 and 4 insignificant, 5 significant gives 5, so a
			// request for 4 or 5 is TYPE_CURRENT and 6 is TYPE_ROUTE.
			int currentIdx = trip.getNavigationState().getCurrManeuverNumber();
			while(currentIdx < trip.getRouteInfo().getManeuverCount() && !trip.getRouteInfo().isSignificantManeuver(currentIdx)) {
				currentIdx++; 
			}
			if (currentIdx >= maneuverIndex) {
				lookAheadType = TYPE_CURRENT;
			}
			else {
				lookAheadType = TYPE_ROUTE;
			}
		}
		
		{
			// 3D mode is chosen only when the layer reports the route complete at this maneuver's
			// point; the maneuver at maneuverIndex must exist, since its point is read without a
			// null check.
			NavManeuver theManeuver = DetourHelper.getManeuver(trip, maneuverIndex);
			if (this.navLayer.isRouteComplete(trip, theManeuver.getPoint().latitude, theManeuver.getPoint().longitude, maneuverIndex)) {
				viewMode = MODE_3D;
			}
			else {
				viewMode = MODE_2D;
			}
		}
		// Must run after type and mode are set, because the layout, header and footer codes are
		// picked from them.
		buildContent(trip);
		this.navLayer.setPerspective(1);
		
	}
	
	/**
	 * Simple build a look ahead view which will point current maneuver
	 * @param context
	 * @param ti
	 * @param layer
	 */
	public ManeuverLookAheadView(Context context, ITrip ti, Navigation3DLayer layer) {
		super(context);
		this.context = context;
		this.trip = ti;
		this.navLayer = layer;
		
		// This constructor always previews the current maneuver as a 2D start view, without
		// clamping or significance checks.
		maneuverIndex = ti.getNavigationState().getCurrManeuverNumber();
		lookAheadType = ManeuverLookAheadView.TYPE_START;
		viewMode = MODE_2D;
		buildContent(ti);
		this.navLayer.setPerspective(1);
		
	}
	
	
	/**
	 * Index of the previewed maneuver; offset by ForwardAction.MANEUVER_VIEW, it also tells
	 * ForwardAction which view the user is on.
	 */
	int maneuverIndex;
	
	
	/**
	 * Builds a ForwardAction from the activity's mode, the direction byte and the offset maneuver
	 * index, and hands it back to the activity.
	 */
	private void forwardAction(ITrip ti, byte dir) {
		((NavigationMainActivity)context).onForwardAction(
				ForwardAction.create(
						((NavigationMainActivity)context).getMode(), 
						dir, 
						(short)(maneuverIndex + ForwardAction.MANEUVER_VIEW), 
						ti)
				);
	}
	
	/**
	 * This method rebuilds the whole view
	 * @param ti
	 */
	private void buildContent(ITrip ti) {
		
		// Removes the previous content so a rebuild through refreshContent does not stack a second
		// layout on the first.
		if (contentView != null && contentView instanceof ViewGroup) {
			((ViewGroup)contentView).removeAllViews();
			removeView(contentView);
		}
		
		// Start and current share a layout with stack-turn and direction/speed views; the route
		// layout has a list button instead, so the stack fields are only set here and are only
		// used for these two types.
		if (lookAheadType == TYPE_START || lookAheadType == TYPE_CURRENT) {
			contentView = inflate(context, R.layout.navigation_maneuver_curr_lookahead_view, null);

			stackDistText = (TextView)contentView.findViewById(R.id.nav_maneuver_stack_turn_dis);
			stackUnitText = (TextView)contentView.findViewById(R.id.nav_maneuver_stack_turn_unit);
			stackImage = (ImageView)contentView.findViewById(R.id.nav_maneuver_stack_turn_img);
			nextTurnView = contentView.findViewById(R.id.nav_maneuver_next_turn);
			stackTurnView = contentView.findViewById(R.id.nav_maneuver_stack_turn);
			directionSpeedView = (NavigationDirectionSpeedInfoView)contentView.findViewById(R.id.nav_man_direction_speed);
		}
		else {
			contentView = inflate(context, R.layout.navigation_maneuver_lookahead_view, null);
			listButton = contentView.findViewById(R.id.nav_man_list_btn);
			listButton.setOnClickListener(new ListButtonClickListener(this, ti));
		}
		
		// These ids are looked up in whichever layout was inflated, so both layouts must provide
		// them.
		middleParent = (FrameLayout)contentView.findViewById(R.id.nav_man_preview_header_middle_parent);
		FrameLayout header = (FrameLayout)contentView.findViewById(R.id.nav_man_preview_header);
		FrameLayout footer = (FrameLayout)contentView.findViewById(R.id.nav_man_preview_footer);
		
		middleView = (ViewGroup)contentView.findViewById(R.id.nav_man_middle);
		middleContent = (ViewGroup)contentView.findViewById(R.id.nav_man_middle_content);
		
		// In 3D the header goes into the middle parent through addHeaderView, using code 12 for
		// current and 11 otherwise; the middle parent turns transparent while the 3D layer is made
		// visible.
		if (viewMode == MODE_3D) {
			navigatorHeader = new NavigatorHeaderView(context, 
					lookAheadType==TYPE_CURRENT?(short)12:(short)11,
					ti, maneuverIndex);
			addHeaderView();
			footerView = new NavigatorFooterView(context, 
					lookAheadType==TYPE_CURRENT?(short)12:(short)11, 
							ti, maneuverIndex);
			footer.addView(footerView);
			navLayer.refreshNavView(1000);
			middleParent.setBackgroundColor(Color.TRANSPARENT);
			navLayer.setVisibility(View.VISIBLE);
		}
			
		else {
			// A 2D start view keeps the header space but shows nothing and drops the footer; no
			// header is created, so the arrow setup below is skipped.
			if (lookAheadType == TYPE_START) {
				header.setVisibility(View.INVISIBLE);
				footer.setVisibility(View.GONE);
			}
			else {
				// 2D header uses code 9; the footer uses 10 for current and 9 for route.
				navigatorHeader = new NavigatorHeaderView(context, (short)9, ti, maneuverIndex);
				footerView = new NavigatorFooterView(context, 
						lookAheadType==TYPE_CURRENT?(short)10:(short)9,
								ti, maneuverIndex);
				header.addView(navigatorHeader);
				footer.addView(footerView);
			}

			middleParent.setBackgroundColor(Color.BLACK);
			navLayer.setVisibility(View.GONE);
		}
		
		// A target mode of NONE for direction 1 or 0 hides the right or left arrow.
		if (navigatorHeader != null) {
			// NONE means switching in that direction is not possible
			if (ForwardAction.create(
					((NavigationMainActivity)context).getMode(), 
					(byte)1, 
					(short)(maneuverIndex + ForwardAction.MANEUVER_VIEW), 
					ti).getTargetMode() == ForwardAction.NONE) {
				navigatorHeader.setRightArrowVisible(false);
			}
			if (ForwardAction.create(
					((NavigationMainActivity)context).getMode(), 
					(byte)0, 
					(short)(maneuverIndex + ForwardAction.MANEUVER_VIEW), 
					ti).getTargetMode() == ForwardAction.NONE) {
				navigatorHeader.setLeftArrowVisible(false);
			}
			// Header actions go through HeaderActionListener with this view and the trip.
			navigatorHeader.setCallback(new HeaderActionListener(this, ti));
		}
		// Looked up after header setup in the inflated layout; updateRoadName checks roadNameText
		// for null before using it.
		curRoadDistText = (TextView)contentView.findViewById(R.id.nav_maneuver_cur_road_dis);
		curRoadUnitText = (TextView)contentView.findViewById(R.id.nav_maneuver_cur_road_unit);
		curRoadImage = (ImageView)contentView.findViewById(R.id.nav_maneuver_cur_road_img);
		roadNameText = (TextView)contentView.findViewById(R.id.navigator_road_name);
		
		middleView.setOnClickListener(new MiddleClickListener(this));
		
		// The content is attached before updateManeuver fills it.
		addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		updateManeuver(ti);
		
		// Only with a footer: if the trip is partial and the next maneuver exists and is partial,
		// the download footer is shown and pendingPartial is set.
		if (footerView != null) {
			if (ti.isPartialRoute()) {
				if (DetourHelper.getManeuver(ti, maneuverIndex + 1) != null && 
						DetourHelper.getManeuver(ti, maneuverIndex + 1).isPartial()) {
					footerView.showDownloadFooter(footer);
					pendingPartial = true;
				}
			}
		}
	}
	
	/**
	 * In 3D the drawing is handed to the layer from maneuverIndex; in 2D a start view reads the
	 * live navigation state, and the other types read the stored maneuver.
	 */
	private void updateManeuver(ITrip ti) {
		if (viewMode == MODE_3D) {
			middleView.findViewById(R.id.nav_man_middle_content).setVisibility(View.GONE);
			navLayer.setVisibility(View.VISIBLE);
			navLayer.startTripView(ti, maneuverIndex);
			updateRoadName(ti);
		}
		else {
			if (lookAheadType == TYPE_START) {
				try {
					NavigationState state = ti.getNavigationState();
					// After route match or during recalculation it shows the turn distance and
					// images from the state; otherwise the straight-line distance to the route
					// origin with a start icon.
					if (state.isInitialRouteMatch() || state.isRecalcRoute()) {
						double distance = state.getTurnRemainDistance();
						// Written as a negated test so that NaN as well as negative distances
						// become 0.
						if (!(distance >= 0)) {
							distance = 0;
						}
						DistanceText d = DistanceText.of(context, distance);
						curRoadDistText.setText(d.formatted.value);
						curRoadUnitText.setText(d.formatted.unit);
						
						String iconId = state.getTurnImageId();
						if (iconId != null) {
							curRoadImage.setImageBitmap(DetourHelper.getTurnImage(context, iconId));
							curRoadImage.setVisibility(View.VISIBLE);
						}
						else {
							curRoadImage.setVisibility(View.GONE);
						}
						
						String stackId = state.getStackImageId();
						// The stack turn is shown only when an id exists and a bitmap was produced
						// for it.
						Bitmap bmp = null;
						if (stackId != null) {
							bmp = DetourHelper.getTurnImage(context, stackId);
						}
						if (bmp == null) {
							stackTurnView.setVisibility(View.GONE);
						}
						else {
							stackImage.setImageBitmap(bmp);
							stackTurnView.setVisibility(View.VISIBLE);
							
							distance = state.getStackDistance();
							if (!(distance >= 0)) {
								distance = 0;
							}
							d = DistanceText.of(context, distance);
							stackDistText.setText(d.formatted.value);
							stackUnitText.setText(d.formatted.unit);	
						}
						updateRoadName(ti);
					}
					else {
						// not yet on the route: show the distance to the route origin
						double distance = Spatial.losDistance(ti.getNavigationState().getLatitude(), 
								ti.getNavigationState().getLongitude(), 
								ti.getRouteInfo().getOrigin().getLocation().getLatitude(), 
								ti.getRouteInfo().getOrigin().getLocation().getLongitude(),
								null);
						DistanceText d = DistanceText.of(context, distance);
						curRoadDistText.setText(d.formatted.value);
						curRoadUnitText.setText(d.formatted.unit);
						curRoadImage.setImageResource(R.drawable.start_up);
						updateRoadName(ti);
						stackTurnView.setVisibility(View.GONE);
					}
					// Runs after the stack turn visibility is decided, because updateLayoutParams
					// sizes the panel by it.
					updateLayoutParams();
				}
				catch (Exception e) {
					Logger.logException(e);
				}
			}
			else {
				try {
					Logger.debug("ACTION", "MIDDLE " + maneuverIndex);
					
					RouteInformation ri = ti.getRouteInfo();
					// The maneuver at maneuverIndex must exist; its distance is read without a
					// null check.
					NavManeuver m = DetourHelper.getManeuver(ti, maneuverIndex);
					curRoadImage.setImageBitmap(DetourHelper.getManeuverImage(context, ri, maneuverIndex));
					double distance = m.getDistance();
					if (!(distance >= 0)) {
						distance = 0;
					}
					DistanceText d = DistanceText.of(context, distance);
					curRoadDistText.setText(d.formatted.value);
					curRoadUnitText.setText(d.formatted.unit);
					
					if (lookAheadType == TYPE_CURRENT) {

						// The stack turn follows the navigation state's current maneuver plus one,
						// not maneuverIndex; e.g. with current maneuver 4, maneuver 5 is shown
						// only if it advises stacking.
						int nextIdx = ti.getNavigationState().getCurrManeuverNumber()+1;
						if (nextIdx < ri.getManeuverCount() && DetourHelper.getManeuver(ti, nextIdx).getStackAdvise()) {
							Bitmap b = DetourHelper.getManeuverImage(context, ri, nextIdx);
							if (b != null) {
								stackImage.setImageBitmap(b);
								stackTurnView.setVisibility(View.VISIBLE);
								distance = DetourHelper.getManeuver(ti, nextIdx).getDistance();
								if (!(distance >= 0)) {
									distance = 0;
								}
								d = DistanceText.of(context, distance);
								stackDistText.setText(d.formatted.value);
								stackUnitText.setText(d.formatted.unit);
							}
							else {
								stackTurnView.setVisibility(View.GONE);
							}
						}
						else {
							stackTurnView.setVisibility(View.GONE);
						}
						// Only the current type resizes, since the route layout has no stack or
						// next-turn views.
						updateLayoutParams();
					}
					updateRoadName(ti);
				}
				catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
	}
	

	
	/**
	 * Requires navigatorHeader; a header already on top of the middle parent is removed before the
	 * new one is built, its SAR container is hidden, and in 3D the street and turns views get
	 * click handlers.
	 */
	private void addHeaderView() {
		FrameLayout middleParent = (FrameLayout)contentView.findViewById(R.id.nav_man_preview_header_middle_parent);
		if (middleParent.getChildAt(middleParent.getChildCount() - 1) == headerView) {
			middleParent.removeView(headerView);
		}
		headerView = navigatorHeader.getHeaderView(trip);
		headerView.findViewById(R.id.nav_dyn_header_sar_container_parent).setVisibility(View.GONE);
		if (viewMode == MODE_3D) {
			TextView streetView = (TextView)headerView.findViewById(R.id.nav_dyn_current_street);
			if (streetView != null) {
				streetView.setOnClickListener(new StreetClickListener(this));
			}
			LinearLayout turnsView = (LinearLayout)headerView.findViewById(R.id.nav_dyn_turns);
			if (turnsView != null) {
				turnsView.setOnClickListener(new TurnsClickListener(this));
			}
		}
		middleParent.addView(headerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}
	
	private void updateRoadName(ITrip ti) {
		try {
			// The route type reads the primary road of the previewed maneuver, the others the
			// current road; null, empty or "--" hides the view, though the text is still set.
			if (lookAheadType == TYPE_ROUTE) {
				if (roadNameText != null) {
					String roadName = DetourHelper.getManeuver(ti, maneuverIndex).getCurrentRoadInfo().getPrimary();
					if (roadName == null || roadName.equals("") || roadName.equals("--")) {
						roadNameText.setVisibility(View.GONE);
					}
					else {
						roadNameText.setVisibility(View.VISIBLE);
					}
					roadNameText.setText(roadName);
				}
			}
			else {
				if (roadNameText != null) {
					String roadName = DetourHelper.getCurrentRoadName(context, ti);
					if (roadName == null || roadName.equals("") || roadName.equals("--")) {
						roadNameText.setVisibility(View.GONE);
					}
					else {
						roadNameText.setVisibility(View.VISIBLE);
					}
					roadNameText.setText(roadName);
				}
			}
		}
		catch (Exception e) {
			Logger.debug(this, "Error ocurr when refresh road name " + e.toString());
			Logger.logException(e);
		}
	}
	
	/**
	 * Portrait only: the next-turn panel uses the dashboard2 height with no stack turn and
	 * dashboard1 with one; these views exist only in the start/current layout.
	 */
	private void updateLayoutParams() {
    	if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	    	if (stackTurnView.getVisibility() == View.GONE) {
	    		nextTurnView.setLayoutParams(new LinearLayout.LayoutParams(
	    				LinearLayout.LayoutParams.FILL_PARENT, 
	    				context.getResources().getDimensionPixelSize(R.dimen.navigation_dashboard2_height)));  
	    	} else {
	    		nextTurnView.setLayoutParams(new LinearLayout.LayoutParams(
	    				LinearLayout.LayoutParams.FILL_PARENT, 
	    				context.getResources().getDimensionPixelSize(R.dimen.navigation_dashboard1_height)));
	    	}
			middleContent.requestLayout();
    	}
	}
	
	int getManeuverIndex() {
		return maneuverIndex;
	}
	
	/**
	 * Rebuilds the whole content from the stored trip with the type and mode fixed at
	 * construction.
	 */
	void refreshContent(int type) {
		buildContent(trip);
	}
	
	/**
	 * Action 2 updates the download progress to percent, action 4 changes nothing, and any other
	 * action removes the download footer.
	 */
	void showRecalcStatus(int action, int percent) {
		try {
			Logger.debug("ManeuverLookAheadView", "showLoading status = " + action);				
			if (action == 4) {
				// recalculation finished: nothing to update here
			}
			else if (action == 2) {
				if (footerView != null) {
					footerView.setDownloadProgress(percent);
				}
			}
			else if (footerView != null) {
				FrameLayout footer = (FrameLayout)contentView.findViewById(R.id.nav_man_preview_footer);
				footerView.removeDownloadFooter(footer);
			}
		}
		catch (Exception e) {
			Logger.debug(this, "Exception when show recalc " + e.toString());
			Logger.logException(e);
		}
	}
	
	final void buildMenu(Menu menu) {
    	// Item 19 (recalculate) or 7 (detour) is added only when rerouting is available; 10 needs
    	// traffic incidents or delays, while 30, 14 and 8 are always added.
    	if (!DetourHelper.isRerouteUnavailable(trip)) {
    		if (DetourHelper.needsRecalculation(trip)) {
	            menu.add(Menu.NONE, 19, 0, context.getString(R.string.IDS_RECALCULATE)).setIcon(R.drawable.menu_refresh);
    		}
    		else {
    			menu.add(Menu.NONE, 7, 0, context.getString(R.string.IDS_DETOUR)).setIcon(R.drawable.menu_detour);
    		}
    	}
    	
    	if (DetourHelper.hasTrafficIncidents(trip) || DetourHelper.hasTrafficDelays(trip)) {
    		// Show traffic menu item.
    		menu.add(Menu.NONE, 10, 0, context.getString(R.string.IDS_TRAFFIC) + " " + context.getString(R.string.IDS_LIST)).setIcon(R.drawable.menu_incidents);
    	}
    	
        menu.add(Menu.NONE, 30, 0, context.getString(R.string.IDS_LIST_VIEW)).setIcon(R.drawable.menu_list);
        menu.add(Menu.NONE, 14, 0, context.getString(R.string.IDS_FINDING_NEARBY)).setIcon(R.drawable.menu_find);
        menu.add(Menu.NONE, 8, 0, context.getString(R.string.IDS_SHARE)).setIcon(R.drawable.menu_share);
        if (DetourHelper.isMenuRestricted(context)) {
        	// only share (8), detour (7) and item 38 stay enabled
        	for (int i = 0; i < menu.size(); i++) {
        		MenuItem mi = menu.getItem(i);
        		if (mi.getItemId() != 8
                		&& mi.getItemId() != 7
                		&& mi.getItemId() != 38
                        ) {
        			mi.setEnabled(false);
        		}
        	}        	
        }        	
    }

	/**
	 * Updates the view with the current ITrip.
	 */
	@Override
	public void onTripUpdate(ITrip info) {
		// Start and current previews are live; a route preview is refreshed only in 3D, while the
		// partial check below runs for every type.
		if (lookAheadType == TYPE_START || lookAheadType == TYPE_CURRENT ||
				(lookAheadType == TYPE_ROUTE && viewMode == MODE_3D)) {
	        updateManeuver(info);
	        
	        if (navigatorHeader != null) {
	        	navigatorHeader.onTripUpdate(info);
	        }

	        if (directionSpeedView != null) {
	        	directionSpeedView.onTripUpdate(info);
	        }
	        
			if (footerView != null) {
				Logger.debug("footer", "mFooter.onGetITripInfo");
				footerView.onTripUpdate(info);
			}
		}
		// Once the awaited full route has arrived, the view moves forward in direction 1 once.
		if (!info.isPartialRoute() && pendingPartial) {
			pendingPartial = false;
			forwardAction(info, (byte)1);
		}

	
	}

	boolean isNavigation3D() {
		if (viewMode == MODE_3D) return true;
		else return false;
	}

	/**
	 * Restarts the 3D layer at the previewed maneuver; it does nothing in 2D or without a layer.
	 */
	void refreshNavLayer() {
		if (isNavigation3D() && navLayer != null) {
			navLayer.startTripView(trip, maneuverIndex);
		}
	}
}
