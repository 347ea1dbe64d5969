/*
 * Hosts the turn-by-turn navigation screen: a header strip, a middle area and a footer strip, plus
 * a dynamic header overlaid directly on this frame. The middle area is either the shared 3D layer,
 * a tile map for walking trips, or a maneuver look-ahead view. Trip updates arrive through
 * onTripUpdate, where prehandleTrip may change the mode before the header, middle and footer are
 * refreshed. switchMode rebuilds the middle, header and footer in that order, then updates the
 * controls and the mode manager. The perspective left behind by a previous screen and the mode
 * manager live in static ActivityStack fields, so they are shared by every instance.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.ZoomButtonWidget;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.util.NameMatcher;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavigationState;
import com.jalnetec.ui.nav.android.NavView;
import com.jalnetec.ui.nav.android.RenderListener;
import com.jalnetec.ui.tilemap.android.AvatarTileMapView;
import com.vznavigator.Tablet.R;

/**
 * Acts as a TripListener, so the trip source drives all refreshes through onTripUpdate; the
 * current mode (1 to 4) selects which views exist and which controls are visible.
 */
public class NavigatorView extends FrameLayout  implements TripListener{

	/**
	 * Values returned by getNavMode: NONE for mode 2 and walking trips, PAUSED for mode 3, and
	 * MAIN or ACTIVE from the layer's nav view mode otherwise.
	 */
	public static final byte STATE_NONE = -1;
	public static final byte STATE_MAIN = 0;
	public static final byte STATE_ACTIVE = 1;
	public static final byte STATE_PAUSED = 2;
	
	public static final float DEFAULT_SCALE = 1.0f;
	
	/**
	 * Stays false until the first switchMode rebuild finishes; while false, switchMode rebuilds
	 * even when the mode is unchanged, and resumeFromTrip clears it to force a rebuild.
	 */
	private boolean inited = false;
	/**
	 * Set before the first fix and by setExceeded; refreshMiddle consumes it once for walking
	 * trips in modes 1 and 2, zooming the route with true and then clearing it.
	 */
	private boolean exceeded = false;
	/**
	 * Read once in the constructor; when true, switchMode turns mode 1 into mode 3 and initMiddle
	 * uses the roaming look-ahead path.
	 */
	private boolean roaming = false;
	/**
	 * Set by requestDetour and consumed by the next off-route update in prehandleTrip, which then
	 * sends location command 6 instead of switching modes.
	 */
	private boolean detourPending = false;
	/**
	 * Set by storeLeaveState; afterModeSwitch replays showRecalc(4, 0) once for it and then clears
	 * it.
	 */
	private boolean statusSaved = false;
	short mode;
	private boolean walking = false;
	/**
	 * While true, initMiddle returns early in modes 1 and 4 for non-walking trips, so the 3D layer
	 * is not shown for a stopped activity.
	 */
	private boolean activityStopped = false;
	/**
	 * Set by showRecalc(4, ...) and by a pending detour, cleared by showRecalc's final branch;
	 * while set, the header shows its alert, the zoom button stays hidden and an off-route update
	 * does not switch to mode 2.
	 */
	private boolean recalcInProgress = false;
	
	private ManeuverLookAheadView lookAheadView;
	private AvatarTileMapView tileMapView;
	private View contentView;
	private FrameLayout headerContainer;
	Navigation3DLayer layer3D;
	private FrameLayout navViewContainer;
	private FrameLayout footerContainer;	
	private NavigatorHeaderView headerView;
	private View dynamicHeader;
	private NavigationDirectionSpeedInfoView directionSpeedView;
	private TextView roadNameText;
	private LinearLayout mapButtons;
	private TextView arriveNameText;
	private NavigatorFooterView footerView;
	Context context;
	/**
	 * Registered on layer3D in the constructor and detached in release; it holds a reference to
	 * this view.
	 */
	private RenderListener renderListener = new ViewStateListener(this);
	NavGLSwitchButton switchButton;
	private NavGLZoomButton zoomButton;
	ITrip trip;
	private View recalcNotice;
	
	
	/**
	 * Builds the views, then fills them from the trip. A stored leave view mode of 1 or 0 is
	 * pushed to the layer as its perspective; the reset value -1 leaves the layer's perspective
	 * unchanged.
	 */
	public NavigatorView(Context context, Handler handler, short mode, ITrip trip, Navigation3DLayer layer){
		this(context, mode, handler, layer);
		initWithTrip(trip);
		if(ActivityStack.leaveViewMode == 1){
			layer3D.setPerspective(1);
		}
		else if(ActivityStack.leaveViewMode == 0){
			layer3D.setPerspective(0);
		}
		
	}
	
	
	/**
	 * Wires the layer and the mode manager before inflating the layout. changeModeState reads
	 * ActivityStack.modeManager, so setModeManager must have run first. The switch and zoom
	 * buttons start hidden and are shown later by updateSwitchButton and updateZoomButton.
	 */
	public NavigatorView(Context context, short mode, Handler handler, Navigation3DLayer layer) {
		super(context);
		
		this.context = context;
		this.mode = mode;
		
		layer3D = layer; 
		layer3D.refreshNavView(2);
		layer3D.setRenderListener(renderListener);
		changeModeState(mode);
		roaming = NavHelper.isRoaming(context);
		
		this.setKeepScreenOn(true);
		// Kept active until release turns it off; afterModeSwitch later turns keep-screen-on off
		// for mode 4.
		ScreenKeeper.getInstance().setActive(context, true);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.navigator, null);
		// The inflated layout fills this frame; the dynamic header is added later as a sibling, so
		// it draws above this content.
		addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		
		headerContainer = (FrameLayout) contentView.findViewById(R.id.navigator_header_parent);
		navViewContainer = (FrameLayout) contentView.findViewById(R.id.navigator_navview_parent);
		footerContainer = (FrameLayout) contentView.findViewById(R.id.navigator_footer_parent);
		
		directionSpeedView  = (NavigationDirectionSpeedInfoView) contentView.findViewById(R.id.nav_man_direction_speed);
		roadNameText = (TextView)contentView.findViewById(R.id.navigator_road_name);
		mapButtons = (LinearLayout)contentView.findViewById(R.id.map_button);
		// The listener only fires while the container is clickable, which showMiddleView allows in
		// modes 3 and 4 alone.
		navViewContainer.setOnClickListener(new MapClickListener(this));

		arriveNameText = (TextView) contentView.findViewById(R.id.nav_arrive_place_name);
		
