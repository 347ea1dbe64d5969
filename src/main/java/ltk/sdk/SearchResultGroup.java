/*
 * Groups search results under an int type code, with an optional label and optional origin and
 * destination RoutePoints. It keeps two vectors: ResultItem entries and RoutePoint waypoints.
 * Items can be added, read by index or read as the whole vector.
 */
package ltk.sdk;

import com.jalnetec.nb.data.RoutePoint;

import java.util.Vector;

public class SearchResultGroup {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 5;
    public static final int MODE_NONE = 0;
    public static final int DEFAULT_MAX_RESULTS = 20;
    public static final int DEFAULT_PAGE_SIZE = 10;
    private RoutePoint origin;
    private RoutePoint destination;
    private String label;
    private Vector items = new Vector<>();
    private Vector waypoints = new Vector<>();
    private int type;

    public SearchResultGroup(int type) {
        this.type = type;
    }

    /**
     * Stores the given vectors themselves, so later addItem and addWaypoint calls change the
     * caller's vectors. A null vector makes those calls, and getItem, throw NullPointerException.
     */
    public SearchResultGroup(int type, Vector items, Vector waypoints) {
        this.type = type;
        this.items = items;
        this.waypoints = waypoints;
    }

    /**
     * Returns the live vector, not a copy, as getWaypoints also does.
     */
    public Vector getItems() {
        return this.items;
    }

    /**
     * An index outside 0 to size-1 returns null instead of throwing. With 3 items, both 3 and -1
     * give null.
     */
    public ResultItem getItem(int index) {
        return index > -1 && index < this.items.size() ? (ResultItem) this.items.elementAt(index) : null;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void addWaypoint(RoutePoint waypoint) {
        this.waypoints.addElement(waypoint);
    }

    public void addItem(ResultItem item) {
        this.items.addElement(item);
    }

    public Vector getWaypoints() {
        return this.waypoints;
    }

    public void setOrigin(RoutePoint origin) {
        this.origin = origin;
    }

    public int getType() {
        return this.type;
    }

    public void setDestination(RoutePoint destination) {
        this.destination = destination;
    }

    public RoutePoint getOrigin() {
        return this.origin;
    }

    public RoutePoint getDestination() {
        return this.destination;
    }

    public String getLabel() {
        return this.label;
    }
}
