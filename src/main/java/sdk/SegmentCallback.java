package sdk;

/** Told of each segment of a polyline, from its first point to its second, in degrees. */
public interface SegmentCallback {
    void onSegment(double lat1, double lon1, double lat2, double lon2);
}
