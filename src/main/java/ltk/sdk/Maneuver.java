package ltk.sdk;

/**
 * One maneuver of a route as the route reply gives it: the turn command, where it is made, the
 * streets before and after it, and the length and time of the stretch that leads to it.
 */
public class Maneuver {

    private final int index;
    private final String command;
    private final double latitude;
    private final double longitude;
    private final double distance;
    private final int travelTime;
    private final double heading;
    private final int speedLimit;
    private final int lanes;
    private final String currentRoad;
    private final String turnRoad;
    private String exitNumber;
    /** The overhead sign over the maneuver, or null. */
    private RoadSignData roadSign;
    /** Metres from the route start to the maneuver point. */
    private double routeDistance;
    /** Seconds from the route start to the maneuver point. */
    private int routeTime;

    public Maneuver(int index, String command, double latitude, double longitude, double distance, int travelTime,
            double heading, int speedLimit, int lanes, String currentRoad, String turnRoad) {
        this.index = index;
        this.command = command;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.travelTime = travelTime;
        this.heading = heading;
        this.speedLimit = speedLimit;
        this.lanes = lanes;
        this.currentRoad = currentRoad;
        this.turnRoad = turnRoad;
    }

    public int getIndex() {
        return index;
    }

    public String getCommand() {
        return command;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Metres from the previous maneuver (or the origin) to this one. */
    public double getDistance() {
        return distance;
    }

    /** Seconds from the previous maneuver (or the origin) to this one. */
    public int getTravelTime() {
        return travelTime;
    }

    public double getHeading() {
        return heading;
    }

    /** Speed limit in km/h of the street after the maneuver, 0 when unknown. */
    public int getSpeedLimit() {
        return speedLimit;
    }

    public int getLanes() {
        return lanes;
    }

    public String getCurrentRoad() {
        return currentRoad;
    }

    public String getTurnRoad() {
        return turnRoad;
    }

    public String getExitNumber() {
        return exitNumber;
    }

    void setExitNumber(String exitNumber) {
        this.exitNumber = exitNumber;
    }

    public RoadSignData getRoadSign() {
        return roadSign;
    }

    void setRoadSign(RoadSignData roadSign) {
        this.roadSign = roadSign;
    }

    public double getRouteDistance() {
        return routeDistance;
    }

    public int getRouteTime() {
        return routeTime;
    }

    void setRouteDistance(double routeDistance, int routeTime) {
        this.routeDistance = routeDistance;
        this.routeTime = routeTime;
    }

    public boolean isDestination() {
        return command != null && command.startsWith("DT");
    }
}
