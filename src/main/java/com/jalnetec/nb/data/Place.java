package com.jalnetec.nb.data;

/**
 * The place as the older screens name it: the SDK's {@link EventContainer} (name, location, phone
 * numbers, categories, details), whose location they read as a {@link Location}.
 */
public class Place extends EventContainer {

    public Place() {
    }

    public Place(String name, NavLocation location) {
        super(name, location);
    }

    /** The location; a plain NavLocation set by the SDK is replaced by an equal Location. */
    public Location getLocation() {
        NavLocation location = super.getLocation();
        if (!(location instanceof Location)) {
            location = Location.from(location);
            super.setLocation(location);
        }
        return (Location) location;
    }

    public void copy(Place other) {
        copyFrom(other);
    }

    public int getCategoriesCount() {
        return getCategoryCount();
    }
}
