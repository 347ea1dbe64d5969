/*
 * One category's sync state: name, revision and generation fixed at construction, plus items that
 * TaskRunner writes out in the order they were added.
 */
package ltk.sdk;

import java.util.Vector;

/** What the device sends for one category: the revision and generation it holds, and its items. */
public class SyncData {
    private final String name;
    private final int revision;
    private final int generation;
    private final Vector items = new Vector();

    public SyncData(String name, int revision, int generation) {
        this.name = name;
        this.revision = revision;
        this.generation = generation;
    }

    public String getName() {
        return name;
    }

    public int getRevision() {
        return revision;
    }

    public int getGeneration() {
        return generation;
    }

    public void addItem(SyncItem item) {
        items.addElement(item);
    }

    public int getItemCount() {
        return items.size();
    }

    public SyncItem getItem(int index) {
        // Only addItem fills the vector, so each element is a SyncItem; an index out of range
        // throws ArrayIndexOutOfBoundsException.
        return (SyncItem) items.elementAt(index);
    }
}
