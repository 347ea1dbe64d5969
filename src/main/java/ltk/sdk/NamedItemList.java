package ltk.sdk;

import java.util.Vector;

/**
 * Stores the caller's Vector reference as given, so later changes to that Vector show through
 * getItems.
 */
public class NamedItemList {

    private Vector items;
    private String name;

    /**
     * Get the items
     * @return  Reference to Vector containing the items
     */
    public Vector getItems() {
        return items;
    }

    /**
     * Set the name
     * @param name  the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the items
     * @param items Reference to Vector containing the items
     */
    public void setItems(Vector items) {
        this.items = items;
    }
    
    /**
     * Get the name
     * @return  Name for these items
     */
    public String getName() {
        return name;
    }

}
