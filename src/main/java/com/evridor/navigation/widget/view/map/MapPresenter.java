/*
 * Runs the navigation map for the map widget. It listens to navigation session, traffic and
 * location events and draws route polylines, start and end pins, maneuver arrows, pedestrian bread
 * crumbs and the compass, and it steers the map camera. Presenter events from other widgets arrive
 * in notifyEvent and branch into route drawing, zooming, pin and arrow updates, while map
 * callbacks come back through the nested listener classes. Camera animations this class starts get
 * ids of 32000 or more and a callback stored in cameraAnimationCallbacks, which MapListener runs
 * and removes when the map reports that animation done. onActivate and onDeactivate add and remove
 * listeners, and activate re-reads MapSettings on every call.
 */
package com.evridor.navigation.widget.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;

import com.evridor.common.LTKException;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.ui.R.dimen;
import com.evridor.navigation.ui.R.drawable;
import com.evridor.navigation.ui.R.string;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.LocationProvider.LocationListener;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.NavigationMap.NavAnimationStatus;
import com.evridor.navigation.widget.NavigationMap.NavAvatarMode;
import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.MapSettings.CameraTransit;
import com.evridor.navigation.widget.internal.MapSettings.ZoomingToAllType;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.map.ManeuverArrowParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;
import com.evridor.navigation.widget.map.NavCameraParameters;
import com.evridor.navigation.widget.map.NavGraphic;
import com.evridor.navigation.widget.map.NavPin;
import com.evridor.navigation.widget.map.NavPinParameters;
import com.evridor.navigation.widget.map.NavPolyline;
import com.evridor.navigation.widget.map.NavPolyline.NavigationMode;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.util.GPSInterpolatorAdapter;
import com.evridor.navigation.widget.util.NavMapUtil;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.map.breadcrumb.BreadCrumbTrail;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Holds one map session between onActivate and onDeactivate. Most methods first check isActived()
 * or a non-null uiContext, because map callbacks and handler posts can arrive after deactivation
 * has cleared the context.
 */
