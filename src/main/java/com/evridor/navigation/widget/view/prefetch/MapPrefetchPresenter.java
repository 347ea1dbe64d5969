package com.evridor.navigation.widget.view.prefetch;

import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Point;
import com.evridor.common.data.Rectangle;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.util.NavMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This presenter prefetches map tiles along the route.
 * Prefetching is paused while the user is off route or the route is being recalculated.
 */
public class MapPrefetchPresenter extends PresenterBase implements NavigationUpdateListener, SessionListener {
    // Prefetch distances in meters for each step. The final prefetch step has index MAX_STEP_INDEX.
    private static final double[] PREFETCH_DISTANCES = {
        1200.0, 3000.0, 6000.0
    };

    // Remaining distance offsets for each step. When the remaining distance falls to the next
    // prefetch point, prefetch is called again with the next prefetch distance.
    private static final double[] PREFETCH_OFFSETS = {
        300.0, 800.0, 1400.0
    };

    private static final double UNSET_DISTANCE = -1.0;

    /**
     * Last valid index of both PREFETCH_DISTANCES and PREFETCH_OFFSETS. It must stay equal to
     * their length minus one, or tripRemainingDistance indexes past the arrays.
     */
    private static final int MAX_STEP_INDEX = 2;
    /**
     * Truncated to an int. Used as the meter distance collected from the start of each received
     * route.
     */
    private static final int METERS_PER_MILE = 1609; // 1 mile = 1609.344 meter.

