package ltk.sdk;

import com.jalnetec.nb.data.LegShape;
import com.jalnetec.nb.data.RouteLocation;

/**
 * class used internally for interpolation over a route shape
 *
 */
public class RouteInterpolator {
    /**
     * One-element arrays serve as out-parameters for fillPoint and are reused on every call, so
     * one instance must not run two interpolations at the same time.
     */
    private final double []   mPointLat = new double[1];
    private final double []   mPointLon = new double[1];
    private final double []   mSegLen   = new double[1];
    private final double []   mSegDir   = new double[1];

    /**
     * use acceleration to estimate distance of movement over time
     * if acceleration is negative, it will apply no acceleration after implied
     * stopping point, i.e. returns constant distance after some amount of time
     * @param initialSpeed
     * @param acceleration
     * @param time
     * @return distance
     */
    public double distanceWithAcceleration(double initialSpeed, double acceleration, double time) {
        // if acceleration is negative, return constant distance after stopping
        if (acceleration < 0) {
            // Stop time is -v/a. For example, v = 10 m/s and a = -2 m/s² stop at 5 s, so t = 8 is
            // clamped to 5, giving 10*5 - 2*25*0.5 = 25 m.
            double stopTime = -1 * (initialSpeed / acceleration);
            if (time > stopTime) {
                time = stopTime;
            }
        }

        // Distance is v*t + a*t²/2.
        return (initialSpeed * time) + (acceleration * time * time * 0.5);
    }

    /**
     * starting from an initial position an driving forward requested
     * number of meter and returns the final position
     * @param startingPosition
     * @param distanceInMeter
     * @param route
     * @return RouteLocation of advanced position, or null past the end of the route
     */
    public RouteLocation advanceAlongRoute(RouteLocation startingPosition, 
            double distanceInMeter, RouteModel route) {
        // The starting point index is the start of the segment the position lies on, and advancing
        // begins from that segment.
        int legIndex = startingPosition.getLegIndex();
        RouteLeg leg = route.getLeg(legIndex);
        LegShape legShape = leg.getShape();

        int startPointIndex = startingPosition.getPointIndex();
        int currentPointIndex = startPointIndex;

        double currentLat = startingPosition.getLatitude();
        double currentLon = startingPosition.getLongitude();
        double currentHeading = startingPosition.getHeading();
        boolean isFirstInterpolation = true;
        double legDistance = 0;
        double nextLat;
        double nextLon;

        // locate advanced position by starting at the initial position.
        // interpolate using given distance over the leg shape
        while(true) {
            // fill segment distance, heading
            legShape.fillPoint(currentPointIndex, null, null, mSegLen, mSegDir);

            // get last point in leg
            int legLastPointIndex = leg.getShape().getPointCount() - 1;
            // check if last point in leg, advance to next leg if needed
            if (currentPointIndex == legLastPointIndex) {
                // At the leg's last point, the walk moves on to the first point of the next leg.
                int routeLastLegIndex = route.getLegCount() - 1;
                // check if last leg in route, position is out of route
                if (legIndex == routeLastLegIndex) {
                    // out of route
                    nextLat = -999.0;
                    // -999 marks running past the end of the route; the check after the loop then
                    // returns null.
                    nextLon = -999.0;
                    break;
                }
                // advance to the first point of the next leg
                legIndex++;
                leg = route.getLeg(legIndex);
                legShape = leg.getShape();
                // The walk goes on from the first segment of the new leg; segment length and
                // heading are filled for it on the next pass.
                legShape.fillPoint(0, mPointLat, mPointLon, null, null);
                currentPointIndex = 0;
                continue;
            }
            else {
                // get next point on leg
                legShape.fillPoint(currentPointIndex + 1, mPointLat, mPointLon, null, null);
            }

            // the first step is measured from the starting position,
            // later steps use the segment length of the leg shape
            if (isFirstInterpolation) {
                // The start may lie partway along a segment, so the first step uses the
                // straight-line distance from it; later steps use the stored segment length.
                legDistance = TileProjection.distance(
                        currentLat, currentLon,
                        mPointLat[0], mPointLon[0], null);
                isFirstInterpolation = false;
            }
            else {
                // use leg distance
                legDistance = mSegLen[0];
            }
            currentHeading = mSegDir[0];

            // With >=, a target landing exactly on a point stays on this segment with fraction 1.
            if (legDistance >= distanceInMeter) {
                // target lies on this segment
                nextLat = mPointLat[0];
                nextLon = mPointLon[0];
                break;
            }
            else {
                // advance position
                distanceInMeter -= legDistance;
                currentLat = mPointLat[0];
                currentLon = mPointLon[0];
            }

            currentPointIndex++;
        }

        RouteLocation result = null;
        if (nextLat != -999 && nextLon != -999) {
            // interpolate between the last passed point and the next one
            double fraction = distanceInMeter / legDistance;
            double lat = currentLat + (nextLat - currentLat) * fraction;
            double lon = currentLon + (nextLon - currentLon) * fraction;

            result = new RouteLocation(lat, lon);
            result.setLegIndex(legIndex);
            // The point index stays at the segment start, so the result can be passed back in as a
            // starting position.
            result.setPointIndex(currentPointIndex);
            result.setHeading(currentHeading);
            result.setSnapped(true);
            result.setValid(true);
        }

        return result;
    }