public class MapPresenter extends PresenterBase implements NavigationUpdateListener, SessionListener, TrafficListener, LocationListener {
    NavuiContext uiContext;
    /**
     * Animation ids at or above this value belong to this presenter and are matched to callbacks.
     * The code below compares against the literal 32000, which equals this value.
     */
    private static final int ANIMATION_ID_OFFSET = 32000;
    /**
     * Selected route polylines are raised to z order 20. Unselected ones are put back to the
     * literal 17 in selectRoute, drawRoutes and the polyline click handler.
     */
    private static final int SELECTED_Z_ORDER = 20;
    /**
     * Passed as the color argument of every ManeuverArrowParameters built in drawManeuverArrow.
     */
    private static final int MANEUVER_ARROW_COLOR = 757935615;
    private static final int ARROW_BODY_WIDTH = 12;
    private static final int ARROW_HEAD_WIDTH = 24;
    private static final int ARROW_HEAD_HEIGHT = 24;
    private static final int ARROW_OUTLINE_WIDTH = 30;
    /**
     * The camera zoom and tilt constants match the literals in updateCamera, moveToDestination and
     * CameraMoveCallback: 17.99 for vehicle zoom, 18 and 90 for pedestrian zoom and tilt.
     */
    private static final float VEHICLE_ZOOM = 17.99F;
    private static final float PEDESTRIAN_ZOOM = 18.0F;
    private static final float PEDESTRIAN_TILT = 90.0F;
    private static final float DESTINATION_ZOOM = 17.99F;
    /**
     * Meters of the current maneuver's end kept as the arrow tail, and the usual length of the
     * arrow head taken from the next maneuver. drawManeuverArrow uses them as the literals 90 and
     * 46.
     */
    private static final double ARROW_TAIL_DISTANCE = 90.0D;
    private static final double ARROW_HEAD_MAX_DISTANCE = 46.0D;
    private static final int ANIMATION_DURATION_MS = 1000;
    private static final double MAX_ZOOM_LEVEL = 19.0D;
    private static final double MIN_ZOOM_LEVEL = 16.0D;
    private static final int TRAIL_SPACING = 10;
    private static final double ZOOM_STEP_LARGE = 0.0444D;
    private static final double ZOOM_STEP_SMALL = 0.0111D;
    /**
     * Pixel offset that estimateAccuracy adds to the avatar's screen x to turn a screen distance
     * into meters.
     */
    private static final int AVATAR_OFFSET_X = 70;
    /**
     * onLocationUpdated feeds the interpolator only while positionUpdated ran within this many
     * milliseconds, compared there as 5000.
     */
    private static final int LOCATION_FRESH_MS = 5000;
    private BreadCrumbTrail breadCrumbs;
    private LocationUpdateListener gpsFixCallback;
    /**
     * Vehicle camera tilt used by updateCamera. CameraMoveCallback repeats the same 40.91.
     */
    private final float defaultTilt = 40.91F;
    private Handler handler;
    /**
     * Maps an Integer animation id to the CameraAnimaionDoneCallback to run when that animation
     * ends. A LinkedHashMap keeps registration order. Key 32000 is reserved for an orientation
     * callback that waits for whichever tracked animation finishes next.
     */
    final Map cameraAnimationCallbacks = new LinkedHashMap();
    /**
     * Route to the polyline drawn for it. Insertion order is the route index that indexOfGraphic
     * returns, and that index is sent with NEW_ROUTE_SELECTED and passed to the route bubble.
     */
    final Map routePolylines = new LinkedHashMap();
    MapWidget routeBubble;
    /**
     * Traffic events last drawn for each route. trafficChanged compares new events against the
     * chosen route's entry to decide whether to redraw.
     */
    private final Map routeTrafficEvents = new HashMap();
    NavPolyline selectedPolyline = null;
    private NavPolyline detourPolyline = null;
    /**
     * The maneuver pair drawn as the arrow: the tail comes from currentManeuver and the head from
     * nextManeuver. No arrow is drawn unless both are set.
     */
    Maneuver currentManeuver;
    private Maneuver nextManeuver;
    private NavPolyline primaryArrow;
    private NavPolyline secondaryArrow;
    /**
     * Static, so it is shared by all instances. Each started animation takes animationCounter++ +
     * 32000 as its id, which keeps ids unique and above the callback threshold.
     */
    private static int animationCounter = 1;
    /**
     * Latest location. updateCamera centers the camera on it and writes accuracy 0 and, for
     * pedestrians, the heading straight into this object.
     */
    private Location currentLocation = new Location();
    private NavPin startPin;
    private NavPin endPin;
    /**
     * These three flags decide in updateCamera whether a vehicle's heading is replaced by the
     * bearing to the origin. onroute() clears initialRoute, and no shown code sets it back to
     * true.
     */
    private boolean onRoute;
    private boolean calculatingRoute;
    private boolean initialRoute = true;
    /**
     * Location of the last origin passed to updatePins. computeHeading returns 0 while it is null.
     */
    private MapLocation targetLocation;
    MapSettings mapSettings = null;
    private ManeuverList maneuverList = null;
    private NavAvatarMode avatarMode;
    private Maneuver upcomingManeuver;
    private Maneuver followingManeuver;
    /**
     * Zoom level reported by the map's last camera update, compared with lastZoom to decide when
     * bread crumbs are refilled.
     */
    float currentZoom = 0.0F;
    /**
     * Where moveCameraTo last put the camera. activate sets it to null, and the next moveCameraTo
     * seeds it from currentLocation.
     */
    Location lastCameraLocation;
    /**
     * Identity of the map settings mapped to the last camera the map reported. It is written in
     * onCameraUpdate unless the transit is "remain", and read back when a temporary or
     * same-identity transit restores the view.
     */
    final Map savedCameraParameters = new HashMap();
    /**
     * cameraTransit and lastIdentity describe the settings in use before the latest activate, and
     * are captured there before mapSettings is replaced.
     */
    private CameraTransit cameraTransit = CameraTransit.NONE;
    private String lastIdentity = null;
    /**
     * Set when a zoom-to-routes animation starts and cleared by its callback. onCameraUpdate also
     * flips it when the user moves the camera away from the fitted view or back to it.
     */
    boolean zoomedToRoutes = false;
    /**
     * Camera returned by zoomToRoutes for each settings identity. isCameraAtTarget compares it
     * with the current camera.
     */
    final Map routeCameraParameters = new HashMap();
    /**
     * One Placemark per received route, in route order, that the route bubble draws as a label.
     */
    private final List placemarks = new ArrayList();
    private final GPSInterpolatorAdapter gpsInterpolator = new GPSInterpolatorAdapter();
    /**
     * While true, updateCamera leaves the avatar and camera alone. It is set after a tracked
     * updateCamera animation and cleared by MapLockCallback before it re-centers.
     */
    boolean cameraSynced;
    private int headerHeight;
    /**
     * False while a delayed compass update is waiting. HEADER_HEIGHT_CHANGED repositions the
     * compass only when this is true.
     */
    boolean compassPending;
    /**
     * Configuration orientation last seen. handleOrientationChange reacts only when the current
     * value differs, unless forced.
     */
    int orientation;
    /**
     * True while the user browses maneuvers through NEXT_MANEUVER_FLIPPER. In that state
     * showManeuver also moves the camera to the maneuver.
     */
    private boolean maneuverFlipped;
    /**
     * Zoom at the last bread crumb refresh. A refresh happens only after the zoom has moved a full
     * level away from it.
     */
    private float lastZoom;
    /**
     * Time of the last positionUpdated. It starts at 0, so location updates before the first route
     * position go to the interpolator's start branch.
     */
    private long lastLocationTime;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MAP;
    }

    @Override
    protected void onActivate(NavuiContext uiContext) {
        // uiContext is stored before anything else because every step below reads it. The handler
        // created here is later used by scheduleCompass and the UIVISIBLERANGE_CHANGED event.
        this.uiContext = uiContext;
        if(this.uiContext != null) {
            this.handler = new Handler();
            this.gpsFixCallback = new LocationUpdateListener(this, this.uiContext);
            Navigation navigation = this.uiContext.getNavigation();
            if(navigation != null) {
                navigation.addSessionListener(this);
                navigation.addNavigationUpdateListener(this);
                navigation.addTrafficListener(this);
            }

            LocationProvider locationProvider = this.uiContext.getLocationProvider();
            if(locationProvider != null) {
                locationProvider.startTracking(this);
            }

            NavigationMap map = this.uiContext.getMapInterface();
            if(map != null) {
                map.setNavigationMode(true);
                // Map callbacks reach the presenter through these small listener classes, each
                // holding a reference to this presenter.
                map.setNKMapListener(new MapListener(this));
                map.setOnPinClickListener(new PinClickListener(this));
                map.setOnMapClickListener(new MapClickListener(this, uiContext));
            }

            // Pins are placed from the context's origin and destination. The bread crumb trail is
            // created last, and only when a map interface exists.
            this.updatePins(this.uiContext.getOrigin(), this.uiContext.getDestination());
            this.createBreadCrumbTrail();
        }

    }

    @Override
    protected void onDeactivate() {
        // The handler is dropped and all pending camera callbacks, saved cameras and route cameras
        // are cleared first, so animations that finish after deactivation find nothing to run.
        this.handler = null;
        this.savedCameraParameters.clear();
        this.routeCameraParameters.clear();
        this.cameraAnimationCallbacks.clear();
        if(this.uiContext != null) {
            Navigation navigation = this.uiContext.getNavigation();
            if(navigation != null) {
                navigation.removeSessionListener(this);
                navigation.removeNavigationUpdateListener(this);
                navigation.removeTrafficListener(this);
            }

            LocationProvider locationProvider = this.uiContext.getLocationProvider();
            if(locationProvider != null) {
                locationProvider.cancelLocationRequest(this);
            }

            NavigationMap map = this.uiContext.getMapInterface();
            if(map != null) {
                map.setNavigationMode(false);
                map.removePin();
                map.lockCameraPosition(false);
                map.setOnPolylineClickListener(null);
                map.setNKMapListener(null);
                map.setOnPinClickListener(null);
                map.setOnMapClickListener(null);
            }

            // routeBubble is dereferenced without a check, so setWidget must have been called
            // before deactivation.
            this.routeBubble.hide();
            this.removeAllRoutes();
            this.removeManeuverArrows();
            // Routes, arrows and the compass are cleared while uiContext is still set, since these
            // helpers read it.
            this.moveToDestination();
            this.updateCompass(false);
            if(this.breadCrumbs != null) {
                this.breadCrumbs.clear();
            }

            // Resetting lastZoom means the next session's first zoom update at least one level
            // above 0 triggers a bread crumb refresh.
            this.lastZoom = 0.0F;
            this.gpsInterpolator.cancelGetLocation();
            this.gpsFixCallback = null;
            this.uiContext = null;
        }

    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        // Events that arrive while the presenter is inactive are dropped.
        if(this.isActived()) {
            switch(event.getEventID()) {
                case DETOUR_START_BUTTON_PRESSED:
                case START_BUTTON_PRESSED:
                case TAP_DETOUR_MINIMAP:
                case CANCEL_DETOUR_RTS: {
                    // Starting a route or a detour removes the alternative polylines first. The
                    // pins then move to the active route's origin, that route becomes the chosen
                    // one, and its maneuver list redraws the arrow.
                    this.keepActiveRouteOnly();
                    RouteInformation route = this.uiContext.getActiveRoute();
                    if(route != null) {
                        this.updatePins(route.getOrigin(), this.uiContext.getDestination());
                        this.uiContext.setChosenRoute(route);
                        this.updateManeuverList(route.getManeuverList());
                    }
                    break;
                }
                case NEW_ROUTE_SELECTED:
                    // selectRoute itself sends NEW_ROUTE_SELECTED, so events this presenter sent
                    // are skipped. Routes not drawn on the map are ignored too.
                    if(event.getSource() != this && this.routePolylines.containsKey(this.uiContext.getChosenRoute())) {
                        this.selectRoute(this.uiContext.getChosenRoute());
                    }
                    break;
                case END_TRIP: {
                    NavigationMap map = this.uiContext.getMapInterface();
                    if(map != null) {
                        map.removePin();
                        this.removeAllRoutes();
                    }
                    break;
                }
                case TAP_RTS_MINIMAP:
                    // The minimap taps fit the camera to all received routes or to the active
                    // route alone, with id 0, so no completion callback runs.
                    this.zoomToRoutes(this.uiContext.getReceivedRoutes(), 0, null);
                    break;
                case TAP_OVERVIEW_MINIMAP:
                    this.zoomToRoutes(new RouteInformation[]{this.uiContext.getActiveRoute()}, 0, null);
                    break;
                case DETOUR_RECEIVED:
                    // Detours only reposition and relabel: onRoutesReceived gets
                    // isUpdatingMarksOnly true, which labels marks as current or detour and leaves
                    // the arrow undrawn.
                    this.onRoutesReceived(this.uiContext.getReceivedRoutes(), false, true);
                    break;
                case ROUTE_RECEIVED:
                case RECALC_RECEIVED: {
                    // The event data's first element must be a Boolean. A true value re-zooms even
                    // when a zoom to routes already happened. RouteReceivedCallback clears
                    // zoomedToRoutes when the animation ends.
                    boolean forceZoom = ((Boolean)event.getData()[0]).booleanValue();
                    if((this.mapSettings.getZoomingToAllType() == ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE || this.mapSettings.getZoomingToAllType() == ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) && (forceZoom || !this.zoomedToRoutes)) {
                        this.zoomedToRoutes = true;
                        this.zoomToRoutes(this.uiContext.getReceivedRoutes(), animationCounter++ + 32000, new RouteReceivedCallback(this));
                    }

                    // A fresh route draws routes with time labels. A recalculation marks
                    // calculatingRoute and skips the labels.
                    if(event.getEventID() == EventID.ROUTE_RECEIVED) {
                        this.onRoutesReceived(this.uiContext.getReceivedRoutes(), false, false);
                    } else {
                        this.onRoutesReceived(this.uiContext.getReceivedRoutes(), true, false);
                    }
                    break;
                }
                case HEADER_HEIGHT_CHANGED:
                    if(event.getData() != null && event.getData().length > 0) {
                        // The header height feeds the portrait compass position in updateCompass.
                        // The compass moves at once only when no delayed update is pending.
                        this.headerHeight = ((Integer)event.getData()[0]).intValue();
                    }

                    if(this.mapSettings != null && this.mapSettings.isCompassEnable() && this.compassPending) {
                        this.updateCompass(true);
                    }
                    break;
                case UIVISIBLERANGE_CHANGED:
                    if(this.handler != null) {
                        // The orientation handling is posted rather than run inline, so it
                        // executes on the handler's thread after the current event returns.
                        this.handler.post(new UiVisibleRangeRunnable(this));
                    }
                    break;
                case LIST_CLOSED:
                    this.handleOrientationChange(true);
                    break;
                case NEXT_MANEUVER_FLIPPER:
                    // Expects the ManeuverList at index 0 and an Integer maneuver index at index
                    // 1. The list is kept so that TAP_MINIMAP and BACK_PRESSED can return to its
                    // first maneuver.
                    if(event.getData() != null && event.getData().length > 1) {
                        this.maneuverFlipped = true;
                        this.maneuverList = (ManeuverList)event.getData()[0];
                        this.showManeuver((ManeuverList)event.getData()[0], ((Integer)event.getData()[1]).intValue());
                    }
                    break;
                case ARRIVAL:
                    // removeAllRoutes empties routePolylines first, so the keepActiveRouteOnly
                    // call that follows finds nothing to keep.
                    this.removeAllRoutes();
                    this.removeManeuverArrows();
                    this.removeDetourRoute();
                    this.keepActiveRouteOnly();
                    if(this.startPin != null) {
                        this.startPin.remove();
                    }
                    break;
                case SHOW_ROUTE_BUBBLE:
                    if(this.mapSettings != null && this.mapSettings.getZoomingToAllType() == ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                        this.routeBubble.show();
                    }
                    break;
                case HIDE_ROUTE_BUBBLE:
                    if(this.mapSettings != null && this.mapSettings.getZoomingToAllType() == ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                        this.routeBubble.hide();
                    }
                    break;
                case TAP_MINIMAP:
                case BACK_PRESSED:
                    // Clearing the flip flag before showManeuver means the arrow returns to the
                    // first maneuver without moving the camera.
                    this.maneuverFlipped = false;
                    this.showManeuver(this.maneuverList, 0);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onLocationError(int errorCode) {
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Every non-null location is stored, even while inactive.
        if(location != null) {
            this.currentLocation = location;
            if(this.isActived()) {
                // Locations go to the interpolator only during a lifecycle other than NONE or
                // ARRIVAL and while positionUpdated ran within 5000 ms. Otherwise the interpolator
                // restarts from this location with the LocationUpdateListener. Example:
                // lastLocationTime 0 gives a huge difference, so the start branch runs.
                if(this.uiContext.getLifecycleState() != LifecycleState.NONE && this.uiContext.getLifecycleState() != LifecycleState.ARRIVAL && System.currentTimeMillis() - this.lastLocationTime <= 5000L) {
                    this.gpsInterpolator.updateLocation(location);
                    // Pedestrians skip interpolation: the avatar is placed straight at this
                    // location with accuracy 0, and the point is stored as a bread crumb.
                    if(this.uiContext.getRouteOptions().isPedestrian()) {
                        this.gpsInterpolator.cancelGetLocation();
                        NavigationMap map = this.uiContext.getMapInterface();
                        location.setAccuracy(0);
                        map.setAvatarLocation(this.currentLocation);
                        this.storePedestrianPosition();
                    }
                } else {
                    this.gpsInterpolator.startReceivingFixes(this.gpsFixCallback, location);
                }
            }
        }

    }

    @Override
    public void maneuverType(String result) {
    }

    @Override
    public void maneuverImageId(String result) {
    }

    @Override
    public void maneuverRemainingDistance(double result) {
    }

    @Override
    public void maneuverRemainingDelay(int result) {
    }

    @Override
    public void maneuverRemainingTime(int result) {
    }

    @Override
    public void maneuverPoint(Coordinates point) {
    }

    @Override
    public void tripRemainingDistance(double result) {
    }

    @Override
    public void tripRemainingDelay(int result) {
    }

    @Override
    public void tripRemainingTime(int result) {
    }

    @Override
    public void maneuverExitNumber(String result) {
    }

    @Override
    public void offroute() {
        // offroute and onroute only flip flags that updateCamera reads when choosing the heading.
        this.onRoute = false;
    }

    @Override
    public void onroute() {
        this.onRoute = true;
        this.initialRoute = false;
    }

    @Override
    public void positionUpdated(Coordinates coordinates, double speed, int heading) {
        // The new position copies currentLocation's other fields and replaces latitude, longitude
        // and heading. Any pending interpolated location is cancelled first.
        if(this.isActived && this.mapSettings != null && this.uiContext != null && this.currentLocation != null) {
            this.gpsInterpolator.cancelGetLocation();
            Location location = new Location(this.currentLocation);
            location.setLatitude(coordinates.getLatitude());
            location.setLongitude(coordinates.getLongitude());
            location.setHeading(heading);
            ZoomingToAllType zoomingType = this.mapSettings.getZoomingToAllType();
            // A pedestrian keeps the raw location from onLocationUpdated unless the zoom type is
            // ZOOM_TO_POI. Every other case takes the route-matched position.
            if(!this.uiContext.getRouteOptions().isPedestrian() || zoomingType == ZoomingToAllType.ZOOM_TO_POI) {
                this.currentLocation = location;
            }

            // Non-immediate and with no animation id, so updateCamera keeps its -999 zoom and tilt
            // and registers no callback.
            this.updateCamera(false, 0, null);
            // The timestamp tells onLocationUpdated that route positions are arriving, so it can
            // feed the interpolator.
            this.lastLocationTime = System.currentTimeMillis();
        }

    }

    @Override
    public void routeRequested(int routeRequestType) {
        // Request type 1, outside a detour request, drops the current arrow and the maneuvers it
        // was built from.
        if(this.isActived() && routeRequestType == 1 && !this.uiContext.isInRequestingDetour()) {
            this.currentManeuver = null;
            this.nextManeuver = null;
            this.removeManeuverArrows();
        }

    }

    @Override
    public void routeProgress(int result) {
    }

    @Override
    public void routeFinish() {
    }

    @Override
    public void routeError(LTKException result) {
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
        if(this.isActived) {
            if(maneuverList != null) {
                // The first two maneuvers of the list become upcoming and following. With one
                // maneuver, following is null. A null list clears both.
                int requestedUpcomingManeuver = maneuverList.getNumberOfManeuvers();
                this.maneuverList = maneuverList;
                this.upcomingManeuver = requestedUpcomingManeuver > 0?maneuverList.getManeuver(0):null;
                this.followingManeuver = requestedUpcomingManeuver > 1?maneuverList.getManeuver(1):null;
            } else {
                this.upcomingManeuver = null;
                this.followingManeuver = null;
            }

            // The arrow is kept when all four maneuvers are set and both ids match the drawn pair,
            // or when the lifecycle is LOOK_AHEAD. Example: drawn ids 5 and 6 with list ids 5 and
            // 6 keep it. List ids 6 and 7 redraw it.
            boolean unchanged = this.upcomingManeuver != null && this.followingManeuver != null && this.currentManeuver != null && this.nextManeuver != null && (this.upcomingManeuver.getManeuverID() == this.currentManeuver.getManeuverID() && this.followingManeuver.getManeuverID() == this.nextManeuver.getManeuverID() || this.navuiContext.getLifecycleState() == LifecycleState.LOOK_AHEAD);
            // The pair is stored even when unchanged, so a later redraw uses the latest maneuvers.
            this.currentManeuver = this.upcomingManeuver;
            this.nextManeuver = this.followingManeuver;
            if(!unchanged) {
                this.removeManeuverArrows();
                this.drawManeuverArrow();
            }

        }
    }

    @Override
    public void routeReceived(int numberOfRoutes, RouteInformation[] routeList) {
    }

    @Override
    public void routeUpdating() {
    }

    @Override
    public void trafficAlerted(TrafficEvent trafficEvent) {
    }

    @Override
    public void disableTrafficAlerted() {
    }

    @Override
    public void trafficChanged(TrafficInformation trafficInfo) {
        // Nothing happens until drawRoutes has stored traffic for at least one route.
        if(this.isActived() && trafficInfo != null && !this.routeTrafficEvents.isEmpty()) {
            RouteInformation chosenRoute = this.uiContext.getChosenRoute();
            List newTrafficEvents = trafficInfo.getTrafficEvents();
            List oldTrafficEvents = (List)this.routeTrafficEvents.get(chosenRoute);
            // Lists of equal size are compared pairwise on start distance, length and severity.
            // Any difference, a size mismatch or a null list leads to a redraw. Example: two lists
            // of three events where only the second severity differs redraw.
            if(newTrafficEvents != null && oldTrafficEvents != null && newTrafficEvents.size() == oldTrafficEvents.size()) {
                Iterator newIterator = newTrafficEvents.iterator();
                Iterator oldIterator = oldTrafficEvents.iterator();
                boolean changed = false;
                while(newIterator.hasNext() && oldIterator.hasNext()) {
                    TrafficEvent newEvent = (TrafficEvent)newIterator.next();
                    TrafficEvent oldEvent = (TrafficEvent)oldIterator.next();
                    if(newEvent.getStartFromTrip() != oldEvent.getStartFromTrip() || newEvent.getLength() != oldEvent.getLength() || newEvent.getSeverity() != oldEvent.getSeverity()) {
                        changed = true;
                        break;
                    }
                }

                // Same traffic as before, nothing to redraw.
                if(!changed) {
                    return;
                }
            }

            // The new events replace the stored ones, so the next comparison is against what is
            // now drawn.
            this.routeTrafficEvents.put(chosenRoute, newTrafficEvents);
            this.updateTrafficPolyline(chosenRoute, trafficInfo.getTrafficEvents());
            this.refreshPolylineModes();
        }

    }

    @Override
    public void nextRoadName(String result, String lang) {
    }

    @Override
    public void currentRoadName(String result, String lang) {
    }

    @Override
    public void stackTurnImageTTF(String imageTTF) {
    }

    private void refreshBreadCrumbsForZoom() {
        // Runs only when the zoom has moved at least one level from lastZoom. Example: lastZoom
        // 16.5 with currentZoom 17.4 does nothing, while 17.5 refreshes. lastZoom advances even
        // when not pedestrian, so the next step is measured from here.
        if(this.uiContext.getMapInterface() != null && (!(this.lastZoom + 1.0F > this.currentZoom) || !(this.lastZoom - 1.0F < this.currentZoom))) {
            if(this.uiContext.getRouteOptions().isPedestrian()) {
                this.breadCrumbs.refillDots();
            }

            this.lastZoom = this.currentZoom;
        }

    }

    final void applyZoomLevel() {
        // Called from MapListener whenever the reported zoom changes. It publishes the zoom to the
        // context before refreshing bread crumbs.
        if(this.isActived()) {
            this.uiContext.setCurrentZoomLevel(this.currentZoom);
            this.refreshBreadCrumbsForZoom();
        }

    }

    private double computeHeading(double fromLat, double fromLon, double toLat, double toLon) {
        // Gives 0 for any arguments while targetLocation is null. Otherwise the losHeading result
        // is passed through toDegrees, so it is treated as radians.
        return Math.toDegrees(this.targetLocation != null?NavMapUtil.losHeading(fromLat, fromLon, toLat, toLon):0.0D);
    }

    private void updateTrafficPolyline(RouteInformation selectedRoute, List updatedTraffic) {
        NavigationMap map = this.uiContext.getMapInterface();
        if(selectedRoute != null && map != null && this.mapSettings != null && updatedTraffic != null) {
            ArrayList coordinates = new ArrayList();
            ArrayList segments = new ArrayList();
            // The helper fills the two empty lists with the route's coordinates and color segments
            // for the new traffic.
            NavMapUtil.ExtrapolateTrafficPolyline(updatedTraffic, selectedRoute.getPolyline(), coordinates, segments);
            NavPolyline navPolyline = (NavPolyline)this.routePolylines.get(selectedRoute);
            if(navPolyline != null) {
                // The polyline is updated at z order 17, so selectRoute runs next to restore the
                // selected route's z order and modes.
                navPolyline.updatePolylineTraffic(coordinates, segments, 17);
                this.selectRoute(selectedRoute);
            }
        }

    }

    private int estimateAccuracy(Location l) {
        // Reports how many meters 70 screen pixels span around the location at the current zoom.
        // It falls back to the location's own accuracy when there is no map or the measured
        // distance is not positive.
        NavigationMap map = this.uiContext.getMapInterface();
        if(map == null) {
            return l.getAccuracy();
        } else {
            Point curPos = map.toScreenLocation(new Coordinates(l.getLatitude(), l.getLongitude()));
            curPos = new Point(curPos.getX() + 70, curPos.getY());
            Coordinates curCoord = map.fromScreenLocation(curPos);
            int estAccuracy = (int)NavMapUtil.losDistance(l.getLatitude(), l.getLongitude(), curCoord.getLatitude(), curCoord.getLongitude(), (double[])null);
            return estAccuracy <= 0?l.getAccuracy():estAccuracy;
        }
    }

    // Position of the graphic in the map's iteration order.
    private int indexOfGraphic(Map map, NavGraphic g) {
        // Matching is by GetId. When no entry matches, the loop ends at the last index, size minus
        // one; -1 comes back only for an empty map.
        int retval = -1;
        Iterator iterator = map.entrySet().iterator();

        while(iterator.hasNext()) {
            ++retval;
            Entry entry = (Entry)iterator.next();
            if(((NavGraphic)entry.getValue()).GetId() == g.GetId()) {
                break;
            }
        }

        return retval;
    }

    // Expands the box so that it stays inside the visible map area once the UI overlays are accounted for.
    private BoundingBox toVisibleBounds(BoundingBox region) {
        // Returns null while inactive or when the map rectangle has no area.
        BoundingBox result = null;
        if(this.isActived()) {
            Rectangle uiRect = this.uiContext.getUiVisibleRect();
            Rectangle mapRect = this.uiContext.getMapVisibleRect();
            double topClip = 0.0D;
            double botClip = 0.0D;
            double leftClip = 0.0D;
            double rightClip = 0.0D;
            if(uiRect != null && mapRect != null) {
                int mapWidth = mapRect.getWidth();
                int mapHeight = mapRect.getHeight();
                if(mapWidth <= 0 || mapHeight <= 0) {
                    return null;
                }

                // Each clip is how far the UI rectangle extends past the map rectangle on that
                // side, as a fraction of the map size. Example: map top 200, UI top 0 and map
                // height 800 give topClip 0.25. The asserts expect the UI rectangle to contain the
                // map rectangle.
                topClip = (double)(mapRect.getTop() - uiRect.getTop());
                assert topClip >= 0.0D;

                topClip /= (double)mapHeight;
                botClip = (double)(uiRect.getTop() + uiRect.getHeight() - mapRect.getTop() - mapHeight);
                assert botClip >= 0.0D;

                botClip /= (double)mapHeight;
                leftClip = (double)(mapRect.getLeft() - uiRect.getLeft());
                assert leftClip >= 0.0D;

                leftClip /= (double)mapWidth;
                rightClip = (double)(uiRect.getLeft() + uiRect.getWidth() - mapRect.getLeft() - mapWidth);
                assert rightClip >= 0.0D;

                rightClip /= (double)mapWidth;
            }

            // The box's first point is treated as the lower-left corner and its second as the
            // upper-right one. The asserts need a positive width and height after projection.
            Coordinates lowerLeft = region.getPoint1();
            Coordinates upperRight = region.getPoint2();
            double[] left = new double[1];
            double[] bottom = new double[1];
            double[] right = new double[1];
            double[] top = new double[1];
            NavMapUtil.mercatorForward(lowerLeft.getLatitude(), lowerLeft.getLongitude(), left, bottom);
            NavMapUtil.mercatorForward(upperRight.getLatitude(), upperRight.getLongitude(), right, top);
            double mapWidth1 = right[0] - left[0];
            double mapHeight1 = top[0] - bottom[0];
            assert mapWidth1 > 0.0D;

            assert mapHeight1 > 0.0D;

            // The box grows in Mercator space by the clip fractions of its own size, so it fits
            // inside the map part of the screen once the UI covers the rest.
            top[0] += topClip * mapHeight1;
            bottom[0] -= mapHeight1 * botClip;
            left[0] -= mapWidth1 * leftClip;
            right[0] += mapWidth1 * rightClip;
            double[] retLatLeft = new double[1];
            double[] retLonLower = new double[1];
            double[] retLatRight = new double[1];
            double[] retLonUpper = new double[1];
            NavMapUtil.mercatorReverse(left[0], bottom[0], retLatLeft, retLonLower);
            NavMapUtil.mercatorReverse(right[0], top[0], retLatRight, retLonUpper);
            result = new BoundingBox(new Coordinates(retLatLeft[0], retLonLower[0]), new Coordinates(retLatRight[0], retLonUpper[0]));
        }

        return result;
    }

    // Returns the leading part of the polyline up to maxTail meters, splitting the last segment if needed.
    private List trimCoordinates(List original, double maxTail) {
        List result = null;
        // Returns null for a null list, a non-positive length, a missing context or a missing map.
        // An empty list gives an empty result, and a single point is returned alone.
        if(original != null && !(maxTail <= 0.0D) && this.uiContext != null) {
            NavigationMap map = this.uiContext.getMapInterface();
            if(map == null) {
                return null;
            }

            result = new ArrayList();
            Coordinates previous = null;
            for(Coordinates current : (List<Coordinates>)original) {
                if(previous != null) {
                    double previousLat = previous.getLatitude();
                    double previousLon = previous.getLongitude();
                    double currentLat = current.getLatitude();
                    double currentLon = current.getLongitude();
                    // Whole segments are kept while the remaining length covers them. Example: a
                    // length of 90 over segments of 60 and 100 keeps the first two points, leaving
                    // 30.
                    double segmentLength = NavMapUtil.losDistance(previousLat, previousLon, currentLat, currentLon, (double[])null);
                    if(!(maxTail >= segmentLength)) {
                        // The partial segment is split in Mercator space at the remaining ratio,
                        // clamped to between 0.1 and 0.9. Example: 30 of 100 splits at 0.3, while
                        // 5 of 100 is raised to 0.1.
                        double splitRatio = maxTail / segmentLength;
                        if(!(splitRatio >= 0.1D)) {
                            splitRatio = 0.1D;
                        }

                        if(!(splitRatio <= 0.9D)) {
                            splitRatio = 0.9D;
                        }

                        double[] previousX = new double[1];
                        double[] previousY = new double[1];
                        double[] currentX = new double[1];
                        double[] currentY = new double[1];
                        NavMapUtil.mercatorForward(previousLat, previousLon, previousX, previousY);
                        NavMapUtil.mercatorForward(currentLat, currentLon, currentX, currentY);
                        double splitX = previousX[0] * (1.0D - splitRatio) + currentX[0] * splitRatio;
                        double splitY = previousY[0] * (1.0D - splitRatio) + currentY[0] * splitRatio;
                        double[] splitLat = new double[1];
                        double[] splitLon = new double[1];
                        NavMapUtil.mercatorReverse(splitX, splitY, splitLat, splitLon);
                        result.add(new Coordinates(splitLat[0], splitLon[0]));
                        return result;
                    }

                    result.add(current);
                    maxTail -= segmentLength;
                    // A length that is used up exactly ends the result at a whole vertex.
                    if(0.0D == maxTail) {
                        return result;
                    }

                    previous = new Coordinates(current.getLatitude(), current.getLongitude());
                } else {
                    previous = new Coordinates(current.getLatitude(), current.getLongitude());
                    result.add(previous);
                }
            }
        }

        return result;
    }

    private void registerAnimationCallback(int animationId, CameraAnimaionDoneCallback cb) {
        // A new callback under an id already in use replaces the old one, so at most one
        // orientation callback waits under 32000.
        this.cameraAnimationCallbacks.put(Integer.valueOf(animationId), cb);
    }

    private void moveCameraTo(Coordinates coords, float heading) {
        // Moves the camera to a point with the given heading. When reaching it would need more
        // than one zoom level below the current zoom, the camera first flies to a point 70% of the
        // way there, and CameraMoveCallback then finishes the move.
        if(this.isActived()) {
            NavigationMap map = this.uiContext.getMapInterface();
            if(map != null && this.mapSettings != null) {
                if(this.lastCameraLocation == null) {
                    this.lastCameraLocation = new Location(this.currentLocation);
                }

                BoundingBox visibleBBox = this.toVisibleBounds(new BoundingBox(new Coordinates(this.lastCameraLocation.getLatitude(), this.lastCameraLocation.getLongitude()), coords));
                if(visibleBBox != null) {
                    Rectangle ui = this.uiContext.getUiVisibleRect();
                    MapCameraParameters camera = map.getCameraByBoundingBox(ui.getWidth(), ui.getHeight(), visibleBBox);
                    // Example: current zoom 17.99 and a box that fits at 15.5 differ by 2.49, so
                    // the two-step path runs.
                    if(camera != null && this.currentZoom - camera.getZoomLevel() > 1.0F) {
                        double latDistance = coords.getLatitude() - this.lastCameraLocation.getLatitude();
                        double lonDistance = coords.getLongitude() - this.lastCameraLocation.getLongitude();
                        double distToCur = NavMapUtil.losDistance(coords.getLatitude(), coords.getLongitude(), this.lastCameraLocation.getLatitude(), this.lastCameraLocation.getLongitude(), (double[])null);
                        // The factor distToCur / distToCur is 1 for any non-zero distance, so the
                        // intermediate point lies 0.7 of the way in latitude and longitude.
                        double newLat = this.lastCameraLocation.getLatitude() + 0.7D * distToCur / distToCur * latDistance;
                        double newLon = this.lastCameraLocation.getLongitude() + 0.7D * distToCur / distToCur * lonDistance;
                        visibleBBox = this.toVisibleBounds(new BoundingBox(new Coordinates(this.lastCameraLocation.getLatitude(), this.lastCameraLocation.getLongitude()), new Coordinates(newLat, newLon)));
                        camera = map.getCameraByBoundingBox(ui.getWidth(), ui.getHeight(), visibleBBox);
                        camera.setHeadingAngle(heading);
                        NavAnimationParameters anim = new NavAnimationParameters(0, 2, 600, 1);
                        anim.setAnimationId(animationCounter++ + 32000);
                        this.registerAnimationCallback(anim.getAnimationId(), new CameraMoveCallback(this, coords, heading, map));
                        map.lockCameraPosition(this.mapSettings.isMapLocked());
                        map.setMapCamera(camera, anim);
                        // The early return leaves lastCameraLocation unchanged. CameraMoveCallback
                        // updates it once the second step starts.
                        return;
                    }
                }

                // A short move keeps zoom and tilt as -999 and sets only position and heading. The
                // stored camera location follows at once.
                MapCameraParameters camera1 = new MapCameraParameters(new Coordinates(coords.getLatitude(), coords.getLongitude()), -999.0F, -999.0F, heading);
                NavAnimationParameters anim1 = new NavAnimationParameters(0, 0, 1000, 1);
                map.lockCameraPosition(this.mapSettings.isMapLocked());
                map.setMapCamera(camera1, anim1);
                this.lastCameraLocation.setLatitude(coords.getLatitude());
                this.lastCameraLocation.setLongitude(coords.getLongitude());
            }
        }
    }

    private void showManeuver(ManeuverList maneuvers, int maneuverIndex) {
        // maneuverIndex arrives 0-based and is made 1-based. Example: three maneuvers with index 2
        // select the third maneuver and leave next null, so drawManeuverArrow removes the arrow
        // without drawing a new one.
        if(maneuvers != null && maneuverIndex >= 0) {
            maneuverIndex += 1;
            int remaining = maneuvers.getNumberOfManeuvers();
            if(remaining >= maneuverIndex) {
                this.currentManeuver = maneuvers.getManeuver(maneuverIndex - 1);
                // Maneuvers with an empty polyline are skipped and the previous arrow stays on the
                // map.
                if(this.currentManeuver != null && this.currentManeuver.getPolyline().length != 0) {
                    this.nextManeuver = maneuverIndex < remaining?maneuvers.getManeuver(maneuverIndex):null;
                    this.drawManeuverArrow();
                    if(this.maneuverFlipped) {
                        Coordinates[] polyline = this.currentManeuver.getPolyline();
                        // While the user flips through maneuvers, the camera moves to the
                        // maneuver's last point, facing along its final segment.
                        if(polyline.length >= 2) {
                            Coordinates prev = polyline[polyline.length - 2];
                            Coordinates last = polyline[polyline.length - 1];
                            this.moveCameraTo(last, (float)this.computeHeading(prev.getLatitude(), prev.getLongitude(), last.getLatitude(), last.getLongitude()));
                        }
                    }

                }
            }
        }
    }

    private void updatePins(Place origin, Place destination) {
        // All pins are removed, then the flags are decoded and added again. A null origin adds no
        // start pin and keeps the previous targetLocation.
        Context context = this.uiContext.getContext();
        NavigationMap map = this.uiContext.getMapInterface();
        if(context != null && map != null) {
            map.removePin();
            if(origin != null) {
                this.targetLocation = origin.getLocation();
                if(this.targetLocation != null) {
                    Bitmap startFlag = BitmapFactory.decodeResource(context.getResources(), drawable.com_evridor_navui_start_flag);
                    // Anchor 0.5, 0.95 puts the bitmap's bottom center on the location.
                    this.startPin = map.addPin(new NavPinParameters(origin, (new NavPinParameters.NavPinImageInfo()).bitmap(startFlag).pinAnchor(0.5F, 0.95F), (new NavPinParameters.NavPinImageInfo()).bitmap(startFlag).pinAnchor(0.5F, 0.95F), true));
                }
            }

            if(destination != null && destination.getLocation() != null) {
                Bitmap endFlag = BitmapFactory.decodeResource(context.getResources(), drawable.com_evridor_navui_end_flag);
                this.endPin = map.addPin(new NavPinParameters(destination, (new NavPinParameters.NavPinImageInfo()).bitmap(endFlag).pinAnchor(0.5F, 0.95F), (new NavPinParameters.NavPinImageInfo()).bitmap(endFlag).pinAnchor(0.5F, 0.95F), true));
            }

        }
    }

    private void selectRoute(RouteInformation route) {
        // Each polyline's mode is reset and the selection is decided by reference identity with
        // the route. A route that is not drawn deselects every polyline and leaves
        // selectedPolyline unchanged.
        MapSettings settings = this.uiContext.getMapSettings();
        if(this.routePolylines != null && !this.routePolylines.isEmpty() && settings != null) {
            Iterator iterator = this.routePolylines.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry polyline = (Entry)iterator.next();
                if(this.uiContext.getRouteOptions().isPedestrian()) {
                    ((NavPolyline)polyline.getValue()).setCurrentMode(NavigationMode.PEDESTRIAN);
                } else {
                    ((NavPolyline)polyline.getValue()).setCurrentMode(settings.polylinesMode());
                }

                if(route == polyline.getKey()) {
                    this.selectedPolyline = (NavPolyline)polyline.getValue();
                    ((NavPolyline)polyline.getValue()).setZOrder(20);
                    ((NavPolyline)polyline.getValue()).setSelected(true);
                    // The index sent with NEW_ROUTE_SELECTED is the polyline's insertion position.
                    // It is sent only while a route bubble is attached.
                    int idx = this.indexOfGraphic(this.routePolylines, (NavGraphic)polyline.getValue());
                    if(idx != -1 && this.routeBubble != null) {
                        this.routeBubble.onBubbleSelected(idx);
                        this.sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[]{Integer.valueOf(idx)});
                    }
                } else {
                    ((NavPolyline)polyline.getValue()).setSelected(false);
                    ((NavPolyline)polyline.getValue()).setZOrder(17);
                }
            }

        }
    }

    private void scheduleCompass(NavuiContext uiContext) {
        // With the compass on, the update waits 1600 ms on the handler, and compassPending stays
        // false until CompassDelayRunnable runs. With it off, the compass is hidden at once. The
        // handler must exist, which onActivate ensures.
        if(this.isActived()) {
            this.compassPending = false;
            CompassDelayRunnable delay = new CompassDelayRunnable(this, uiContext);
            MapSettings settings = uiContext.getMapSettings();
            if(settings.isCompassEnable()) {
                assert this.handler != null;

                this.handler.postDelayed(delay, 1600L);
            } else {
                this.handler.removeCallbacks(delay);
                this.updateCompass(settings.isCompassEnable());
                this.compassPending = true;
            }
        }

    }

    private void updateCamera(boolean isImmediate, int cookie, CameraAnimaionDoneCallback cb) {
        // Handles two camera modes: a locked navigation camera centered on the avatar, and a fixed
        // GPS avatar on an unlocked map.
        if(this.isActived()) {
            NavigationMap map = this.uiContext.getMapInterface();
            boolean isPedestrian = this.uiContext.getRouteOptions().isPedestrian();
            if(this.mapSettings != null && map != null) {
                if(this.mapSettings.isUsingNavCamera() && this.mapSettings.isMapLocked()) {
                    float heading = (float)this.currentLocation.getHeading();
                    // Until the first onroute(), a vehicle's heading points from the current
                    // position toward targetLocation, the origin set in updatePins. Until
                    // updatePins has found an origin location, the fix's own heading is kept.
                    if(!this.onRoute && !this.calculatingRoute && this.initialRoute && !isPedestrian && this.targetLocation != null) {
                        heading = (float)this.computeHeading(this.currentLocation.getLatitude(), this.currentLocation.getLongitude(), this.targetLocation.getLatitude(), this.targetLocation.getLongitude());
                    }

                    // Zoom and tilt stay -999 for routine updates. An immediate call, or one with
                    // a tracked animation and callback, uses the pedestrian or vehicle defaults,
                    // or a saved camera for a temporary transit or a "remain" transit with the
                    // same identity.
                    float cameraTilt = -999.0F;
                    float cameraZoom = -999.0F;
                    if(isImmediate || cookie >= 32000 && cb != null) {
                        if(isPedestrian) {
                            cameraTilt = 90.0F;
                            cameraZoom = 18.0F;
                        } else {
                            cameraTilt = this.defaultTilt;
                            cameraZoom = 17.99F;
                        }

                        if(this.cameraTransit.isTemporary() || this.cameraTransit.isRemain() && this.mapSettings.getIdentity() != null && this.mapSettings.getIdentity().equalsIgnoreCase(this.lastIdentity)) {
                            MapCameraParameters savedCamera = (MapCameraParameters)this.savedCameraParameters.get(this.mapSettings.getIdentity());
                            if(savedCamera != null) {
                                cameraTilt = savedCamera.getTiltAngle();
                                cameraZoom = savedCamera.getZoomLevel();
                            }
                        }
                    }

                    Rectangle uiRect = this.uiContext.getUiVisibleRect();
                    Rectangle mapRect = this.uiContext.getMapVisibleRect();
                    // cx is the horizontal center of the map rectangle relative to the UI
                    // rectangle. cy sits avatarToScreenBottom above the UI bottom. Example: UI top
                    // 0, height 1000 and 200 from the bottom give cy 800.
                    int cx = mapRect.getLeft() + (mapRect.getWidth() >> 1) - uiRect.getLeft();
                    int cy = uiRect.getTop() + uiRect.getHeight() - this.uiContext.getAvatarToScreenBottom();
                    if(isPedestrian) {
                        // Shift binds looser than addition, so this is (top + height) / 2.
                        // Example: top 0 and height 1000 give 500, centering the pedestrian avatar
                        // vertically.
                        cy = uiRect.getTop() + uiRect.getHeight() >> 1;
                    }

                    NavAnimationParameters animation = null;
                    // Only calls with an id of 32000 or more and a callback animate and register
                    // for completion. Others pass a null animation.
                    if(cookie >= 32000 && cb != null) {
                        animation = new NavAnimationParameters(0, 0, 1000, 1);
                        animation.setAnimationId(cookie);
                        this.registerAnimationCallback(cookie, cb);
                    }

                    if(isPedestrian) {
                        // A pedestrian's heading is kept on the avatar location while the camera
                        // faces north with heading 0.
                        this.currentLocation.setHeading(heading);
                        heading = 0.0F;
                    }

                    NavCameraParameters cameraParameters = new NavCameraParameters(new Point(cx, cy), uiRect.getWidth(), uiRect.getHeight(), new Coordinates(this.currentLocation.getLatitude(), this.currentLocation.getLongitude()), cameraZoom, cameraTilt, heading);
                    map.enableReferenceCenter(true);
                    if(!this.cameraSynced) {
                        Location avatarLocation = new Location();
                        // The new Location is replaced by currentLocation itself, so setting
                        // accuracy 0 also changes the stored location.
                        avatarLocation = this.currentLocation;
                        avatarLocation.setAccuracy(0);
                        map.setAvatarLocationAndCameraPosition(avatarLocation, cameraParameters, animation);
                    }

                    // After a tracked update outside recalculation, later routine updates no
                    // longer move the avatar or camera until MapLockCallback clears the flag.
                    if(cookie >= 32000 && cb != null && !this.uiContext.isInRecalculating()) {
                        this.cameraSynced = true;
                    }
                }

                if(this.mapSettings.isUsingNavFixedGps() && !this.mapSettings.isMapLocked() && !this.cameraSynced) {
                    Location avatarLocation = new Location();
                    avatarLocation = this.currentLocation;
                    avatarLocation.setAccuracy(0);
                    map.setAvatarLocation(avatarLocation);
                    this.cameraSynced = false;
                }
            }
        }

    }

    private void centerOnOrigin(RouteInformation[] routeInfo) {
        // Despite the method name, the camera does not move: only the pins are reset, using the
        // first route's origin.
        if(this.isActived() && routeInfo != null && routeInfo.length > 0) {
            this.updatePins(routeInfo[0].getOrigin(), this.uiContext.getDestination());
        }

    }

    private void zoomToRoutes(RouteInformation[] routeInfo, int animationId, CameraAnimaionDoneCallback cb) {
        // Fits the camera to the union of the routes' bounding boxes. Routes without a box are
        // skipped, and if none has one the camera stays put.
        if(routeInfo != null && routeInfo.length > 0) {
            double minLatitude = 1.7976931348623157E308D;
            double minLongitude = 1.7976931348623157E308D;
            double maxLatitude = -1.7976931348623157E308D;
            double maxLongitude = -1.7976931348623157E308D;

            for(RouteInformation route : routeInfo) {
                BoundingBox routeBox = route.getBoundingBox();
                if(routeBox != null) {
                    Coordinates corner1 = routeBox.getPoint1();
                    Coordinates corner2 = routeBox.getPoint2();
                    minLatitude = Math.min(corner1.getLatitude(), minLatitude);
                    minLatitude = Math.min(corner2.getLatitude(), minLatitude);
                    minLongitude = Math.min(corner1.getLongitude(), minLongitude);
                    minLongitude = Math.min(corner2.getLongitude(), minLongitude);
                    maxLatitude = Math.max(corner1.getLatitude(), maxLatitude);
                    maxLatitude = Math.max(corner2.getLatitude(), maxLatitude);
                    maxLongitude = Math.max(corner1.getLongitude(), maxLongitude);
                    maxLongitude = Math.max(corner2.getLongitude(), maxLongitude);
                }
            }

            if(1.7976931348623157E308D != minLatitude && 1.7976931348623157E308D != minLongitude && -1.7976931348623157E308D != maxLatitude && -1.7976931348623157E308D != maxLongitude) {
                NavigationMap map = this.uiContext.getMapInterface();
                BoundingBox box = new BoundingBox(new Coordinates(minLatitude, minLongitude), new Coordinates(maxLatitude, maxLongitude));
                if(map != null && box != null) {
                    NavAnimationParameters animation = new NavAnimationParameters(0, 0, 1000, 1);
                    // A completion callback is registered only for ids of 32000 or more with a
                    // callback. Callers passing 0 get a plain animation.
                    if(animationId >= 32000 && cb != null) {
                        animation.setAnimationId(animationId);
                        this.registerAnimationCallback(animationId, cb);
                    }

                    Rectangle mapRect = this.uiContext.getMapVisibleRect();
                    View widgetContainer = this.navuiContext.getWidgetContainer();
                    Rectangle region = new Rectangle(0, 0, widgetContainer.getWidth(), widgetContainer.getHeight());
                    // The offset is the map rectangle's center minus the container's center.
                    // Example: a 1080 by 1920 container and a map rectangle at top 300 with height
                    // 1200 give centerX 0 and centerY -60.
                    int centerX = mapRect.getLeft() + mapRect.getWidth() / 2 - region.getWidth() / 2;
                    int centerY = mapRect.getTop() + mapRect.getHeight() / 2 - region.getHeight() / 2;
                    MapCameraParameters cp = map.moveCamera(region.getWidth(), region.getHeight(), mapRect.getWidth(), mapRect.getHeight(), box, animation, centerX, centerY);
                    // The resulting camera is kept per identity so onCameraUpdate can detect when
                    // the user returns to this view.
                    if(this.mapSettings != null && this.mapSettings.getIdentity() != null) {
                        this.routeCameraParameters.put(this.mapSettings.getIdentity(), cp);
                    }
                }

            }
        }
    }

    private void drawRoutes(RouteInformation[] routeList, boolean isCalculatingRoute) {
        NavigationMap map = this.uiContext.getMapInterface();
        if(routeList != null && map != null) {
            List routeCoordinates = new ArrayList();
            List traffic = new ArrayList();
            // Every earlier route polyline and its stored traffic are removed before drawing, so
            // the map holds only this list's routes.
            this.removeAllRoutes();
            RouteInformation chosenRoute = this.uiContext.getChosenRoute();

            for(RouteInformation route : routeList) {
                // The two working lists are cleared and refilled for each route.
                routeCoordinates.clear();
                traffic.clear();
                List trafficEvents = route.getTrafficEvents();
                NavMapUtil.ExtrapolateTrafficPolyline(trafficEvents, route.getPolyline(), routeCoordinates, traffic);
                // A route without a traffic color gets one segment with value 0 covering all its
                // coordinates instead of traffic colors.
                if(StringUtil.stringEmpty(route.getTrafficColor())) {
                    traffic.clear();
                    traffic.add(new ColorSegment(routeCoordinates.size(), 0));
                }

                NavPolyline navPolyline = map.addRoute(routeCoordinates, traffic, 17);
                if(navPolyline != null) {
                    this.routePolylines.put(route, navPolyline);
                    this.routeTrafficEvents.put(route, trafficEvents);
                    // The chosen route is selected as soon as its polyline exists. The others stay
                    // at the z order they were added with.
                    if(chosenRoute == route) {
                        this.selectRoute(route);
                    }
                }
            }

            map.setOnPolylineClickListener(new PolylineClickHandler(this));
        }

    }

    private void updateMarks(RouteInformation[] routeList, boolean updateMarksOnly, boolean usePrefix) {
        NavigationMap map = this.uiContext.getMapInterface();
        Context context = this.uiContext.getContext();
        // Labels appear only when the route count is not exactly one. With one route, or without a
        // map or context, the bubble is hidden and, unless only positions were requested, its
        // marks are cleared.
        if(routeList != null && routeList.length != 1 && map != null && context != null) {
            if(updateMarksOnly) {
                // A position-only update moves existing placemarks by route index to the routes'
                // current screen points. Routes beyond the stored placemarks are ignored.
                for(int i = 0; i < routeList.length; ++i) {
                    if(this.placemarks.size() > i) {
                        ((Placemark)this.placemarks.get(i)).setPosition(map.toScreenLocation(routeList[i].getLabelPoint()));
                    }
                }

                this.routeBubble.onMarksPosition(this.placemarks);
            } else {
                this.placemarks.clear();
                int detourNumber = 0;

                for(RouteInformation route : routeList) {
                    Placemark placemark;
                    // With the prefix, the active route reads as current and the others are
                    // numbered in order. Example: routes [active, B, C] give current, detour 1 and
                    // detour 2. Without it, each label is the route's time text.
                    if(usePrefix) {
                        String label;
                        if(this.uiContext.getActiveRoute() == route) {
                            label = context.getString(string.com_evridor_navui_current);
                        } else {
                            ++detourNumber;
                            label = context.getString(string.com_evridor_navui_detour) + " " + detourNumber;
                        }

                        placemark = new Placemark(map.toScreenLocation(route.getLabelPoint()), label, "");
                    } else {
                        placemark = new Placemark(map.toScreenLocation(route.getLabelPoint()), TripUtils.getTimeText(context, route), "");
                    }

                    this.placemarks.add(placemark);
                }

                this.routeBubble.onMarksUpdated(this.placemarks);
                this.routeBubble.show();
            }
        } else {
            this.routeBubble.hide();
            if(!updateMarksOnly) {
                this.routeBubble.onMarksUpdated((List)null);
            }
        }

    }

    private boolean isCameraAtTarget(MapCameraParameters currentCameraLocation) {
        // Compares the camera saved by zoomToRoutes with the given one. Headings and tilts are
        // compared modulo 360, zoom levels must be exactly equal, and positions are compared as
        // screen pixels. mapSettings must be set.
        NavigationMap map = this.uiContext.getMapInterface();
        MapCameraParameters savedCameraLocation = (MapCameraParameters)this.routeCameraParameters.get(this.mapSettings.getIdentity());
        if(map == null || savedCameraLocation == null || savedCameraLocation.getPosition() == null) {
            return false;
        } else {
            Point currentPoint = map.toScreenLocation(savedCameraLocation.getPosition());
            Point targetPoint = map.toScreenLocation(currentCameraLocation.getPosition());
            return savedCameraLocation.getHeadingAngle() % 360.0F == currentCameraLocation.getHeadingAngle() % 360.0F && savedCameraLocation.getTiltAngle() % 360.0F == currentCameraLocation.getTiltAngle() % 360.0F && savedCameraLocation.getZoomLevel() == currentCameraLocation.getZoomLevel() && currentPoint.getX() == targetPoint.getX() && currentPoint.getY() == targetPoint.getY();
        }
    }

    final void updateCompass(boolean enable) {
        if(this.isActived()) {
            Rectangle uiRect = this.uiContext.getUiVisibleRect();
            NavigationMap map = this.uiContext.getMapInterface();
            if(map != null && uiRect != null) {
                // Offsets come from dimension resources, measured from the top of the UI rectangle
                // and from its right edge.
                int offsetY = uiRect.getTop() + this.navuiContext.getContext().getResources().getDimensionPixelSize(dimen.com_evridor_navui_compass_position_margintop);
                int offsetX = this.navuiContext.getContext().getResources().getDimensionPixelSize(dimen.com_evridor_navui_compass_position_marginright);
                int width = this.navuiContext.getContext().getResources().getDimensionPixelSize(dimen.com_evridor_navui_compass_size_width);
                int height = this.navuiContext.getContext().getResources().getDimensionPixelSize(dimen.com_evridor_navui_compass_size_height);
                int padding = this.navuiContext.getContext().getResources().getDimensionPixelSize(dimen.com_evridor_navui_compass_padding);
                // Orientation value 2 is landscape. In portrait, a known header height plus
                // padding replaces the top margin.
                if(this.uiContext.getContext().getResources().getConfiguration().orientation == 2) {
                    offsetY += height / 2;
                } else {
                    offsetY = this.headerHeight != 0?this.headerHeight + padding:offsetY;
                    offsetY += height / 2;
                }

                // x is measured from the right edge to the compass center. Example: width 1080,
                // right margin 20 and compass width 60 give x 1030.
                offsetX = offsetX + width / 2;
                map.setCompassStateAndPosition(enable, uiRect.getWidth() - offsetX, offsetY);
            }
        }

    }

    private void onRoutesReceived(RouteInformation[] routes, boolean isCalculatingRoute, boolean isUpdatingMarksOnly) {
        // A recalculation sets calculatingRoute, which stops updateCamera from turning toward the
        // origin, and skips labels. Otherwise the third argument selects prefix labels.
        if(isCalculatingRoute) {
            this.calculatingRoute = true;
        } else {
            this.updateMarks(routes, false, isUpdatingMarksOnly);
        }

        // Arrows are removed before the routes are redrawn, and drawn again only for non-detour
        // routes, from the maneuvers currently stored.
        this.removeManeuverArrows();
        this.centerOnOrigin(routes);
        this.drawRoutes(routes, isCalculatingRoute);
        this.refreshPolylineModes();
        if(!isUpdatingMarksOnly) {
            this.drawManeuverArrow();
        }

    }

    final void setNightMode(boolean isNightMode) {
        if(this.isActived()) {
            // Night mode goes to each polyline, then modes and the selection are reapplied so the
            // chosen route keeps its highlight.
            if(this.mapSettings != null && !this.routePolylines.isEmpty()) {
                Iterator iterator = this.routePolylines.values().iterator();

                while(iterator.hasNext()) {
                    NavPolyline polyline = (NavPolyline)iterator.next();
                    polyline.setCurrentNightMode(isNightMode);
                }
            }

            this.refreshPolylineModes();
            this.selectRoute(this.uiContext.getChosenRoute());
        }

    }

    final void handleOrientationChange(boolean force) {
        // Runs when forced or when the configuration orientation differs from the stored one. The
        // compass is hidden first, and OrientationAnimationCallback schedules it back.
        if(this.isActived() && (force || this.orientation != this.uiContext.getContext().getResources().getConfiguration().orientation)) {
            this.updateCompass(false);
            if(this.mapSettings != null) {
                ZoomingToAllType zoomingType = this.mapSettings.getZoomingToAllType();
                OrientationAnimationCallback orientationCb = new OrientationAnimationCallback(this, zoomingType);
                // While tracked camera animations are pending, the orientation work waits under
                // key 32000 until MapListener sees the next tracked animation finish. Otherwise it
                // runs now with id 0.
                if(this.cameraAnimationCallbacks.size() > 0) {
                    this.registerAnimationCallback(32000, orientationCb);
                } else {
                    orientationCb.onCameraAnimationDoneCallback(0, NavAnimationStatus.ANIMATION_STATUS_FINISHED);
                    this.orientation = this.uiContext.getContext().getResources().getConfiguration().orientation;
                }
            }
        }

    }

    final void moveToDestination() {
        if(this.isActived()) {
            // Requires a destination with a location. The camera goes there with zoom 17.99, tilt
            // 90 and heading 0.
            MapCameraParameters cameraParameters = new MapCameraParameters(new Coordinates(this.uiContext.getDestination().getLocation().getLatitude(), this.uiContext.getDestination().getLocation().getLongitude()), 17.99F, 90.0F, 0.0F);
            NavigationMap navMap = this.uiContext.getMapInterface();
            if(navMap != null && this.mapSettings != null) {
                NavAnimationParameters anim = new NavAnimationParameters(0, 0, 1000, 1);
                navMap.lockCameraPosition(this.mapSettings.isMapLocked());
                navMap.setMapCamera(cameraParameters, anim);
            }
        }

    }

    private void refreshPolylineModes() {
        // Pedestrian routing forces the pedestrian mode, otherwise the settings' mode applies. The
        // outer loop returns after a single pass.
        if(this.isActived() && this.mapSettings != null && !this.routePolylines.isEmpty()) {
            Iterator iterator = this.routePolylines.values().iterator();

            while(true) {
                while(iterator.hasNext()) {
                    NavPolyline polyline = (NavPolyline)iterator.next();
                    if(this.uiContext.getRouteOptions().isPedestrian()) {
                        polyline.setCurrentMode(NavigationMode.PEDESTRIAN);
                    } else {
                        polyline.setCurrentMode(this.mapSettings.polylinesMode());
                    }
                }

                return;
            }
        }

    }

    private void updateBreadCrumbs() {
        // Pedestrians see all stored crumbs, while other modes clear the trail. breadCrumbs must
        // have been created in onActivate.
        if(this.isActived() && this.mapSettings != null) {
            if(this.uiContext.getRouteOptions().isPedestrian()) {
                this.breadCrumbs.showAll(true);
            } else {
                this.breadCrumbs.clear();
            }

        }
    }

    private void createBreadCrumbTrail() {
        if(this.isActived()) {
            NavigationMap navMap = this.uiContext.getMapInterface();
            if(navMap != null) {
                // The trail spacing of 10.0 matches TRAIL_SPACING.
                this.breadCrumbs = new BreadCrumbTrail(this.uiContext, navMap, 5, 10.0D);
            }
        }

    }

    private void setAvatarMode(NavAvatarMode mode) {
        // avatarMode is recorded only after the map applied it, so a missing map leaves the mode
        // to be retried.
        if(this.avatarMode != mode && this.uiContext != null) {
            NavigationMap map = this.uiContext.getMapInterface();
            if(map != null) {
                map.setAvatarMode(mode);
                this.avatarMode = mode;
            }
        }

    }

    private void removeManeuverArrows() {
        // Both arrow polylines are removed in one call and the fields are cleared only when at
        // least one existed.
        if(this.uiContext != null) {
            NavigationMap map = this.uiContext.getMapInterface();
            if(map != null) {
                List items = new ArrayList();
                if(this.primaryArrow != null) {
                    items.add(this.primaryArrow);
                }

                if(this.secondaryArrow != null) {
                    items.add(this.secondaryArrow);
                }

                if(items.size() > 0) {
                    map.removeRoutes((NavPolyline[])items.toArray(new NavPolyline[items.size()]));
                    this.primaryArrow = null;
                    this.secondaryArrow = null;
                }

            }
        }
    }

    private void removeAllRoutes() {
        // Needs uiContext set. With no map, the polylines and traffic stay recorded.
        NavigationMap map = this.uiContext.getMapInterface();
        if(map != null && !this.routePolylines.isEmpty()) {
            Collection routes = this.routePolylines.values();
            map.removeRoutes((NavPolyline[])routes.toArray(new NavPolyline[routes.size()]));
            this.routePolylines.clear();
            this.routeTrafficEvents.clear();
            this.selectedPolyline = null;
        }

    }

    private void removeDetourRoute() {
        NavigationMap map = this.uiContext.getMapInterface();
        if(map != null && this.detourPolyline != null) {
            List items = new ArrayList();
            items.add(this.detourPolyline);
            map.removeRoutes((NavPolyline[])items.toArray(new NavPolyline[items.size()]));
            this.detourPolyline = null;
        }

    }

    private void keepActiveRouteOnly() {
        // Routes other than the active one are dropped from both maps and removed from the view in
        // one call. The active polyline is made visible, selected and raised to z 20. Both maps
        // must be non-empty.
        if(!this.routePolylines.isEmpty() && !this.routeTrafficEvents.isEmpty()) {
            NavigationMap map = this.uiContext.getMapInterface();
            MapSettings setting = this.uiContext.getMapSettings();
            List discardPolylines = new ArrayList();
            RouteInformation activeRoute = this.uiContext.getActiveRoute();
            Iterator iterator = this.routePolylines.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                if(activeRoute != entry.getKey()) {
                    iterator.remove();
                    discardPolylines.add(entry.getValue());
                    this.routePolylines.remove(entry.getKey());
                    this.routeTrafficEvents.remove(entry.getKey());
                } else {
                    ((NavPolyline)entry.getValue()).setVisible(true);
                    this.selectedPolyline = (NavPolyline)entry.getValue();
                }
            }

            // selectedPolyline is the active route's polyline set in the loop above, or the one
            // selected before.
            if(this.uiContext.getRouteOptions().isPedestrian()) {
                this.selectedPolyline.setCurrentMode(NavigationMode.PEDESTRIAN);
            } else {
                this.selectedPolyline.setCurrentMode(setting.polylinesMode());
            }

            this.selectedPolyline.setZOrder(20);
            this.selectedPolyline.setSelected(true);
            if(map != null && !discardPolylines.isEmpty()) {
                map.removeRoutes((NavPolyline[])discardPolylines.toArray(new NavPolyline[discardPolylines.size()]));
            }
        }

    }

    private void drawManeuverArrow() {
        if(this.isActived()) {
            // Arrows are drawn only when arrows are enabled in the settings and both maneuvers are
            // set. The old arrow is removed in every case.
            this.removeManeuverArrows();
            boolean isManeuverArrowVisible = this.mapSettings.isManeuverArrowVisible();
            if(this.currentManeuver != null && this.nextManeuver != null && isManeuverArrowVisible) {
                // The tail is the last 90 m of the current maneuver, taken by reversing the
                // polyline, trimming from what was its end and reversing back.
                ArrayList tailCoords = new ArrayList(Arrays.asList(this.currentManeuver.getPolyline()));
                Collections.reverse(tailCoords);
                List tail = this.trimCoordinates(tailCoords, 90.0D);
                if(tail != null) {
                    Collections.reverse(tail);
                    ArrayList headCoordsOrg = new ArrayList(Arrays.asList(this.nextManeuver.getPolyline()));
                    double trimLength = 46.0D;
                    if(headCoordsOrg != null && headCoordsOrg.size() > 0) {
                        // Measured in a straight line between the next maneuver's first and last
                        // points. Up to 46 m, the head length becomes that length minus 23, with a
                        // floor of 23. Example: 40 gives 17, 20 gives 23 and 100 keeps 46.
                        double headLength = NavMapUtil.losDistance(((Coordinates)headCoordsOrg.get(0)).getLatitude(), ((Coordinates)headCoordsOrg.get(0)).getLongitude(), ((Coordinates)headCoordsOrg.get(headCoordsOrg.size() - 1)).getLatitude(), ((Coordinates)headCoordsOrg.get(headCoordsOrg.size() - 1)).getLongitude(), (double[])null);
                        double maxHeadLen = 46.0D;
                        if(headLength <= maxHeadLen) {
                            trimLength = headLength > 23.0D?headLength - 23.0D:23.0D;
                        }
                    }

                    List head = this.trimCoordinates(headCoordsOrg, trimLength);
                    if(head != null) {
                        NavigationMap map = this.uiContext.getMapInterface();
                        if(map != null && this.mapSettings != null) {
                            NavPolyline arrowPolyline;
                            // A U-turn draws tail and head as two separate arrows, with the head
                            // in different arrow parameters. Any other maneuver joins head onto
                            // tail as one arrow.
                            if(this.currentManeuver.getManeuverCode() == ManeuverCode.U_TURN) {
                                if(tail.size() > 0) {
                                    arrowPolyline = map.addManeuverArrow(new ManeuverArrowParameters(tail, 757935615, 30, 12, 24, 24, true, false));
                                    this.primaryArrow = arrowPolyline;
                                }

                                if(head.size() > 0) {
                                    arrowPolyline = map.addManeuverArrow(new ManeuverArrowParameters(head, 757935615, 31, 12, 24, 9, true, true));
                                    this.secondaryArrow = arrowPolyline;
                                }
                            } else {
                                tail.addAll(head);
                                if(tail.size() > 0) {
                                    arrowPolyline = map.addManeuverArrow(new ManeuverArrowParameters(tail, 757935615, 30, 12, 24, 24, false, false));
                                    this.primaryArrow = arrowPolyline;
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    private double computeMetersPerPixel() {
        // Returns the map's meters per pixel at the center latitude of both maneuvers' bounding
        // boxes, or -1 when the map or either maneuver is missing. Example: latitudes 10, 10.02,
        // 10.01 and 10.04 give a center of 10.02.
        double ret = -1.0D;
        if(this.uiContext != null) {
            NavigationMap map = this.uiContext.getMapInterface();
            if(map != null && this.currentManeuver != null && this.nextManeuver != null) {
                BoundingBox bounds1 = this.currentManeuver.getBoundingBox();
                BoundingBox bounds2 = this.nextManeuver.getBoundingBox();
                Coordinates corner1 = bounds1.getPoint1();
                Coordinates corner2 = bounds1.getPoint2();
                Coordinates corner3 = bounds2.getPoint1();
                Coordinates corner4 = bounds2.getPoint2();
                double lat1 = corner1.getLatitude();
                double lat2 = corner2.getLatitude();
                double lat3 = corner3.getLatitude();
                double lat4 = corner4.getLatitude();
                double minLat = Math.min(Math.min(Math.min(lat1, lat2), lat3), lat4);
                double maxLat = Math.max(Math.max(Math.max(lat1, lat2), lat3), lat4);
                double centerLat = (maxLat + minLat) / 2.0D;
                ret = map.metersPerPixel(centerLat);
            }
        }

        return ret;
    }

    private void storePedestrianPosition() {
        // Crumbs are stored only for pedestrian routing, outside the NONE lifecycle, and with a
        // map present.
        if(this.isActived() && this.uiContext.getRouteOptions().isPedestrian() && this.currentLocation != null && this.uiContext.getLifecycleState() != LifecycleState.NONE && this.uiContext.getMapInterface() != null) {
            this.breadCrumbs.storeNewPosition(this.currentLocation);
        }

    }

    @Override
    public void activate(NavuiContext uiContext) {
        // Work continues only once this.uiContext is set.
        super.activate(uiContext);
        if(this.uiContext != null) {
            // The outgoing settings' transit and identity are read before mapSettings is replaced,
            // so later comparisons are between old and new settings.
            if(this.mapSettings != null) {
                this.cameraTransit = this.mapSettings.getCameraTransit();
                this.lastIdentity = this.mapSettings.getIdentity();
            }

            this.orientation = this.uiContext.getContext().getResources().getConfiguration().orientation;
            this.mapSettings = this.uiContext.getMapSettings();
            this.lastCameraLocation = null;
            if(this.mapSettings != null) {
                // Modes, crumbs, compass and arrow are reapplied for the new settings before any
                // camera move.
                this.refreshPolylineModes();
                this.updateBreadCrumbs();
                this.scheduleCompass(uiContext);
                this.drawManeuverArrow();
                boolean shouldZoom = true;
                this.setAvatarMode(this.mapSettings.getAvatarMode());
                // A "remain" transit in the new settings leaves the camera, zoom and bubble
                // untouched.
                if(!this.mapSettings.getCameraTransit().isRemain()) {
                    if(this.cameraTransit.isTemporary()) {
                        this.savedCameraParameters.remove(this.lastIdentity);
                    }

                    // A locked map starts a tracked camera update whose MapLockCallback re-centers
                    // immediately. An unlocked map restores the saved camera for a temporary
                    // transit or a same-identity "remain" transit, and a restore cancels the zoom
                    // below.
                    if(this.mapSettings.isMapLocked()) {
                        this.updateCamera(false, animationCounter++ + 32000, new MapLockCallback(this));
                    } else if(this.cameraTransit.isTemporary() || this.cameraTransit.isRemain() && this.mapSettings.getIdentity() != null && this.mapSettings.getIdentity().equalsIgnoreCase(this.lastIdentity)) {
                        NavigationMap map = this.uiContext.getMapInterface();
                        if(map != null) {
                            MapCameraParameters savedCameraLocation = (MapCameraParameters)this.savedCameraParameters.get(this.mapSettings.getIdentity());
                            if(savedCameraLocation != null) {
                                map.setMapCamera(savedCameraLocation, new NavAnimationParameters(0, 0, 1000, 1));
                                shouldZoom = false;
                            }
                        }
                    }

                    ZoomingToAllType zoomingType = this.mapSettings.getZoomingToAllType();
                    // Fitting to routes uses all received routes for the multiple-route type and
                    // only the active route otherwise. ZOOM_TO_POI moves to the destination. The
                    // bubble shows only for multiple routes.
                    switch(zoomingType) {
                        case ZOOM_TO_FIT_SINGLE_ROUTE:
                        case ZOOMING_FOR_MULTIPLE_ROUTES:
                            if(shouldZoom) {
                                this.zoomedToRoutes = true;
                                RouteInformation[] activeRoutes = new RouteInformation[]{this.uiContext.getActiveRoute()};
                                this.zoomToRoutes(zoomingType == ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES?this.uiContext.getReceivedRoutes():activeRoutes, animationCounter++ + 32000, new ZoomToRoutesCallback(this));
                            }

                            if(zoomingType == ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                                this.routeBubble.show();
                            } else {
                                this.routeBubble.hide();
                            }
                            break;
                        case ZOOM_TO_POI:
                            if(shouldZoom) {
                                this.moveToDestination();
                            }

                            this.routeBubble.hide();
                            break;
                        default:
                            this.routeBubble.hide();
                    }
                }
            }

        }
    }

    @Override
    public void setWidget(Widget widget) {
        // The widget must be a MapWidget. It receives a reference back to this presenter.
        this.routeBubble = (MapWidget)widget;
        this.routeBubble.setMapPresenter(this);
    }

    public void newRouteSelected(int selectedIdx) {
        // Indexes into the received routes. Out-of-range values are ignored, and selectRoute sends
        // NEW_ROUTE_SELECTED for a valid one.
        if(selectedIdx >= 0 && selectedIdx < this.uiContext.getReceivedRoutes().length) {
            this.selectRoute(this.uiContext.getReceivedRoutes()[selectedIdx]);
        }

    }

    public interface CameraAnimaionDoneCallback {

        /**
         * Receives the id and status of a finished camera animation this presenter registered.
         */
        public abstract void onCameraAnimationDoneCallback(int animationId, NavigationMap.NavAnimationStatus status);
    }

    /**
     * Passed to the GPS interpolator in onLocationUpdated. Each location it reports moves the
     * avatar directly, unless fixed GPS mode is on or the context reports an imprecise location.
     */
    static class LocationUpdateListener implements LocationProvider.LocationListener {
    	final  MapPresenter presenter;
    	private final NavuiContext context;

    	public LocationUpdateListener(MapPresenter presenter, NavuiContext context) {
    	    this.presenter = presenter;
    	    this.context = context;
    	}

    	@Override
    	public void onLocationError(final int errorCode) {
    	}

    	@Override
    	public void onLocationUpdated(final Location lastLocation) {
    	    if (lastLocation != null && this.context != null) {
    	        final NavigationMap mapInterface = this.context.getMapInterface();
    	        if (mapInterface != null && presenter.mapSettings != null && !presenter.mapSettings.isUsingNavFixedGps() && this.context.isPreciseLocation()) {
    	            mapInterface.setAvatarLocation(lastLocation);
    	        }
    	    }
    	}
    }

    /**
     * Forwards the map's night mode, camera update, animation end and unlock events to the
     * presenter.
     */
    static class MapListener implements NavigationMap.NKMapListener {
    	final  MapPresenter presenter;

    	MapListener (final MapPresenter map) {
    	    presenter = map;
    	}

    	@Override
    	public void OnNightModeChanged(final boolean nightMode) {
    	    presenter.setNightMode(nightMode);
    	}

    	@Override
    	public void onCameraAnimationDone(final int animationId, final NavigationMap.NavAnimationStatus animationStatus) {
    	    if (presenter.isActived()) {
    	        // Ids below 32000, or ids with no stored callback, are ignored. The matched
    	        // callback is removed before it runs, so it fires once.
    	        if (animationId < 32000) {
    	            return;
    	        }
    	        final MapPresenter.CameraAnimaionDoneCallback onPresenterCameraAnimationDone = (MapPresenter.CameraAnimaionDoneCallback) presenter.cameraAnimationCallbacks.get(animationId);
    	        if (onPresenterCameraAnimationDone != null) {
    	            presenter.cameraAnimationCallbacks.remove(Integer.valueOf(animationId));
    	            onPresenterCameraAnimationDone.onCameraAnimationDoneCallback(animationId, animationStatus);
    	            // A waiting orientation callback runs after the matched one with the same id.
    	            // Example: id 32005 finishing runs its own callback and then the one under
    	            // 32000.
    	            final MapPresenter.CameraAnimaionDoneCallback onPresenterCameraAnimationDone2 = (MapPresenter.CameraAnimaionDoneCallback) presenter.cameraAnimationCallbacks.get(32000);
    	            if (onPresenterCameraAnimationDone2 != null) {
    	                presenter.cameraAnimationCallbacks.remove(Integer.valueOf(32000));
    	                onPresenterCameraAnimationDone2.onCameraAnimationDoneCallback(animationId, animationStatus);
    	            }
    	        }
    	    }
    	}

    	@Override
    	public void onCameraUpdate(final MapCameraParameters cameraParam) {
    	    if (cameraParam != null) {
    	        // Only an actual zoom change reaches applyZoomLevel.
    	        if (presenter.currentZoom != cameraParam.getZoomLevel()) {
    	            presenter.currentZoom = cameraParam.getZoomLevel();
    	            presenter.applyZoomLevel();
    	        }
    	        if (presenter.mapSettings != null) {
    	            if (presenter.mapSettings.getIdentity() != null && !presenter.mapSettings.getCameraTransit().isRemain()) {
    	                presenter.savedCameraParameters.put(presenter.mapSettings.getIdentity(), cameraParam);
    	            }
    	            if (presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES || presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) {
    	                if (presenter.routeCameraParameters.get(presenter.mapSettings.getIdentity()) != null) {
    	                    final boolean atTarget = presenter.isCameraAtTarget(cameraParam);
    	                    // Moving away from the fitted view sends ZOOMING_CAMERA_CHANGED and
    	                    // sets the flag. Returning exactly to it sends ZOOMING_CAMERA_RESTORED
    	                    // and clears it.
    	                    if (!presenter.zoomedToRoutes && !atTarget) {
    	                        presenter.sendEvent(EventID.ZOOMING_CAMERA_CHANGED, null);
    	                        presenter.zoomedToRoutes = true;
    	                    }
    	                    else if (presenter.zoomedToRoutes && atTarget) {
    	                        presenter.sendEvent(EventID.ZOOMING_CAMERA_RESTORED, null);
    	                        presenter.zoomedToRoutes = false;
    	                    }
    	                }
    	            }
    	        }
    	    }
    	    // With several routes, labels follow every camera change so they stay over their
    	    // routes on screen.
    	    if (!presenter.routePolylines.isEmpty() && presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
    	        presenter.updateMarks((RouteInformation[])presenter.routePolylines.keySet().toArray(new RouteInformation[presenter.routePolylines.keySet().size()]), true, false);
    	    }
    	}

    	@Override
    	public void onUnlocked() {
    	    // Disables the reference center before reporting MAP_UNLOCKED, which is sent only when
    	    // the settings ask for a locked map.
    	    if (presenter.uiContext != null && presenter.mapSettings != null) {
    	        presenter.uiContext.getMapInterface().enableReferenceCenter(false);
    	        if (presenter.mapSettings.isMapLocked()) {
    	            presenter.sendEvent(EventID.MAP_UNLOCKED, null);
    	        }
    	    }
    	}
    }

    /**
     * The route bubble widget that the presenter drives with selection indexes and placemark
     * lists.
     */
    interface MapWidget extends Widget {

        public abstract void onBubbleSelected(int routeIndex);

        public abstract void onMarksPosition(List listOfPoints);

        public abstract void onMarksUpdated(List listOfPoints);

        public abstract void setMapPresenter(MapPresenter presenter);
    }

    /**
     * Cycles the selection through overlapping route polylines on repeated taps.
     */
    static class PolylineClickHandler implements NavGraphic.PolylineClickListener {
    	final MapPresenter presenter;

    	PolylineClickHandler(MapPresenter map) {
    		presenter = map;
    	}

    	// Picks the clicked polyline that follows the currently selected one, wrapping around to the first.
    	private List selectNextPolyline(Map map, List list, List list1, Class polylineClass) {
    		List selectedPolylines = new ArrayList();
    		List clickedPolylines = new ArrayList();
    		List result = new ArrayList();
    		int i,j;
    		// Every route polyline is deselected first. The result is empty when more than one
    		// polyline is selected or nothing of the given class was tapped, and a single tapped
    		// polyline is picked directly.
    		if(!(map == null || list1 == null))
    		{
    			for(Map.Entry entry : (Set<Map.Entry>) map.entrySet())
    			{
    				((NavPolyline)entry.getValue()).setSelected(false);
    			}

    			for(NavPolyline polyline : (List<NavPolyline>) list1)
    			{
    				if(polylineClass.isInstance(polyline))
    					selectedPolylines.add(polyline);
    			}

    			for(NavPolyline polyline : (List<NavPolyline>) list)
    			{
    				if(polylineClass.isInstance(polyline))
    					clickedPolylines.add(polyline);
    			}

    			if(selectedPolylines.size() <= 1 && clickedPolylines.size() != 0)
    			{
    				if(clickedPolylines.size() == 1)
    				{
    					result.add(clickedPolylines.get(0));
    				} else
    				{
    					// Stops at the selected polyline's index in the clicked list, or at the list
    					// size if it is absent. Example: clicked [A,B,C] with B selected gives C. C
    					// selected wraps to A. No match, or no selection, also gives A.
    					for(i = 0; i < clickedPolylines.size() && (selectedPolylines.isEmpty() || ((NavPolyline)clickedPolylines.get(i)).GetId() != ((NavPolyline)selectedPolylines.get(0)).GetId()); i++);
    					j = i + 1;
    					if(j >= clickedPolylines.size())
    					{
    						result.add(clickedPolylines.get(0));
    					} else
    					{
    						result.add(clickedPolylines.get(j));
    					}
    				}
    			}
    		}
    		return result;
    	}

    	@Override
    	public void OnPolylinesClick(List list) {
    		int i = -1;

    		List selectedPolylines = new ArrayList();
    		List clickedPolylines = new ArrayList();
    		// The selected polyline is seeded as a one-element list. A null selection filters out
    		// through the isInstance check.
    		selectedPolylines.add(presenter.selectedPolyline);
    		if(presenter.routePolylines != null && !presenter.routePolylines.isEmpty()) {
    			// Only tapped polylines whose id matches a route polyline count. Each route drops
    			// to z 17 so that only the newly picked one is raised.
    			for(NavPolyline routePolyline : (Collection<NavPolyline>) presenter.routePolylines.values()) {
    				for(NavPolyline polyline : (List<NavPolyline>) list) {
    					if(routePolyline.GetId() == polyline.GetId())
    						clickedPolylines.add(polyline);
    				}
    				routePolyline.setZOrder(17);
    			}

    			List list1 = selectNextPolyline(presenter.routePolylines, clickedPolylines, selectedPolylines, NavPolyline.class);
    			if(list1 != null && list1.size() > 0) {
    				presenter.selectedPolyline = (NavPolyline)list1.get(0);
    				presenter.selectedPolyline.setSelected(true);
    				presenter.selectedPolyline.setZOrder(20);
    			}

    			// The index is sent even when nothing was picked, using the previous selection,
    			// which is by then deselected.
    			i = presenter.indexOfGraphic(presenter.routePolylines, presenter.selectedPolyline);
    			if(i != -1) {
    				presenter.sendEvent(EventID.NEW_ROUTE_SELECTED, new Object[] {
    					Integer.valueOf(i)
    				});
    				if(presenter.mapSettings != null && presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES)
    					presenter.routeBubble.show();
    				presenter.routeBubble.onBubbleSelected(i);
    			}
    		}
    	}
    }

    static class PinClickListener implements NavPin.OnNavPinClickListener {
        final  MapPresenter presenter;

        PinClickListener (final MapPresenter map) {
            presenter = map;
        }

        @Override
        public void onPinClick(final NavPin tapPin) {
            // Tapping a pin hides the route bubble.
            presenter.routeBubble.hide();
        }
    }

    static class MapClickListener implements NavGraphic.OnNavMapClickListener {
        final  MapPresenter presenter;
        final  NavuiContext context;

        MapClickListener (final MapPresenter map, final NavuiContext context) {
            presenter = map;
            this.context = context;
        }

        @Override
        public void OnNavMapClick(final Coordinates coordinates) {
            // In NAVIGATION, a map tap calls announce() with no argument. In LOOK_AHEAD, it
            // announces the current maneuver by id, and exceptions are printed rather than thrown.
            if (presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                presenter.routeBubble.show();
            }
            if (context.getLifecycleState() == LifecycleState.NAVIGATION) {
                context.getNavigation().announce();
            }
            else if (context.getLifecycleState() == LifecycleState.LOOK_AHEAD) {
                try {
                    if (presenter.currentManeuver != null) {
                        context.getNavigation().announce(presenter.currentManeuver.getManeuverID());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    static class RouteReceivedCallback implements MapPresenter.CameraAnimaionDoneCallback {
        final  MapPresenter presenter;

        RouteReceivedCallback (final MapPresenter map) {
            presenter = map;
        }

        @Override
        public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
            // Runs whatever the animation's status and clears zoomedToRoutes, so later camera
            // updates compare against the fitted view.
            presenter.zoomedToRoutes = false;
        }
    }

    static class ZoomToRoutesCallback implements MapPresenter.CameraAnimaionDoneCallback {
        final  MapPresenter presenter;

        ZoomToRoutesCallback (final MapPresenter map) {
            presenter = map;
        }

        @Override
        public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
            // Same clearing as RouteReceivedCallback, used for the zoom that activate starts.
            presenter.zoomedToRoutes = false;
        }
    }

    static class UiVisibleRangeRunnable implements Runnable {
        final  MapPresenter presenter;

        UiVisibleRangeRunnable (final MapPresenter map) {
            presenter = map;
        }

        @Override
        public void run() {
            // Forces the orientation handling so a changed visible range refits the camera even
            // when the orientation itself did not change.
            presenter.handleOrientationChange(true);
        }
    }

    static class CameraMoveCallback implements MapPresenter.CameraAnimaionDoneCallback {
        final  MapPresenter presenter;
        final  Coordinates coordinates;
        final  float rotation;
        final  NavigationMap map;

        CameraMoveCallback (final MapPresenter presenter2, final Coordinates coordinates, final float rotation, final NavigationMap map) {
            presenter = presenter2;
            this.coordinates = coordinates;
            this.rotation = rotation;
            this.map = map;
        }

        @Override
        public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
            float tilt;
            float zoomLevel;
            if (presenter.uiContext.getRouteOptions().isPedestrian()) {
                zoomLevel = 18.0F;
                tilt = 90.0F;
            }
            else {
                zoomLevel = 17.99F;
                tilt = 40.91F;
            }
            map.lockCameraPosition(presenter.mapSettings.isMapLocked());
            map.setMapCamera(new MapCameraParameters(new Coordinates(coordinates.getLatitude(), coordinates.getLongitude()), zoomLevel, tilt, rotation), new NavAnimationParameters(0, 0, 600, 1));
            if (presenter.lastCameraLocation != null) {
                presenter.lastCameraLocation.setLatitude(coordinates.getLatitude());
                presenter.lastCameraLocation.setLongitude(coordinates.getLongitude());
            }
        }
    }

    static class CompassDelayRunnable implements Runnable {
        final  MapPresenter presenter;
        final  NavuiContext context;

        CompassDelayRunnable (final MapPresenter map, final NavuiContext context) {
            presenter = map;
            this.context = context;
        }

        @Override
        public void run() {
            // Settings are read when the runnable runs, not when it was scheduled. compassPending
            // then lets header changes move the compass again.
            final MapSettings mapSettings = context.getMapSettings();
            presenter.updateCompass(mapSettings.isCompassEnable());
            presenter.compassPending = true;
        }
    }

    static class OrientationAnimationCallback implements MapPresenter.CameraAnimaionDoneCallback {
        final  MapPresenter presenter;
        final  MapSettings.ZoomingToAllType zoomType;

        OrientationAnimationCallback (final MapPresenter map, final MapSettings.ZoomingToAllType zoomToAllType) {
            presenter = map;
            zoomType = zoomToAllType;
        }

        @Override
        public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
            // Reschedules the compass and, unless zoomedToRoutes is set, refits routes or moves to
            // the destination by the zoom type captured at creation, before recording the new
            // orientation.
            if (presenter.isActived()) {
                presenter.scheduleCompass(presenter.uiContext);
                if (!presenter.zoomedToRoutes) {
                    if (zoomType == MapSettings.ZoomingToAllType.ZOOM_TO_FIT_SINGLE_ROUTE) {
                        final RouteInformation[] array = { null };
                        array[0] = presenter.uiContext.getChosenRoute();
                        presenter.zoomToRoutes(array, 0, null);
                    }
                    else if (zoomType == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                        presenter.zoomToRoutes(presenter.uiContext.getReceivedRoutes(), 0, null);
                    }
                    else if (zoomType == MapSettings.ZoomingToAllType.ZOOM_TO_POI) {
                        presenter.moveToDestination();
                    }
                }
                presenter.orientation = presenter.uiContext.getContext().getResources().getConfiguration().orientation;
                // Label positions are refreshed for the new screen layout when several routes are
                // shown.
                if (!presenter.routePolylines.isEmpty() && presenter.mapSettings.getZoomingToAllType() == MapSettings.ZoomingToAllType.ZOOMING_FOR_MULTIPLE_ROUTES) {
                    presenter.updateMarks((RouteInformation[])presenter.routePolylines.keySet().toArray(new RouteInformation[presenter.routePolylines.keySet().size()]), true, false);
                }
            }
        }
    }

    static class MapLockCallback implements MapPresenter.CameraAnimaionDoneCallback {
        final  MapPresenter presenter;

        MapLockCallback (final MapPresenter map) {
            presenter = map;
        }

        @Override
        public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
            // Clears cameraSynced so the immediate update moves the avatar and camera with default
            // or saved zoom and tilt, then reapplies the lock state.
            if (presenter.isActived()) {
                presenter.cameraSynced = false;
                presenter.updateCamera(true, 0, null);
                presenter.uiContext.getMapInterface().lockCameraPosition(presenter.mapSettings.isMapLocked());
            }
        }
    }
}
