/*
 * Receives navigation engine callbacks and fans them out as NavigationImpl notifications.
 * onNavUpdateCompleted, also reached from onNavUpdate without a GPS fix, reads the route's
 * location info and derives road, exit, timing and position values. It then asks NavigationImpl
 * for turn image, lane, speed limit, special region and road sign states, notifies each listener
 * group, and ends with the nav event listeners and a bit mask of those states. onPositionUpdated
 * and onStateChange track session start, stop, pause and resume, and state 10 posts a NavEventTask
 * that sends an event back to the engine.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.jalnetec.nb.data.PointData;

import ltk.sdk.GpsFix;
import ltk.sdk.Logger;
import ltk.sdk.ManeuverListBuilder;
import ltk.sdk.NavEventSink;
import ltk.sdk.RouteData;
import ltk.sdk.RouteLocationInfo;

class NavigationImpl$8 implements NavEventSink {
    final NavigationImpl navigationImpl;

    NavigationImpl$8(NavigationImpl navigationImpl) {
        this.navigationImpl = navigationImpl;
    }

    @Override
    public void onExtrapolationUpdate(GpsFix pp) {
        Logger.log("NavigationImpl: NavListener.onExtrapolationUpdate");
        Coordinates coordinates = new Coordinates(pp.getLatitude(), pp.getLongitude());
        double speed = pp.getSpeed();
        // The cast truncates toward zero, so a heading of 359.7 becomes 359.
        int heading = (int) pp.getHeading();
        this.navigationImpl.notifySMMPosition(coordinates, speed, heading);
    }

    @Override
    public void onNavUpdateCompleted(RouteData route, GpsFix pp) {
        Logger.log("NavigationImpl: NavListener.onNavUpdateCompleted");
        RouteLocationInfo locInfo = route.getLocationInfo();
        int maneuverIndex = (int) locInfo.getManeuverIndex();
        int segmentIndex = (int) locInfo.getSegmentIndex();
        double distRemaining = locInfo.getDistanceRemaining();
        String src_road = locInfo.getCurrentRoad();
        String nextRoad = locInfo.getNextRoad();
        String src_exit = null;
        String exitName = locInfo.getCurrentExit();
        String nextExit = locInfo.getNextExit();
        // A missing or empty current exit name falls back to NavigationImpl's formatted place
        // location; the traffic branch below can still overwrite it.
        if (exitName == null || exitName.equals("")) {
            exitName = this.navigationImpl.formatPlaceLocation();
        }
        int timeBefore = 0;
        PointData pd = null;
        // Empty coordinates go to listeners when there is no exit point.
        Coordinates maneuverPoint = new Coordinates();
        if (locInfo.getExitInfo() != null) {
            if (locInfo.getExitInfo().getExit() != null) {
                src_exit = locInfo.getExitInfo().getExit().getExitNumber();
            }
            timeBefore = (int) locInfo.getExitInfo().getTotalDelay();
            pd = locInfo.getExitInfo().getExitPoint();
            if (pd != null) {
                maneuverPoint = new Coordinates(pd.lat, pd.lon);
            }
        } else if (locInfo.getTrafficInfo() != null) {
            exitName = locInfo.getTrafficInfo().getName();
        }
        String turnDes = locInfo.getDistanceText();
        int remainingTime = (int) locInfo.getTimeRemaining();
        double turnDistNext = locInfo.getDistanceToNext();
        NavigationImpl.TurnImageState turnImageState = this.navigationImpl.updateTurnImage(locInfo.getTurnImageName());
        NavigationImpl.StackTurnImageState stackTurnImageState = this.navigationImpl.updateStackTurnImage(locInfo.getStackTurnImageName());
        double speed = 0.0d;
        double heading = 0.0d;
        Coordinates previousPosition;
        // onNavUpdate passes a null fix, so position, speed and heading then come from the
        // location info.
        if (pp != null) {
            previousPosition = new Coordinates(pp.getLatitude(), pp.getLongitude());
            speed = pp.getSpeed();
            heading = pp.getHeading();
        } else {
            previousPosition = new Coordinates(locInfo.getLatitude(), locInfo.getLongitude());
            speed = locInfo.getSpeed();
            heading = locInfo.getHeading();
        }
        // A heading of exactly -999.0 is replaced by the heading of the location info's position
        // before it is cast to int.
        if (heading == -999.0d) {
            heading = locInfo.getPosition().getHeading();
        }
        int iHeading = (int) heading;
        // Each of these four calls returns a state that is passed to the notify calls below and
        // also sets bits in the event mask, so these calls must come first.
        NavigationImpl.LaneInformationState laneInformationState = this.navigationImpl.updateLaneInformation(locInfo.hasLaneInfo() ? locInfo.getLaneInfo() : null);
        NavigationImpl.SpeedLimitInformationState speedLimitInformationState = this.navigationImpl.checkSpeedLimit(locInfo);
        NavigationImpl.SpecialRegionInformationState specialRegionInformationState = this.navigationImpl.updateSpecialRegion(locInfo);
        NavigationImpl.RoadSignState roadSignState = this.navigationImpl.updateRoadSign(locInfo);
        ManeuverList maneuverList = null;
        // The upcoming maneuver list is rebuilt only when the state id differs from the last one
        // seen. For state ids 5 then 5, the first update sends a list and the second sends null.
        if (this.navigationImpl.lastState != locInfo.getStateId()) {
            this.navigationImpl.lastState = locInfo.getStateId();
            maneuverList = new ManeuverListBuilder(this.navigationImpl.activeRoute).getUpcomingManeuverList(distRemaining);
        }
        this.navigationImpl.notifyNavigationUpdateListeners(remainingTime, timeBefore, distRemaining, src_road, null, src_exit, nextRoad, null, locInfo.getManeuverCommand(), (int) locInfo.getNextManeuverTime(), timeBefore, turnDistNext, previousPosition, maneuverPoint, speed, iHeading, turnImageState, stackTurnImageState, maneuverList);
        // These calls pass NavigationImpl's stored information objects rather than local values,
        // together with the states computed above.
        this.navigationImpl.notifySpeedLimitListeners(this.navigationImpl.speedLimitInformation, speedLimitInformationState);
        this.navigationImpl.postSpecialRegion(this.navigationImpl.specialRegionInformation, specialRegionInformationState);
        this.navigationImpl.notifyLaneGuidanceListeners(this.navigationImpl.laneInformation, laneInformationState);
        this.navigationImpl.notifyRoadSignListeners(this.navigationImpl.roadSignInformation, roadSignState);
        this.navigationImpl.notifyPositionUpdateListeners(timeBefore, turnDistNext, remainingTime, previousPosition, speed, iHeading, segmentIndex, distRemaining, maneuverIndex);
        this.navigationImpl.notifyManeuverListeners(this.navigationImpl.maneuverUpdateListeners, src_road, nextRoad, src_exit, this.navigationImpl.turnImageName, maneuverPoint, turnDes, exitName, nextExit, this.navigationImpl.stackTurnImageName, maneuverList);
        // Each state change and available traffic data sets its own bit of the event mask
        int mask = 0;
        // The bits are added with +, which acts as OR because each bit is added at most once and
        // each pair tests the same state. For example, a road sign NOTIFY state plus a held
        // traffic event gives 128 + 2 = 130, and the largest possible mask is 683.
        if (specialRegionInformationState == NavigationImpl.SpecialRegionInformationState.NOTIFY_SPECIAL_INFORMATION) {
            mask += 1 << 9;
        }
        if (specialRegionInformationState == NavigationImpl.SpecialRegionInformationState.DISABLE_SPECIAL_INFORMATION) {
            mask += 1 << 8;
        }
        if (roadSignState == NavigationImpl.RoadSignState.NOTIFY) {
            mask += 1 << 7;
        }
        if (roadSignState == NavigationImpl.RoadSignState.DISABLE) {
            mask += 1 << 6;
        }
        if (speedLimitInformationState == NavigationImpl.SpeedLimitInformationState.NOTIFY_LIMIT_INFORMATION) {
            mask += 1 << 5;
        }
        if (speedLimitInformationState == NavigationImpl.SpeedLimitInformationState.DISABLE_LIMIT_INFORMATION) {
            mask += 1 << 4;
        }
        if (laneInformationState == NavigationImpl.LaneInformationState.NOTIFY_LANE_INFORMATION) {
            mask += 1 << 3;
        }
        if (laneInformationState == NavigationImpl.LaneInformationState.DISABLE_LANE_INFORMATION) {
            mask += 1 << 2;
        }
        if (this.navigationImpl.trafficEvent != null) {
            mask += 1 << 1;
        }
        if (this.navigationImpl.trafficInformation != null) {
            mask += 1;
        }
        // The traffic event and traffic information go out as stored and may be null; mask bits 1
        // and 0 tell listeners whether each is present.
        this.navigationImpl.notifyNavEventListeners(mask, this.navigationImpl.laneInformation, this.navigationImpl.roadSignInformation, this.navigationImpl.speedLimitInformation, this.navigationImpl.specialRegionInformation, this.navigationImpl.trafficEvent, this.navigationImpl.trafficInformation);
        // After all notifications, session state 8 also triggers a session pause notice.
        if (this.navigationImpl.sessionState == 8) {
            this.navigationImpl.notifySessionPause();
        }
    }

    @Override
    public void onPositionUpdated(RouteData route) {
        Logger.log("NavigationImpl: NavListener.onPositionUpdated");
        RouteLocationInfo locInfo = route.getLocationInfo();
        // A started session that is not stopped reports start; any stopped session reports stop,
        // whether or not it started; with neither flag set nothing is reported.
        if (!locInfo.isSessionStopped() && locInfo.isSessionStarted()) {
            this.navigationImpl.notifySessionStart();
        } else if (locInfo.isSessionStopped()) {
            this.navigationImpl.notifySessionStop();
        }
    }

    @Override
    public boolean beforeUpdateRoute(RouteData route) {
        Logger.log("NavigationImpl: NavListener.beforeUpdateRoute");
        // Always lets the engine go on updating the route.
        return true;
    }

    @Override
    public void onStateChange(int sesState) {
        Logger.log("NavigationImpl: NavListener.onStateChange: status=" + sesState);
        // The state is stored before branching so that other handlers, such as onRequestStart,
        // read the new value.
        this.navigationImpl.sessionState = sesState;
        if (this.navigationImpl.sessionState == 10) {
            // sendNavEvent runs from the posted task, not from inside this callback.
            this.navigationImpl.postToEngine(new NavEventTask(this));
        } else if (this.navigationImpl.sessionState == 3) {
            // Any detour is cancelled before the session is reported as resumed.
            this.navigationImpl.cancelDetour();
            this.navigationImpl.notifySessionResume();
        } else if (this.navigationImpl.sessionState == 4) {
            // State 4 is off the route: session listeners are told, as state 3 tells them it is back on.
            this.navigationImpl.notifySessionPause();
        }
    }

    @Override
    public void onRouteChanged(RouteData route) {
    }

    @Override
    public void onNavUpdate(RouteData route) {
        // Runs the same processing as a completed update, but with no GPS fix.
        onNavUpdateCompleted(route, null);
    }

    /**
     * Posted task that sends engine event 4 with NavigationImpl's last position and active route.
     * Both values are read when the task runs, not when it is posted.
     */
    static class NavEventTask implements Runnable {
        final NavigationImpl$8 navListener;

        NavEventTask(NavigationImpl$8 navListener) {
            this.navListener = navListener;
        }

        @Override
        public void run() {
            this.navListener.navigationImpl.engine.sendNavEvent(4, this.navListener.navigationImpl.lastPosition, this.navListener.navigationImpl.activeRoute);
        }
    }
}
