package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;

/** The answer of a reverse geocode: the location found. */
public class ReverseGeocodeInformation {
    private final NavLocation location;

    public ReverseGeocodeInformation(NavLocation location) {
        this.location = location;
    }

    public NavLocation getLocation() {
        return location;
    }
}
