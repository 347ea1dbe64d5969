package ltk.sdk;

import com.jalnetec.nb.data.RoadRestriction;

import java.util.List;

/**
 * Represents a set of items.
 */

public interface ItemCollection3 {

    /**
     * Determines whether or not the collection contains the specified item.
     * 
     * @param item The item to locate in the collection.
     * 
     * @return <code>true</code> if the collection contains the item; otherwise <code>false</code>.
     */
    public boolean containsItem(RoadRestriction item);

    /**
     * Returns the list of items contained in the collection.
     * 
     * @return <code>List</code> that contains the items of the collection.
     */
    public List getItems();

}
