package ltk.sdk;

import java.util.Vector;

/**
 * What a place-template lookup asks the server for: the external apps (by name, each item's text)
 * and the name of the query, the language the templates are wanted in.
 */
public class PlaceQuery {
    private final String name;
    private final Vector items;

    public PlaceQuery(String name, Vector items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public Vector getItems() {
        return items;
    }
}
