package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;

/**
 * A place the user went to lately, which helps the server recognize a spoken place: when it was last
 * used and how often.
 */
public class RecentLocation {

    public NavLocation location;
    public String lastUsed;
    public String frequency;

    public RecentLocation(NavLocation location, String lastUsed, String frequency) {
        this.location = location;
        this.lastUsed = lastUsed;
        this.frequency = frequency;
    }
}
