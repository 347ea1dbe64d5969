package ltk.sdk;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The server's answer for one category: its new generation and revision, the server ids it gave
 * to places the device sent (server id to device id), and the items the device must apply.
 */
public class BaseClientConfig {
    private final String category;
    private final long generation;
    private final long revision;
    private final Hashtable idMap = new Hashtable();
    private final Vector items = new Vector();

    public BaseClientConfig(String category, long generation, long revision) {
        this.category = category;
        this.generation = generation;
        this.revision = revision;
    }

    public String getCategory() {
        return category;
    }

    public long getGeneration() {
        return generation;
    }

    public long getRevision() {
        return revision;
    }

    public Hashtable getIdMap() {
        return idMap;
    }

    void mapId(String serverId, String deviceId) {
        idMap.put(serverId, deviceId);
    }

    void addItem(SyncItem item) {
        items.addElement(item);
    }

    public int getItemCount() {
        return items.size();
    }

    public SyncItem getItem(int index) {
        return (SyncItem) items.elementAt(index);
    }
}
