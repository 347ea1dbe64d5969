package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.PhoneNumber;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A place: a name and a {@link MapLocation}, with phone numbers, categories, events, detail pairs
 * and the search filter that finds it again. It wraps an {@link EventContainer}. A stored place
 * also has an id (the server's, or the row id when the server gave none) and the row id of its
 * record.
 */
public class Place implements LTKObject {

    private EventContainer internalPlace;
    private int id;
    private long rowId;

    public Place() {
        this(new EventContainer());
    }

    /**
     * @param internalPlaceObject an EventContainer; anything else throws ClassCastException
     */
    public Place(Object internalPlaceObject) {
        internalPlace = (EventContainer) internalPlaceObject;
    }

    public Place(String name, MapLocation location) {
        this(new EventContainer(name,
                location == null ? null : (NavLocation) location.getInternalObject()));
    }

    /**
     * A place at a position fix: no name, a latitude/longitude location.
     */
    public Place(Location location) {
        this();
        NavLocation navLocation = new NavLocation();
        navLocation.setLatLon(location.getLatitude(), location.getLongitude());
        internalPlace.setLocation(navLocation);
    }

    public Object getInternalObject() {
        return internalPlace;
    }

    /**
     * Makes this place a copy of the other one: its data, search filter and ids.
     */
    public void copy(Place other) {
        EventContainer copy = new EventContainer();
        copy.copyFrom(other.internalPlace);
        internalPlace = copy;
        id = other.id;
        rowId = other.rowId;
    }

    public String getName() {
        return internalPlace.getName();
    }

    public void setName(String name) {
        internalPlace.setName(name);
    }

    /**
     * @return the location; changes to it change this place
     */
    public MapLocation getLocation() {
        return new MapLocation(internalPlace.getLocation());
    }

    /**
     * Sets the location; later changes to the given object change this place.
     */
    public void setLocation(MapLocation location) {
        internalPlace.setLocation(location == null ? null : (NavLocation) location.getInternalObject());
    }

    public int getPhoneNumberCount() {
        return internalPlace.getPhoneNumberCount();
    }

    public Phone getPhoneNumber(int index) {
        return new Phone(internalPlace.getPhoneNumber(index));
    }

    public void addPhoneNumber(Phone phone) {
        internalPlace.addPhoneNumber((PhoneNumber) phone.getInternalObject());
    }

    public int getCategoriesCount() {
        return internalPlace.getCategoryCount();
    }

    public Category getCategory(int index) {
        return new Category(internalPlace.getCategory(index));
    }

    public int getEventsCount() {
        return internalPlace.getEventsCount();
    }

    public Event getEvent(int index) {
        return new Event(internalPlace.getEvent(index));
    }

    /**
     * Adds a detail; a detail with the same key is replaced.
     */
    public void addPlaceDetail(Pair detail) {
        internalPlace.putDetail((com.jalnetec.nb.data.Pair) detail.getInternalObject());
    }

    /**
     * @return the value of the detail with this key, or null
     */
    public String getPlaceDetail(String key) {
        return internalPlace.getDetailValue(key);
    }

    /**
     * @return the search filter, or null when the place has none
     */
    public SearchFilter getSearchFilter() {
        com.jalnetec.nb.search.SearchFilter filter = internalPlace.getSearchFilter();
        return filter == null ? null : new SearchFilter(filter);
    }

    public void setSearchFilter(SearchFilter filter) {
        internalPlace.setSearchFilter(filter == null ? null
                : (com.jalnetec.nb.search.SearchFilter) filter.getInternalObject());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    /**
     * Writes the place data; the ids belong to the record and are not written.
     */
    public void serialize(DataOutputStream out) throws IOException {
        internalPlace.serialize(out);
    }

    public void deserialize(DataInputStream in) throws IOException {
        internalPlace.deserialize(in);
    }

    /**
     * Two places are equal when they hold the same place: the same name at the same location, so
     * a favorite equals the place it was made from. The ids of the records take no part.
     */
    public boolean equals(Object o) {
        return o instanceof Place && java.util.Objects.equals(getName(), ((Place) o).getName())
                && java.util.Objects.equals(internalPlace.getLocation(), ((Place) o).internalPlace.getLocation());
    }

    public int hashCode() {
        return java.util.Objects.hashCode(getName());
    }

    public String toString() {
        return internalPlace.toString();
    }
}