    /**
     * Set only by the offroute/onroute callbacks. resetState leaves it as it is.
     */
    private boolean onRoute = true;
    private double remainingDistance = 0.0;
    private double routeDistance = 0.0;
    private double pendingDistance = 0.0;
    /**
     * Index into both step arrays, from 0 to MAX_STEP_INDEX. Once it reaches MAX_STEP_INDEX it
     * stays there until resetState.
     */
    private int prefetchStep = 0;
    /**
     * 0.0 means unset, so the next remaining-distance update prefetches at once. Example with
     * 10000 m remaining at step 0: 10000 - 1200 + 300 = 8700. At 8700 on step 1: 8700 - 3000 + 800
     * = 6500. At 6500 on step 2: 6500 - 6000 + 1400 = 1900.
     */
    private double nextPrefetchPoint = 0.0; // Offset prefetch - stated in remaining distance.

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.PREFETCH;
    }

    @Override
    protected void onActivate(NavuiContext navuiContext) {
        this.navuiContext = navuiContext;
        this.navuiContext.getNavigation().addNavigationUpdateListener(this);
        this.navuiContext.getNavigation().addSessionListener(this);
    }

    @Override
    protected void onDeactivate() {
        this.navuiContext.getNavigation().removeNavigationUpdateListener(this);
        this.navuiContext.getNavigation().removeSessionListener(this);
    }

    /**
     * Returns the map's visible width in meters along the bottom edge of the visible rect. Returns
     * 0 when inactive or when there is no map interface.
     */
    private double computeVisibleDistance() {
        double visibleDistance = 0.0;

        if (isActived()) {
            // We need to ask the map view about its size.
            Rectangle mapVisibleRect = navuiContext.getMapVisibleRect();
            NavigationMap mapInterface = navuiContext.getMapInterface();

            // Translate the rect to the two points in coordinates value.
            if (mapInterface != null) {
                // Both points lie on the bottom edge of the visible rect, at its left and right
                // ends.
                Coordinates bottomLeft = mapInterface.fromScreenLocation(new Point(0, mapVisibleRect.getHeight()));
                Coordinates bottomRight = mapInterface
                        .fromScreenLocation(new Point(mapVisibleRect.getWidth(), mapVisibleRect.getHeight()));
                // Calculate the distance between the two points above.
                visibleDistance = NavMapUtil.losDistance(bottomLeft.getLatitude(), bottomLeft.getLongitude(),
                        bottomRight.getLatitude(), bottomRight.getLongitude(), null);
            }
        }

        return visibleDistance;
    }

    /**
     * Restarts the step cycle. With nextPrefetchPoint at 0.0, the next tripRemainingDistance
     * update prefetches immediately.
     */
    private void resetState() {
        remainingDistance = 0.0;
        routeDistance = 0.0;
        pendingDistance = 0.0;
        prefetchStep = 0;
        nextPrefetchPoint = 0.0;
    }

    /**
     * While paused, collectPrefetchPoints adds nothing, but prefetch is still called with the
     * empty list.
     */
    private boolean isPrefetchPaused() {
        return navuiContext.isInRecalculating() || !onRoute;
    }

    /**
     * This method collects the prefetch points based on the starting point and the prefetch
     * distance.
     * 
     * @param polyline the whole polyline
     * @param startingPoint the distance in meters from the beginning of the polyline to start
     *            collecting points.
     * @param prefetchDistance the distance in meters from the starting point to stop collecting
     *            points.
     * @param prefetchPoints where to store the points.
     */
    private void collectPrefetchPoints(Coordinates[] polyline, double startingPoint,
            double prefetchDistance, List prefetchPoints) {
        if (!isPrefetchPaused()) {
            double distance = 0.0;
            double tempDistance = 0.0;
            boolean collect = false;
            int i = 0;
            int length = polyline.length;
            // Finds the first segment whose cumulative end distance reaches startingPoint. With
            // startingPoint 0 this is segment 0. A polyline with fewer than two points collects
            // nothing.
            for (; i + 1 < length; ++i) {
                tempDistance = NavMapUtil.losDistance(polyline[i].getLatitude(), polyline[i]
                        .getLongitude(), polyline[i + 1].getLatitude(), polyline[i + 1]
                        .getLongitude(), null);
                distance += tempDistance;
                if (distance >= startingPoint) {
                    collect = true;
                    break;
                }
            }
    
            // The count restarts at the start vertex of the found segment, not at startingPoint.
            // Each segment's start vertex is added, including the one whose segment crosses
            // prefetchDistance. The polyline's last vertex is never added.
            if (collect) {
                distance = 0.0d;
                while (i + 1 < length) {
                    double startLat = polyline[i].getLatitude();
                    double startLng = polyline[i].getLongitude();
                    double endLat = polyline[i + 1].getLatitude();
                    double endLng = polyline[i + 1].getLongitude();
    
                    prefetchPoints.add(new Coordinates(startLat, startLng));
    
                    tempDistance = NavMapUtil.losDistance(startLat, startLng, endLat, endLng, null);
    
                    distance += tempDistance;
                    if (distance >= prefetchDistance) {
                        break;
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * This method performs the prefetch on the points with the given distance and zoom level.
     * The prefetch distance passed to the map is the one of the current prefetch step.
     * 
     * @param prefetchPoints a list of points to be prefetched
     * @param distance the distance of the route that the points belong; currently not used
     * @param maxDistance the maximum distance passed to the map
     * @param zoom zoom level of prefetch
     */
    private void prefetch(List prefetchPoints, double distance, double maxDistance, float zoom) {
        if (isActived()) {
            NavigationMap mapInterface = navuiContext.getMapInterface();
            if (mapInterface != null) {
                // The distance sent to the map is the current step's distance.
                // tripRemainingDistance calls this before advancing the step, so it matches the
                // distance used for collection.
                mapInterface.prefetch(prefetchPoints, PREFETCH_DISTANCES[prefetchStep],
                        maxDistance, zoom);
            }
        }
    }

    // -----------------------------------------------------------
    // implements listeners
    // -----------------------------------------------------------
    @Override
    public void currentRoadName(String shieldRoadName, String shieldRoadImageUrl) {

    }

    @Override
    public void maneuverExitNumber(String maneuverExitNumber) {

    }

    @Override
    public void maneuverImageId(String maneuverImageId) {

    }

    @Override
    public void maneuverPoint(Coordinates maneuverPoint) {

    }

    @Override
    public void maneuverRemainingDelay(int delay) {

    }

    @Override
    public void maneuverRemainingDistance(double distance) {

    }

    @Override
    public void maneuverRemainingTime(int time) {

    }

    @Override
    public void maneuverType(String maneuverType) {

    }

    @Override
    public void nextRoadName(String roadName, String shieldId) {

    }

    @Override
    public void offroute() {
        onRoute = false;
    }

    @Override
    public void onroute() {
        onRoute = true;
    }

    @Override
    public void positionUpdated(Coordinates clocation, double speed, int snapMode) {

    }

    @Override
    public void tripRemainingDelay(int delay) {

    }

    @Override
    public void tripRemainingDistance(double distanceMeter) {
        if (isActived()) {
            remainingDistance = distanceMeter;
            // The active route must be non-null whenever a remaining-distance update arrives while
            // active.
            routeDistance = navuiContext.getActiveRoute().getDistance();
            // Distance already travelled. For example, a 20000 m route with 15000 m remaining
            // gives 5000.
            double startingPoint = routeDistance - remainingDistance;
            if (nextPrefetchPoint == 0.0) { // Init nextPrefetchPoint if it is 0.0, then perform
                // the prefetch action.
                nextPrefetchPoint = remainingDistance - PREFETCH_DISTANCES[prefetchStep]
                        + PREFETCH_OFFSETS[prefetchStep];
                // If nextPrefetchPoint comes out negative, no later positive remaining distance
                // reaches it, so no further prefetch happens on this route. If it comes out
                // exactly 0.0, the next update takes this branch again.
                ArrayList pPoints = new ArrayList();
                collectPrefetchPoints(navuiContext.getActiveRoute().getPolyline(), startingPoint,
                        PREFETCH_DISTANCES[prefetchStep], pPoints);
                // The map gets twice the visible width as its maximum distance.
                prefetch(pPoints, PREFETCH_DISTANCES[prefetchStep], computeVisibleDistance()
                        * 2.0, navuiContext.getCurrentZoomLevel());

                // Prepare the step for next prefetch.
                if (prefetchStep < MAX_STEP_INDEX) {
                    // After step 2, every trigger moves nextPrefetchPoint 6000 - 1400 = 4600 m
                    // further along.
                    ++prefetchStep;
                }
            } else if (nextPrefetchPoint >= remainingDistance) {
                // Perform the prefetch once the remaining distance has reached
                // nextPrefetchPoint.
                nextPrefetchPoint = remainingDistance - PREFETCH_DISTANCES[prefetchStep]
                        + PREFETCH_OFFSETS[prefetchStep];
                ArrayList pPoints = new ArrayList();
                collectPrefetchPoints(navuiContext.getActiveRoute().getPolyline(), startingPoint,
                        PREFETCH_DISTANCES[prefetchStep], pPoints);
                prefetch(pPoints, PREFETCH_DISTANCES[prefetchStep], computeVisibleDistance()
                        * 2.0, navuiContext.getCurrentZoomLevel());

                // Prepare the step for next prefetch.
                if (prefetchStep < MAX_STEP_INDEX) {
                    ++prefetchStep;
                }
            }
        }
    }

    @Override
    public void tripRemainingTime(int time) {

    }

    @Override
    public void updateManeuverList(ManeuverList maneuvers) {

    }

    // -----------------------------------------------------------
    // Implements the SessionListener
    // -----------------------------------------------------------
    @Override
    public void stackTurnImageTTF(String ttfUrl) {

    }

    @Override
    public void routeProgress(int requestID) {

    }

    @Override
    public void routeFinish() {

    }

    @Override
    public void routeReceived(int requestID, RouteInformation[] routeList) {
        // Request IDs 0 and 2 reset state and prefetch the start of every received route. ID 1
        // only resets. Any other ID changes nothing.
        switch (requestID) {
            case 0:
            case 2:
                resetState();
                for (int i = 0; i < routeList.length; i++) {
                    // Prepare data for prefetching
                    ArrayList pPoints = new ArrayList();
                    // After resetState, prefetchStep is 0, so the map receives
                    // PREFETCH_DISTANCES[0] rather than METERS_PER_MILE.
                    collectPrefetchPoints(routeList[i].getPolyline(), 0.0, METERS_PER_MILE, pPoints);
                    prefetch(pPoints, METERS_PER_MILE, computeVisibleDistance() * 2.0, navuiContext
                            .getCurrentZoomLevel());
                }
                break;
            case 1:
                resetState();
                break;
            default:
                break;
        }
    }

    @Override
    public void routeError(LTKException exception) {

    }

    @Override
    public void routeUpdating() {

    }

    @Override
    public void routeRequested(int twoThirdRequestID) {

    }

}
