package com.jalnetec.nb.data;

/**
 * The object that describes a location that offers an access to a list.
 */
public class ListedNode extends SearchResult2 {

    protected ItemList list;

    /**
     * set the list represented at the geospatial location
     *
     * @param list
     *            the list of items at a certain location
     */

    public void setList(ItemList list) {
        this.list = list;

        // ItemList extends EventContainer, so the list also serves as the route. Both are
        // updated together here.
        this.setRoute(list);
    }

    /**
     * get the list of items represented interior to the geospatial dimension specified by the route
     *
     * @return the list of items described by this location
     */
    @Override
    public EventContainer getRoute() {
        return super.getRoute();
    }

    /**
     * get the list represented at the geospatial location
     *
     * @return the list of items at a certain location
     */

    public ItemList getList() {
        return this.list;
    }

    public ListedNode(ItemList list, double range) {
        // The superclass gets the list first, then setList stores it again as the list and as the
        // route.
        super(list, range);

        this.setList(list);
    }
}