		switchButton = (NavGLSwitchButton)contentView.findViewById(R.id.nav_gl_switch_btn);
		switchButton.setNavLayer(layer3D);
		switchButton.setVisibility(View.GONE);
		zoomButton = (NavGLZoomButton)contentView.findViewById(R.id.nav_gl_zoom_btn);
		zoomButton.setHidden(true);
		zoomButton.bindLayer(layer3D);
		recalcNotice = contentView.findViewById(R.id.navigator_recalc_on_call_txt);
				
	}

	/**
	 * Replaces the container's first child when the requested view differs from it, then adjusts
	 * clickability and arrival content for the current mode. Any exception is logged and
	 * swallowed, so a failed swap leaves the previous state on screen.
	 */
	private void showMiddleView(View middleView, ITrip trip){
		try { 
			View currentMiddle = navViewContainer.getChildAt(0);
			if(currentMiddle != middleView){
				Logger.info("MODE","add view "+(middleView==null?"null":middleView.getClass().toString())+", mode "+mode);

				if (currentMiddle != null) {
					navViewContainer.removeView(currentMiddle);
				}
				
				// Runs with the already updated mode, before the new child is added.
				resetMiddleViews();
				
				// Only the walking tile map in mode 1 gets the compass, a route zoom that passes
				// true for exceeded, and a road name refresh.
				if (mode == 1 && walking && middleView instanceof AvatarTileMapView) {
					navViewContainer.addView(middleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					findViewById(R.id.compass).setVisibility(VISIBLE);
					updateRouteZoom(trip, true);
					refreshRoadName(trip);
					
				} else {
					// push new view
					navViewContainer.addView(middleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				}
			}

			//must update middle view when trip changes
			if(mode == 3 && lookAheadView != null){
				lookAheadView.onTripUpdate(trip);
			}
	
			if(mode == 3 || mode == 4){
				navViewContainer.setClickable(true);
			}
			else{
				navViewContainer.setClickable(false);
			}
			
			// Arrival content is shown only when the middle view is a map, not for the look-ahead
			// view.
			if (mode == 4 && (middleView instanceof NavView || middleView instanceof AvatarTileMapView)) {
				showArrival();
			}
		} catch(Exception e){
			Logger.info(this,"Exception when handle middle view change "+e.toString());
			Logger.logException(e);
		}
	}

	/**
	 * Stored statically, so all instances and later screens share the same manager.
	 */
	static void setModeManager(ModeStateManager manager){
		ActivityStack.modeManager = manager;
	}

	/**
	 * Redraws the route at the renderer's current zoom level, so only the exceeded flag changes
	 * between calls.
	 */
	private void updateRouteZoom(ITrip trip, boolean exceeded) {
		Logger.info("PED", "hasExceed=" + exceeded + " zoom=" + tileMapView.getTileMap().getRenderer().getZoomLevel());
		if(tileMapView != null && trip != null){
			tileMapView.showRoute(trip, tileMapView.getTileMap().getRenderer().getZoomLevel(), exceeded);
		}
	}
	
	/**
	 * Modes 1, 2 and 4 first set state 1. If the manager then reports state 1 or 3 and the new
	 * mode is 1 or 3, it is cleared before the mode is set. Example: mode 2 sets 1, fails the mode
	 * test and then sets 2; mode 1 sets 1, clears, then sets 1.
	 */
	private void changeModeState(short mode){
		if(mode == 2 || mode == 1 || mode == 4) {
			getModeManager().setState((short) 1);
		}
		
		if((getModeManager().getState() == 1 || getModeManager().getState() == 3) && (mode == 1 || mode == 3)) {
			getModeManager().clearState();
			getModeManager().setState(mode);
		} else { 
			getModeManager().setState(mode);
		}
	}
	
	/**
	 * Converts the touch from this view's coordinates to window coordinates, tests it against the
	 * target's rectangle and, on a hit, re-expresses it relative to that rectangle. Example: this
	 * view at window y 50 and a touch at y 10 give window y 60; with a rectangle top of 40 the
	 * target receives y 20. A miss leaves the event unmodified for the next candidate.
	 */
	private boolean dispatchToView(View view, MotionEvent event){
		boolean handled = false;

		// Hidden targets, including those with any hidden ancestor, are skipped through
		// isViewVisible.
		if(view != null && isViewVisible(view)){
			int []xy = new int[2];
			this.getLocationInWindow(xy);
			float x = event.getX() + xy[0];
			float y = event.getY() + xy[1];
			Rect rect = NavHelper.getViewRect(view);
			if (rect != null && rect.contains((int)x, (int)y)){
				event.setLocation(x - rect.left, y - rect.top);
				view.dispatchTouchEvent(event);
				handled = true;
			}
		}

		return handled;
	}

	/**
	 * Walking trips keep the zoom button hidden whatever the perspective.
	 */
	private void applyPerspective(int perspective){
		if(layer3D != null){
			layer3D.setPerspective(perspective);
		}
		if(NavHelper.isWalking(trip)){
			zoomButton.setHidden(true);
		}
		
	}
	
	/**
	 * Sets walking first, since initMiddle, initFooter and updateControls all read it. Modes 1 and
	 * 2 are both resolved from the initial route match (matched gives 1, otherwise 2); other modes
	 * pass through. A trip without a navigation state throws here, and the exception is logged
	 * rather than rethrown.
	 */
	private void initControls(ITrip trip) {
		try{
			this.walking = NavHelper.isWalking(trip);
			// Local copy: the field is only changed by switchMode.
			short mode = this.mode;
			if(mode == 1 || mode == 2){
				if(trip.getNavigationState().isInitialRouteMatch()){
				    mode = 1;
				}
				else{
				    mode = 2;
				}
			}
			switchMode(mode, trip);
	
			NavHelper.logStep("initControls");
			Logger.debug("MODE","init "+this.mode);
		}catch(Exception e){
			Logger.info(this,"Error ocurr when init Controls "+e.toString());
			Logger.logException(e);
		}
	}
	
	/**
	 * Builds a new header for the current mode; roaming forces header mode 3. The dynamic header
	 * is removed from this frame and rebuilt for header modes 1 to 3, with street and turn click
	 * handlers attached to it.
	 */
	private void initHeader(ITrip trip) {
		try{
			short tmpMode;
			if (roaming) {
				tmpMode = 3;
			}else {
				tmpMode = mode;
			}
			headerView = new NavigatorHeaderView(context, tmpMode, trip);
			headerView.setCallback(new HeaderListener(this));
	
			if(dynamicHeader != null)
			{
				this.removeView(dynamicHeader);
				dynamicHeader = null;
			}
			headerContainer.removeAllViews();
			headerContainer.addView(headerView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			if(tmpMode == 1 || tmpMode == 2 || tmpMode == 3){
			    if(dynamicHeader == null){
				dynamicHeader=headerView.getHeaderView(trip);
				// Made clickable so that touches routed to it by dispatchTouchEvent are consumed
				// there.
				View nav_dyn_header = dynamicHeader.findViewById(R.id.nav_dyn_header);
				if(nav_dyn_header != null)
				{
					nav_dyn_header.setClickable(true);
				}
				addView(dynamicHeader,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			    }
			    else{
				dynamicHeader.setVisibility(View.VISIBLE);
			    }
				((TextView)dynamicHeader.findViewById(R.id.nav_dyn_current_street)).setOnClickListener(new StreetClickListener2(this));
				((LinearLayout)dynamicHeader.findViewById(R.id.nav_dyn_turns)).setOnClickListener(new TurnsClickListener2(this));
			}
			else {
			    if(dynamicHeader != null){
				dynamicHeader.setVisibility(View.GONE);
			    }
			}
			headerView.updateArrowVisibility(trip);
			// A fixed header state hides the arrows even after updateArrowVisibility has set them.
			if (HeaderState.isHeaderFixed()) {
				headerView.hideArrowsWhenBusy();
			}
		}catch(Exception e){
			Logger.info(this,"Exception when init header "+e.toString());
			Logger.logException(e);
		}
	}
	
	/**
	 * -1 matches neither 0 nor 1: the constructor then keeps the layer's perspective, while
	 * initMiddle and showLayer treat it like 1.
	 */
	public static void resetLeaveViewMode(){
		ActivityStack.leaveViewMode = -1;
	}
	
	/**
	 * Footer height depends on walking. In mode 4 the footer container is hidden and detached, and
	 * the layer margins are reset, but footerView still exists unattached, so onTripUpdate can
	 * still call it.
	 */
	private void initFooter(ITrip trip) {
		try{
			if(walking){
				footerContainer.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.navigation_ped_footer_height);
			}
			else{
				footerContainer.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.navigation_footer_height);
			}
			
			footerView = new NavigatorFooterView(context, mode, trip);
			footerContainer.removeAllViews();
			
			if(mode == 4){
				footerContainer.setVisibility(View.GONE);
				((LinearLayout)contentView).removeView(footerContainer);
				if(layer3D!=null){
					layer3D.resetLayoutMargins();
				}
			}
			else{
				footerView = new NavigatorFooterView(context, mode, trip);
				footerContainer.addView(footerView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}catch(Exception e){
			Logger.info(this,"Exception when init footer "+e.toString());
			Logger.logException(e);
		}
	}

	static ModeStateManager getModeManager(){
		return ActivityStack.modeManager;
	}

	/**
	 * Picks the middle content for the mode. A null middleView means the 3D layer is the content,
	 * and redrawNavView then empties the container. Roaming trips use initRoamingMiddle instead.
	 */
	private void initMiddle(ITrip trip) {
		View middleView = null;
		try{
			if(!this.roaming){
				switch(mode){
				case 1:
					if(!walking){
						if(activityStopped){
							Logger.info("MODE","Avoid create NavView when activity stopped. Mode is "+mode);
							return;
						}
						// A leave view mode of 0 gives show mode 0; 1 and the reset value -1 both
						// give 1.
						int showMode = 1;
						if(ActivityStack.leaveViewMode != 0){
							showMode = 1;
						}
						else{
							showMode = 0;
						}
						layer3D.applyViewMode(2, showMode); 
						layer3D.setVisibility(VISIBLE);
						refreshIncident(trip);
					}
					else{
						middleView = createNavView();
					}
					break;
				case 2:
					if(walking){
						middleView = createNavView();
					}
					else{
						showLayer();
						refreshIncident(trip);
						layer3D.setVisibility(VISIBLE);
					}
					break;
				case 4:
					if(!walking){
						if(activityStopped){
							Logger.info("MODE","Avoid create NavView when activity stopped. Mode is "+mode);
							return;
						}
						layer3D.setVisibility(VISIBLE);
					}
					else{
						// createNavView sets the tileMapView field, so its return value is not
						// needed and an existing map is reused.
						if(tileMapView == null){
							createNavView();
						}
						middleView = tileMapView;
					}
					break;
				case 3:
					// A new look-ahead view is built each time mode 3 is entered, and the 3D layer
					// is hidden behind it.
					lookAheadView = new ManeuverLookAheadView(context,trip, layer3D);
					middleView = lookAheadView;
					layer3D.setVisibility(GONE);;
					break;
				default:
					Logger.info(this, "Unknown mode ."+mode);
					break;
				}
				if(middleView != null){
					showMiddleView(middleView, trip);
				}
				else{
					redrawNavView(trip);
				}
			}
			else{
				initRoamingMiddle(trip);
			}
		}catch(Exception e){
			Logger.info(this,"Exception when init middle "+e.toString());
			Logger.logException(e);
		}
	}
	
	/**
	 * Keep-screen-on is refreshed for every mode except 4, where it is turned off. The cast
	 * requires the context to be a NavigationMainActivity.
	 */
	private void afterModeSwitch(){
		// init keep options
		if(mode != 4){
			ScreenKeeper.getInstance().refreshKeep(context);
			this.setKeepScreenOn(true);
		}
		else{
			this.setKeepScreenOn(false);
		}
		if(statusSaved){
			// Replays the recalculation start recorded by storeLeaveState, so the recalc footer
			// comes back after a rebuild.
			showRecalc(4, 0);
			statusSaved = false;
		}
		
		((NavigationMainActivity) this.context).dismissDialogs();
	}

	/**
	 * Empties the middle container and, when the 3D view is active (not walking, and mode 1, 2 or
	 * 4), hands it the trip and refreshes the road name; mode 4 also shows arrival content.
	 */
	private void redrawNavView(ITrip trip){
		navViewContainer.removeAllViews();
		if(isNavViewActive() && layer3D != null){
			Logger.info("MODE", "redraw navView");
			layer3D.setTrip(trip);
			
			refreshRoadName(trip);
		}
		if(mode == 4){
			showArrival();
		}
	}
	
	/**
	 * Clears tile map bubbles, then shows the roaming cover or inflates the arrival content and
	 * wires its buttons. The destination name is shown when non-empty, with home and work matches
	 * replaced by localized labels. An empty name makes the label INVISIBLE, so its space is kept.
	 */
	private void showArrival(){
		if(tileMapView != null){
			tileMapView.getTileMap().getRenderer().clearBubbles();
		}
		
		if(roaming){
		}
		
		if(contentView != null){
			if(roaming){
				contentView.findViewById(R.id.navigator_arrive_text_cover).setVisibility(View.VISIBLE);
			}
			else{
				FrameLayout arrivalContainer = ((FrameLayout) ((LinearLayout)contentView).findViewById(R.id.arrival_screen_container));
				View cover = arrivalContainer.findViewById(R.id.navigator_arrive_cover); 
				if(cover != null){
					arrivalContainer.removeView(cover);
				}
				// New arrival content is inflated on each call; only a child with the cover id is
				// removed first.
				arrivalContainer.addView(View.inflate(context, R.layout.navigation_arrive_middle_content, null));
				initArriveButtons();
			}
			if(trip != null){
				String name = trip.getRouteInfo().getDestination().getName();
				
				if (NameMatcher.isHome(name)) {
					name = context.getString(R.string.IDS_MY_HOME);

				} else if (NameMatcher.isWork(name)) {
					name = context.getString(R.string.IDS_MY_WORK);
				}
	    		
				if(name != null && name.length() > 0){
					arriveNameText.setText(name);
					arriveNameText.setVisibility(VISIBLE);
				}
				else{
					arriveNameText.setVisibility(INVISIBLE);
				}
			}
		}
	}
	
	/**
	 * Mode 4 empties the container and shows arrival content. Other modes create and add a
	 * look-ahead view only when none exists; an existing one is left in place.
	 */
	private void initRoamingMiddle(ITrip trip) {
		try{
			if(mode == 4){
				navViewContainer.removeAllViews();
				showArrival();
			}
			else if(lookAheadView == null){
				lookAheadView = new ManeuverLookAheadView(context,trip, layer3D);
				layer3D.setVisibility(GONE);
				lookAheadView.onTripUpdate(trip);
				navViewContainer.addView(lookAheadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
		}catch(Exception e){
			Logger.info(this,"Exception when handle roaming middle view change "+e.toString());
			Logger.logException(e);
		}
	}
	  
	private void clearSecondaryViews() {  
	}
	  
	/**
	 * Called from switchMode after initHeader and from showRecalc; it dereferences headerView,
	 * roadNameText and zoomButton. A recalculation in progress overrides every mode; otherwise
	 * roaming hides the map buttons, road name and zoom button, and each mode sets its own mix.
	 */
	private void updateControls(ITrip trip) {
		if (isRecalcInProgress()) {
			headerView.showAlert();
			zoomButton.setHidden(true);
		} else {
			headerView.hideAlert();
			
			if (roaming) {
				mapButtons.setVisibility(GONE);
				roadNameText.setVisibility(GONE);
				zoomButton.setHidden(true);
			} else {
				if (mode == 1) {
					if (walking) {
						mapButtons.setVisibility(VISIBLE);
						directionSpeedView.setVisibility(GONE);
						zoomButton.setHidden(true);            
					} else {
						if(layer3D != null && layer3D.isShown()){
						}
						
						directionSpeedView.setVisibility(VISIBLE);
						mapButtons.setVisibility(GONE);
					}
				} else if (mode == 3) {
					Logger.info("mGLZoomBtn","mMode == NavigationConstants.VIEW_MODE_DASHBOARD");
					directionSpeedView.setVisibility(GONE);
					zoomButton.setHidden(true);
					mapButtons.setVisibility(GONE);
			        roadNameText.setVisibility(GONE);
				} else if (mode == 2) { 
			        if (walking) {
			            mapButtons.setVisibility(VISIBLE);
			            directionSpeedView.setVisibility(GONE);
			        } else {
			            directionSpeedView.setVisibility(VISIBLE);
			            mapButtons.setVisibility(GONE);
			        }
			        zoomButton.setHidden(true);
					roadNameText.setVisibility(VISIBLE);
				} else {
					zoomButton.setHidden(true);
					directionSpeedView.setVisibility(GONE);
					mapButtons.setVisibility(GONE);
			        roadNameText.setVisibility(GONE);
				}
			}
		}
	}
	  
	/**
	 * Replaces the tileMapView field with a new map each time. The map buttons view is cast to
	 * ZoomButtonWidget, so the layout must supply that type under that id.
	 */
	private View createNavView() {
		tileMapView = new AvatarTileMapView(this.context, 1);
		tileMapView.getTileMap().getSettings().setZoomBar(contentView.findViewById(R.id.zoom_level_seek_bar));
		((ZoomButtonWidget) mapButtons).attachToMap(tileMapView.getTileMap());
		return tileMapView;
	}
	
	/**
	 * Returns true when the caller should refresh its views with this trip. A null trip or state,
	 * or no first fix yet (which also sets exceeded), returns false. In mode 2 a restored route
	 * match switches to 1, or 3 when roaming, and returns false because switchMode already rebuilt
	 * the views. Off-route updates in modes 1 and 3, when navigation is not blocked and no route
	 * recalculation is under way: a pending detour sends command 6; mode 1 without a recalculation
	 * switches to 2; mode 3 returns true; a running recalculation returns false. Exceptions also
	 * return false.
	 */
	private boolean prehandleTrip(ITrip trip)
	{
		try{
		if (trip==null || trip.getNavigationState()==null){
			return false;
		}
		boolean init=true;
		NavigationState ns = trip.getNavigationState();
		init = !ns.isFirstFixDone();
		if(init){
			exceeded = true;
			return false;
		}
		else{ // not init

			// emulate state transition init -> active when first fix done
            int activeMode = roaming?3:1;

			if(this.mode ==  2 &&
                ns.isInitialRouteMatch()){
				switchMode((short)activeMode, trip);
				return false;
			}


			// handle 'off route'
			if ((this.mode == 3 || this.mode==1) && !ns.isInitialRouteMatch()
					&&
                    !NavHelper.isNavigationBlocked(trip)
                    && !trip.getNavigationState().isRecalcRoute()
                    ){
                if(detourPending){
                	// Marked before the command goes out, so later off-route updates return false
                	// instead of switching to mode 2.
                	recalcInProgress = true;
                    ((NavigationMainActivity)context).sendLocationCommand(6, false);
                    detourPending = false;
                    return false;
                }
                if(!recalcInProgress){
                    if (this.mode != 1){
                        return true;
                    }
                    else{
                        switchMode((short)2, trip);
                        return false;
                    }
                }
                else{
                    return false;
                }
			}

		}
		return true;
		}catch(Exception e){
			Logger.info(this,"Error ocurr when prehandle trip "+e.toString());
			Logger.logException(e);
			return false;
		}
	}
	
	/**
	 * Looks the label up again after new arrival content is inflated. The add button is hidden for
	 * a destination already saved; only unsaved destinations get an add listener.
	 */
	private void initArriveButtons() {
		arriveNameText = (TextView) contentView.findViewById(R.id.nav_arrive_place_name);
		contentView.findViewById(R.id.nav_arrive_finish).setOnClickListener(new FinishClickListener(this));
		if(isArrivalSaved(trip)){
			contentView.findViewById(R.id.nav_arrive_add).setVisibility(View.GONE);
		}
		else{
			contentView.findViewById(R.id.nav_arrive_add).setOnClickListener(new AddClickListener(this));
		}
		contentView.findViewById(R.id.nav_arrive_share).setOnClickListener(new ShareClickListener(this));
	}
	
	/**
	 * Mode 4 never updates the look-ahead view, even when one exists.
	 */
	private void updateLookAhead(ITrip trip){
		if(mode != 4 && lookAheadView != null){
			lookAheadView.onTripUpdate(trip);
		}		
	}
	
	public static void setNavigatorLeaveViewMode(boolean is3DMode){
		if(is3DMode){
			ActivityStack.leaveViewMode = 1;
		}
		else{
			ActivityStack.leaveViewMode = 0;
		}
	}
	
	/**
	 * Only non-walking trips outside mode 4 show a road name. A missing name in mode 2 becomes the
	 * off-route string, while null, "" and "--" hide the label. Example: "--" hides the label, yet
	 * setText still stores it.
	 */
	private void refreshRoadName(ITrip trip) {
		try {
			if (!walking && mode != 4) {
				if (roadNameText == null) {
					return;
				}
				
				String roadName = NavHelper.getRoadName(context, trip);
				if(roadName == null){
					if(mode == 2){
						roadName = context.getString(R.string.IDS_OFF_ROUTE);
					}
				}
				if (roadName == null || roadName.equals("") || roadName.equals("--")) {
					roadNameText.setVisibility(View.GONE);
				} else {
					roadNameText.setVisibility(View.VISIBLE);
				}
				
				roadNameText.setText(roadName);
			}
			else{
				roadNameText.setVisibility(View.GONE);
			}
		} catch(Exception e){
			Logger.info(this,"Error ocurr when refresh road name "+e.toString());
			Logger.logException(e);
		}
	}
	
	private void refreshIncident(ITrip trip)  {
		try {
			if (directionSpeedView != null) {
				directionSpeedView.onTripUpdate(trip);
			}
		} catch(Exception e){
			Logger.info(this,"Error ocurr when refresh incident "+e.toString());
			Logger.logException(e);
		}
	}
	
	/**
	 * A destination counts as saved when the place manager finds a place at its location; a
	 * missing place or location gives false.
	 */
	private boolean isArrivalSaved(ITrip trip){
		boolean isSaved = false;
		Place tripPlace = NavHelper.getArrivalPlace(trip);
		Place dbPlace = null;
		if(tripPlace != null && tripPlace.getLocation() != null){
			AppContext app = AppContext.forContext(context);
			dbPlace = app.getDataManager().getPlaceManager().findPlace(tripPlace.getLocation());
		}	
		if(dbPlace != null){
			isSaved = true;
		}
		return isSaved;
	}
	
	/**
	 * Stores the view mode in the shared static so that the next constructor, initMiddle or
	 * showLayer picks it up; recalc is replayed by afterModeSwitch.
	 */
	void storeLeaveState(byte viewMode, boolean recalc){
	    // reset keep times
        ScreenKeeper.getInstance().refreshKeep(context);
	    
		ActivityStack.leaveViewMode = viewMode;
		statusSaved = recalc;
		Logger.info("MODE", "stroed state "+ActivityStack.leaveViewMode+" status "+recalc);
	}
	
	/**
	 * The field mode selects what is rebuilt, while the parameter of the same name is passed only
	 * to the footer's width update.
	 */
	void refreshForMode(int mode){
	    if(this.mode == 1 || this.mode == 2){
		initHeader(trip);
	    }
	    if(this.mode == 3 || this.mode == 4){
		initMiddle(trip);
	    }	    
	    if(footerView != null){
		// The footer is told the new mode even when nothing was rebuilt for it.
		footerView.updateRecalcProgressWidth(footerContainer, mode);
	    }
	}
	
	/**
	 * State 4 starts a recalculation, state 2 updates its progress, state 3 hides the footer
	 * contents when the header state is 4, and any other value ends it. recalcInProgress changes
	 * only when footerView exists. The state 3 branch does not check footerView; an exception
	 * there is caught and logged.
	 */
	void showRecalc(int state, int progress){
		try {
			if(state == 4){
				if(footerView != null){
					footerView.showRecalcFooter(footerContainer);
				    recalcInProgress = true;
					updateControls(trip);
				}
				
				if(headerView != null){
				    headerView.hideArrowsWhenBusy();
				}
			} else if (state == 2) {
			    if(footerView != null){
					footerView.setRecalcProgress(progress);
			    }
			} else if (state == 3) { 
				int currentHeaderState = HeaderState.getCurrentState();
			    if(currentHeaderState == 4){
					footerView.hideRecalcFooterContents();
			    }
			} else{
				if(footerView != null){
					footerView.removeRecalcFooter(footerContainer);
				    recalcInProgress = false;
					updateControls(trip);
				}
			}
		} catch(Exception e){
			Logger.info(this,"Exception when show recalc "+e.toString());
			Logger.logException(e);
		}

	}
	
	/**
	 * Adds items by mode and trip type, then common items; item ids are what the activity's menu
	 * handling receives. Mode 1 offers the traffic list when the activity's cached list is
	 * non-empty, while modes 2 and 3 test the trip for incidents or alerts.
	 */
	final void populateMenu(Menu menu) {
		if(mode == 1){
			// recalc command
			if(!NavHelper.isNavigationBlocked(trip)){
				if(NavHelper.isWalking(trip)){
					menu.add(0, 19, 0, context.getString(R.string.IDS_RECALCULATE)).setIcon(R.drawable.menu_refresh);
				}
				else{
					menu.add(0, 7, 0, context.getString(R.string.IDS_DETOUR)).setIcon(R.drawable.menu_detour);
				}
			}

			if(NavHelper.isWalking(trip)){
				// show list view
				menu.add(0, 30, 0, context.getString(R.string.IDS_LIST_VIEW)).setIcon(R.drawable.menu_list);

				// show trip summary
				menu.add(0, 1, 0, context.getString(R.string.IDS_TRIP_SUMMARY)).setIcon(R.drawable.menu_trip_summary);
			}

			// show incident list
	        if(((NavigationMainActivity)context).getCachedList().size() > 0)
			menu.add(0, 10, 0, context.getString(R.string.IDS_TRAFFIC) + " "+ context.getString(R.string.IDS_LIST)).setIcon(R.drawable.menu_incidents);
			if (trip!=null  && !(NavHelper.isWalking(trip))){
				menu.add(0, 29, 0, R.string.IDS_VIEW).setIcon(R.drawable.menu_go);
			}
		}
		else if(mode == 2){
			if(!NavHelper.isNavigationBlocked(trip) && !NavHelper.isWalking(trip)){
				menu.add(0, 7, 0, context.getString(R.string.IDS_DETOUR)).setIcon(R.drawable.menu_detour);
			}
			menu.add(0, 19, 0, context.getString(R.string.IDS_RECALCULATE)).setIcon(R.drawable.menu_refresh);

			// show incident list
			if(trip != null && (NavHelper.hasIncidents(trip) || NavHelper.hasAlerts(trip)))
			menu.add(0, 10, 0, context.getString(R.string.IDS_TRAFFIC) + " "+ context.getString(R.string.IDS_LIST)).setIcon(R.drawable.menu_incidents);
			if(NavHelper.isWalking(trip)){
				// show list view
				menu.add(0, 30, 0, context.getString(R.string.IDS_LIST_VIEW)).setIcon(R.drawable.menu_list);

				// show trip summary
				menu.add(0, 1, 0, context.getString(R.string.IDS_TRIP_SUMMARY)).setIcon(R.drawable.menu_trip_summary);

			}
			else{
				menu.add(0, 29, 0, R.string.IDS_VIEW).setIcon(R.drawable.menu_go);
			}
			
		}
		else if(mode == 3){
			if(NavHelper.isWalking(trip)){
				// show map
				menu.add(0, 27, 0, context.getString(R.string.IDS_MAP)).setIcon(R.drawable.menu_map);
			}

			if(!NavHelper.isNavigationBlocked(trip)){
				if(NavHelper.isWalking(trip)){
					menu.add(0, 19, 0, context.getString(R.string.IDS_RECALCULATE)).setIcon(R.drawable.menu_refresh);
				}
				else{
					// A matched route offers detour; otherwise recalculate is offered in its
					// place.
					if(trip != null && trip.getNavigationState().isInitialRouteMatch()){
						menu.add(0, 7, 0, context.getString(R.string.IDS_DETOUR)).setIcon(R.drawable.menu_detour);
					}
					else{
						menu.add(0, 19, 0, context.getString(R.string.IDS_RECALCULATE)).setIcon(R.drawable.menu_refresh);
					}
				}
			}

			// show incident list
			if(NavHelper.hasIncidents(trip) || NavHelper.hasAlerts(trip)){
				menu.add(0, 10, 0, context.getString(R.string.IDS_TRAFFIC) + " "+ context.getString(R.string.IDS_LIST)).setIcon(R.drawable.menu_incidents);
			}
			if(trip != null  && !NavHelper.isWalking(trip)){
				menu.add(0, 29, 0, R.string.IDS_VIEW).setIcon(R.drawable.menu_go);
			}
		}
		
		// Mode 4 gets the error report item instead of nearby search and share; the location info
		// item is added in every mode.
		if(mode != 4){
			menu.add(0, 14, 0, context.getString(R.string.IDS_FINDING_NEARBY)).setIcon(R.drawable.menu_find);
			menu.add(0, 8, 0, context.getString(R.string.IDS_SHARE)).setIcon(R.drawable.menu_share);
		}
		else
		{
			menu.add(0, 43, 0, context.getString(R.string.IDS_REPORT_ERRORS)).setIcon(R.drawable.report_error);
		}
		menu.add(0, 39, 0, context.getString(R.string.IDS_LOCATION_INFO)).setIcon(R.drawable.menu_locator);
		// disable all commands when roaming
		if(NavHelper.isRoaming(context)){
			// While roaming, every item except ids 8, 7 and 38 stays visible but disabled.
			for(int i = 0; i < menu.size(); i++){
				MenuItem item = menu.getItem(i);
				if(item.getItemId() != 8 && item.getItemId() != 7 && item.getItemId() != 38){
					item.setEnabled(false);
				}
			}
		}
	}
	
	@Override
	public void onTripUpdate(ITrip trip) {
		this.trip = trip;
		try{
		if (this.trip==null)
		{
		    Logger.info(this, "Trip is null ");
		    return;
		}
		// A false result also covers updates in which prehandleTrip already rebuilt the views
		// through switchMode.
		if (!prehandleTrip(trip))
		{
		    Logger.info(this, "Return before fill views .");
		    return;
		}
	    }catch(Exception e){
			Logger.info(this,"Exception popup when nav: "+e.toString());
			Logger.logException(e);
	    }

		try{
			headerView.updateArrowVisibility(this.trip);
			headerView.onTripUpdate(this.trip);
		}catch(Exception e){
			Logger.info(this,"Exception popup when refresh header: "+e.toString());
			Logger.logException(e);
		}

		try{
			refreshMiddle(this.trip);
		}catch(Exception e){
			Logger.info(this,"Exception popup when refresh middle: "+e.toString());
			Logger.logException(e);
		}

		try{
			footerView.onTripUpdate(this.trip);
		}catch(Exception e){
			Logger.info(this,"Exception popup when refresh footer: "+e.toString());
			Logger.logException(e);
		}

	}
	
	/**
	 * Ignored until initHeader has created the header.
	 */
	protected void updateHeaderAlert(ITrip trip, byte state){
	    if(headerView != null){
		headerView.updateAlert(trip, state);
	    }
	}
	
	/**
	 * Once mode 4 has been reached and set up, later switches are ignored. A rebuild happens only
	 * for a changed mode or the first call. Requested mode 1 becomes 2 off route and 3 when
	 * roaming, with roaming checked last. Example: mode 1 requested while roaming and off route
	 * ends as 3. The switch button is updated even without a rebuild.
	 */
	public void switchMode(short newMode, ITrip trip){
		try {
			if(this.mode != 4 || !inited) { // arrived mode set once
				if (newMode != mode || !inited) {
					Logger.info("MODE", "switch from : " + mode + " to : " + newMode+ " inited "+inited+" "+this);
					this.mode = newMode;
					if (mode == 1) {
						if (trip != null && !trip.getNavigationState().isInitialRouteMatch()) {
							mode = 2;
						}
						if (roaming) {
							mode = 3;
						}
					}
					// initMiddle runs before initHeader and initFooter; updateControls must follow
					// initHeader because it uses headerView.
					initMiddle(trip);
					initHeader(trip);
					initFooter(trip);
					updateControls(trip);
					changeModeState(mode);
					afterModeSwitch();
					// Set only after every step has run; an exception from any earlier step leaves
					// it false, so the next call rebuilds again.
					inited = true;
				}
				updateSwitchButton(trip);
			}
		} catch(Exception e){
			Logger.info(this,"Error ocurr when switch mode "+e.toString());
			Logger.logException(e);
		}
	}

	/**
	 * Sets the shared leave view mode and the layer's perspective before switching, so the rebuilt
	 * middle uses the chosen 3D or 2D view.
	 */
	public void switchModeWithLeave(short newMode, ITrip newTrip, boolean is3D){
		layer3D.refreshNavView(2);
		if(is3D){
			ActivityStack.leaveViewMode = 1;
			applyPerspective(1);
		}
		else{
			ActivityStack.leaveViewMode = 0;
			applyPerspective(0);
		}
		switchMode(newMode, newTrip);
	}
	
	void setActivityStopped(boolean stopped){
		activityStopped = stopped;
	}
	
	boolean isActivityStopped(){
		return activityStopped;
	}

	/**
	 * Walks the parent chain up to the first non-View parent; one ancestor not VISIBLE is enough
	 * to return false.
	 */
	boolean isViewVisible(View view){
		if(view.getVisibility() != View.VISIBLE){
			return false;
		}
		ViewParent pp = view.getParent();
		while( (pp != null) && (pp instanceof View ) ){
			View parent = (View)pp;
			if(parent.getVisibility() != View.VISIBLE){
				return false;
			}
			pp = parent.getParent();			
		}
		return true;
	}

	void pauseTileMap(){
		if(tileMapView != null){
			tileMapView.getTileMap().stopUpdates();			
		}
	}

	/**
	 * Forces a full rebuild in the current mode by clearing inited; this also bypasses the mode 4
	 * guard in switchMode. The add button is then hidden again in case the destination was saved
	 * meanwhile.
	 */
	void resumeFromTrip(ITrip trip){
		this.trip = trip;
		if(isNavViewActive()){
			Logger.info("MODE", "resume mode is "+mode);
			inited = false;
			switchMode(mode, trip);
		}
		// check arrival saved just in case
		if(isArrivalSaved(trip)){
			Button addButton = ((Button)contentView.findViewById(R.id.nav_arrive_add));
			if(addButton != null){
				addButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Detaches the render listener before dropping layer3D and stops tile map updates before
	 * dropping the map. Most other methods dereference the fields cleared here, so this is meant
	 * as the last call.
	 */
	public void release(){
		ScreenKeeper.getInstance().setActive(context, false);
		if(footerView != null){
			footerView.releaseRefreshHandler();
		}
		footerView = null;
		headerContainer = null;
		navViewContainer = null;
		footerContainer = null;
		pauseTileMap();
		tileMapView = null;
		layer3D.setRenderListener((RenderListener)null);
		layer3D = null;
		headerView = null;
		directionSpeedView = null;
		trip = null;
	}

	/**
	 * Opens the activity's arrival screen only in mode 4; the return value tells the caller
	 * whether the tap was used.
	 */
	public boolean onArrivalTap(ITrip trip){
		boolean handled = false;
		
		this.trip = trip;

		if (mode == 4) {
			((NavigationMainActivity)context).showArrivalScreen();
			handled = true;
		}
		
		return handled;
	}

	/**
	 * Takes effect on the next off-route update handled by prehandleTrip; the exceeded flag also
	 * makes the next walking refresh re-zoom the route.
	 */
	void requestDetour(ITrip trip){
		detourPending = true;
		setExceeded(trip);
	}
	

	public boolean isNavigationActive(){
		return mode == 3 || mode == 1 || mode == 2;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = false;

		if(dynamicHeader != null){
			View view = dynamicHeader.findViewById(R.id.nav_dyn_header);
			handled = dispatchToView(view, event);
			if(!handled){
				view = dynamicHeader.findViewById(R.id.nav_dyn_header_sar_container);
				handled = dispatchToView(view, event);
			}
			if(!handled){
				view = dynamicHeader.findViewById(R.id.nav_dyn_turns);
				handled = dispatchToView(view, event);
			}
			if(!handled){
				view = dynamicHeader.findViewById(R.id.navigator_alert);
				handled = dispatchToView(view, event);
			}
			if(!handled){
				view = dynamicHeader.findViewById(R.id.nav_dyn_current_sec_street);
				handled = dispatchToView(view, event);
			}
		}

		if(!handled && contentView != null){
			handled = contentView.dispatchTouchEvent(event);
		}

		if(!handled && navViewContainer != null){
			handled = navViewContainer.dispatchTouchEvent(event);
		}

		if(!handled){
			handled = super.dispatchTouchEvent(event);
		}
		
		return handled;
	}

	/**
	 * Only for active 3D views: redraws with the stored trip when there is one, then refreshes the
	 * layer.
	 */
	void resumeNavView(){
		if(isNavViewActive()){
			Logger.info("MODE", "resume navView "+mode);
			if(trip != null){
				redrawNavView(trip);
			}
			if(layer3D != null){
				layer3D.refreshNavView(2);
			}	
		}
	}
	
	void setExceeded(ITrip trip){
		exceeded = true;
		Logger.info("Exceed", "Exceed "+exceeded);
	}
	
	/**
	 * Suspends the layer only when the 3D view is active, matching resumeNavView.
	 */
	void pauseNavView(){
		if(isNavViewActive()){
			Logger.info("MODE", "pause navView "+mode);
			if(layer3D != null){
				layer3D.suspendNavView();
			}
		}
	}

	/**
	 * Entry point for the first trip; it drives the initial switchMode through initControls.
	 */
	public void initWithTrip(ITrip trip){

		try{
			this.trip = trip;
			initControls(trip);
		}catch(Exception e){
			Logger.warn(this,"Exception when fill first trip");
			Logger.logException(e);
		}
	}

	/**
	 * Example: mode 1 driving with a layer nav view mode of 0 gives STATE_MAIN; the same with
	 * walking, or mode 2, gives STATE_NONE.
	 */
	public byte getNavMode(){
		byte navMode = STATE_NONE;
		
		if(mode != 2){
			if(mode == 3){
				navMode = STATE_PAUSED;
			}
			else if(layer3D != null && !walking){
				navMode = (layer3D.getNavViewMode() == 0) ? STATE_MAIN : STATE_ACTIVE;
			}
		}
		
		return navMode;
	}

	/**
	 * Roaming trips only update the look-ahead view. Driving trips in modes 1 and 2 push the trip
	 * to the layer and refresh incidents and the road name, while walking trips re-zoom the route.
	 * The recalc notice follows header state 4.
	 */
	protected void refreshMiddle(ITrip trip)  {
		try{
			if(roaming){
				updateLookAhead(trip);
			}
			else if(mode == 2 || mode == 1){
				if(!walking){
					if(layer3D != null){
						layer3D.setTrip(trip);
						refreshIncident(trip);
						refreshRoadName(trip);
					}
				}				
				else{
					if(tileMapView != null){
						refreshRoadName(trip);
						// The exceeded zoom runs once and clears the flag; routine zooms are
						// skipped during a recalculation.
						if(exceeded){
							updateRouteZoom(trip, true);
							exceeded = false;
						}
						else{
							if(trip.getNavigationState() != null && !recalcInProgress){
								updateRouteZoom(trip, false);							
							}
						}
					}
				}
			}
			else if(mode == 3){
				if(lookAheadView != null){
					lookAheadView.onTripUpdate(trip);
				}
			}
			else if(mode == 4 && NavHelper.isWalking(this.trip)){
				updateRouteZoom(trip, false);
			}
			// update switch button
			updateSwitchButton(trip);
			
    	    if(recalcNotice != null){
    	    	if(HeaderState.getCurrentState() == 4){
	    	    	// show recalc notice
	    	    	recalcNotice.setVisibility(VISIBLE);
    	    	}
    	    	else{
    	    		recalcNotice.setVisibility(GONE);
    	    	}
    	    }

		}catch(Exception e){
			Logger.info(this,"Error ocurr when refresh middle "+e.toString());
			Logger.logException(e);
		}
	}

	/**
	 * True only for driving trips in modes 1, 2 or 4, the cases where the 3D layer is the middle
	 * content.
	 */
	public boolean isNavViewActive(){
		return !walking && (mode == 4 || mode == 1 || mode == 2);
	}	
	
	/**
	 * The switch is shown only for a driving trip in mode 1 that is not roaming or walking, with
	 * no recalculation running and a layer perspective of 1.
	 */
	boolean shouldShowSwitch(ITrip trip){
		return mode == 1 && 
				NavHelper.isDriving(trip) && 
				!roaming && !walking && !isRecalcInProgress() && layer3D.getPerspective() == 1; 
	}
	
	/**
	 * The shown case delegates to updateIcon with the stored trip field rather than the parameter.
	 */
	void updateSwitchButton(ITrip trip){
		if(shouldShowSwitch(trip)){
			// show
			switchButton.updateIcon(this.trip);
		}
		else{
			// hide
			switchButton.setVisibility(View.GONE);
		}			
	}

	boolean isRecalcInProgress(){
		return recalcInProgress;
	}

	/**
	 * Runs from showMiddleView before a new middle view is added; any mode outside 1 to 4 is only
	 * logged.
	 */
	protected void resetMiddleViews(){
		switch(mode){
		case 1:
			if(!walking){
				clearSecondaryViews();
			}
			break;
		case 2:
			break;
		case 3:
			clearSecondaryViews();
			break;
		case 4:
			if(!walking){
				clearSecondaryViews();
			}
			break;
		default:
			Logger.info(this, "Unknown mode ."+this.mode);
			break;
		}

	}

	/**
	 * The zoom button shows in one case only: layer view state 1, canShowZoom true, mode 1, and
	 * header status other than 11.
	 */
	void updateZoomButton(ITrip trip){
		
		if(zoomButton != null){
			if(trip == null){
				zoomButton.setHidden(true);
			}
			else{
				// With no layer, or in mode 3, the zoom button stays hidden whatever the other
				// conditions are.
				if(layer3D != null && mode != 3){
					if(layer3D.getViewState() == 1 && NavHelper.canShowZoom(trip) && mode == 1){
						if(HeaderState.getStatus() != 11){
							zoomButton.setHidden(false);
						}
						else{
							zoomButton.setHidden(true);
						}
					}
					else{
						zoomButton.setHidden(true);
					}
				}
				else{
					zoomButton.setHidden(true);
				}
			}
		}
	}

	/**
	 * A leave view mode of 0 shows view mode 0, and anything else, including the reset value -1,
	 * shows 1; the trip is then passed to the layer.
	 */
	protected void showLayer(){
		if(layer3D != null){
			int showMode = 0;
			if(ActivityStack.leaveViewMode == 0){
				showMode = 0;
			}
			else{
				showMode = 1;
			}
			layer3D.setVisibility(VISIBLE);
			layer3D.applyViewMode(1, showMode);
			layer3D.setTrip(trip);
		}
	}
	
	/**
	 * Mode 4 is the only mode of 1 to 4 excluded here.
	 */
	public boolean isTripMode(){
		return mode == 1 || mode == 2 || mode == 3;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if(layer3D != null){
			if(dynamicHeader != null && dynamicHeader.isShown())
			{
				Rect rect = NavHelper.getViewRect(dynamicHeader.findViewById(R.id.nav_dyn_turns));
				layer3D.setVisibleRect(rect);
				rect = NavHelper.getViewRect(dynamicHeader.findViewById(R.id.navigator_alert));
				layer3D.setVisibleRect(rect);
				rect = NavHelper.getViewRect(dynamicHeader.findViewById(R.id.nav_dyn_current_sec_street));
				layer3D.setVisibleRect(rect);
			}
			if(directionSpeedView != null && directionSpeedView.isShown()){
				Rect rect = NavHelper.getViewRect(directionSpeedView);
				layer3D.setVisibleRect(rect);
			}
			if(switchButton != null && switchButton.isShown()){
				Rect rect = NavHelper.getViewRect(switchButton);
				layer3D.setVisibleRect(rect);
			}
			if(zoomButton != null && zoomButton.isShown()){
				Rect rect = NavHelper.getViewRect(zoomButton);
				layer3D.setVisibleRect(rect);
			}
			layer3D.redrawNavView();
		}
	}
}
