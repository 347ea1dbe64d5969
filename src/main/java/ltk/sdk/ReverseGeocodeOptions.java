/*
 * Holds what a reverse geocode asks for: a latitude and longitude fixed at construction, plus a
 * language, a scale and an avoid-local-road flag that callers may set afterwards.
 */
package ltk.sdk;

/** What a reverse geocode asks about: the position, and how the answer is wanted. */
public class ReverseGeocodeOptions {
    private final double latitude;
    private final double longitude;
    /**
     * Until they are set, language stays null, scale 0 and avoidLocalRoad false, as Java field
     * defaults; the constructor leaves them untouched.
     */
    private String language;
    private int scale;
    private boolean avoidLocalRoad;

    public ReverseGeocodeOptions(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isAvoidLocalRoad() {
        return avoidLocalRoad;
    }

    public void setAvoidLocalRoad(boolean avoidLocalRoad) {
        this.avoidLocalRoad = avoidLocalRoad;
    }
}