    /**
     * advance current position on a leg
     * @param startingPosition
     * @param distanceInMeter
     * @param leg
     * @param legIndex used of creating result RouteLocation
     * @return advanced position as RouteLocation, or null past the end of the leg
     */
    public RouteLocation advanceOnLeg(RouteLocation startingPosition, 
            double distanceInMeter, RouteLeg leg, int legIndex) {
        // Same walk as advanceAlongRoute, but it stops at the end of this leg instead of crossing
        // into the next one.
        int numOfPoints = leg.getShape().getPointCount();

        LegShape legShape = leg.getShape();
        int startPointIndex = startingPosition.getPointIndex();
        int currentPointIndex = startPointIndex;

        double currentLat = startingPosition.getLatitude();
        double currentLon = startingPosition.getLongitude();
        double currentHeading = startingPosition.getHeading();
        boolean isFirstInterpolation = true;
        double legDistance = 0;
        double nextLat;
        double nextLon;

        // locate advanced position by starting at the initial position.
        // interpolate using given distance over the leg shape
        while(true) {
            // check if last point in leg
            if (currentPointIndex >= numOfPoints - 1) {
                // out of leg
                nextLat = -999.0;
                // -999 marks running past the last point of the leg; null is then returned.
                nextLon = -999.0;
                break;
            }

            // fill segment distance, heading
            legShape.fillPoint(currentPointIndex, null, null, mSegLen, mSegDir);
            // get next point on leg
            legShape.fillPoint(currentPointIndex + 1, mPointLat, mPointLon, null, null);

            // the first step is measured from the starting position,
            // later steps use the segment length of the leg shape
            if (isFirstInterpolation) {
                legDistance = TileProjection.distance(
                        currentLat, currentLon,
                        mPointLat[0], mPointLon[0], null);
                isFirstInterpolation = false;
            }
            else {
                // use leg distance
                legDistance = mSegLen[0];
            }
            currentHeading = mSegDir[0];

            if (legDistance >= distanceInMeter) {
                // target lies on this segment
                nextLat = mPointLat[0];
                nextLon = mPointLon[0];
                break;
            }
            else {
                // advance position
                distanceInMeter -= legDistance;
                currentLat = mPointLat[0];
                currentLon = mPointLon[0];
            }

            currentPointIndex++;
        }

        RouteLocation result = null;
        if (nextLat != -999 && nextLon != -999) {
            // interpolate between the last passed point and the next one
            double fraction = distanceInMeter / legDistance;
            double lat = currentLat + (nextLat - currentLat) * fraction;
            double lon = currentLon + (nextLon - currentLon) * fraction;

            result = new RouteLocation(lat, lon);
            result.setLegIndex(legIndex);
            result.setPointIndex(currentPointIndex);
            result.setHeading(currentHeading);
            result.setSnapped(true);
            result.setValid(true);
        }

        return result;
    }

    /**
     * checks whether the speed reached after deltaTime, capped at the
     * profile's initial speed, is above the segment speed
     * @param useProfileSpeed
     * @param startingProfile
     * @param segSpeed
     * @param deltaTime in milliseconds
     * @return false if useProfileSpeed is false
     */
    public boolean isOverLimit(boolean useProfileSpeed, SpeedProfile startingProfile, 
            double segSpeed, long deltaTime) {
        boolean isOverLimit;

        if (useProfileSpeed) {
            // deltaTime is converted from milliseconds to seconds. For example, 20 m/s with -1
            // m/s² over 5000 ms gives 15 m/s; with positive acceleration the speed stays capped at
            // 20.
            double newSpeed = startingProfile.getInitialSpeed()
                + (startingProfile.getAcceleration() * ((double)deltaTime / 1000));
            // never above the initial speed
            double speed = newSpeed < startingProfile.getInitialSpeed()
                ? newSpeed : startingProfile.getInitialSpeed();
            // Speed equal to the segment speed is not over the limit; a NaN speed counts as over,
            // since the comparison is false.
            isOverLimit = !(speed <= segSpeed);
        }
        else {
            isOverLimit = false;
        }

        return isOverLimit;
    }

    /**
     * return 0 if negative
     * @param deltaTime
     * @param initialSpeed in meters/sec
     * @param acceleration in meters/sec^2
     * @return new speed
     */
    public double clampToZero(double initialSpeed, double acceleration, double deltaTime) {
        initialSpeed = acceleration * deltaTime + initialSpeed;
        // The negated test also turns NaN into 0. For example, 5 m/s with -2 m/s² for 3 s gives
        // -1, which is clamped to 0.
        if (!(initialSpeed >= 0)) {
            initialSpeed = 0;
        }

        return initialSpeed;
    }
}
