/*
 * Collects MapTileInfo items in insertion order, alongside a readOnly setting fixed at
 * construction and false by default, and a flag that starts false and can be changed.
 */
package ltk.sdk;

import java.util.Vector;

public class ItemList {
    private final Vector items = new Vector();
    private final boolean  readOnly;
    private boolean        flag;


    public ItemList() {
        this(false);
    }

    public ItemList(boolean readOnly) {
        this.readOnly = readOnly;
        this.flag = false;
    }

    public Vector getItems() {
        return this.items;
    }

    public void addItem(MapTileInfo item) {
        items.addElement(item);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isFlag() {
        return flag;
    }

}
