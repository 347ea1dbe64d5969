package ltk.sdk;

import java.util.Vector;

/**
 * The items of a DownloadManager in numbered lists, list 0 first, each in the order added. An item
 * equal to one queued or being downloaded is not added again. With autoListItems a list number
 * past the last list adds lists up to it; without, such items go to the last list.
 */
class DownloadQueue {
    private final Vector lists = new Vector();
    private final Vector running = new Vector();
    private final boolean autoListItems;

    DownloadQueue(int listCount, boolean autoListItems) {
        this.autoListItems = autoListItems;
        for (int i = 0; i < Math.max(1, listCount); i++) {
            lists.addElement(new Vector());
        }
    }

    private Vector list(int listId) {
        if (listId < 0) {
            listId = 0;
        }
        if (listId >= lists.size()) {
            if (!autoListItems) {
                return (Vector) lists.lastElement();
            }
            while (listId >= lists.size()) {
                lists.addElement(new Vector());
            }
        }
        return (Vector) lists.elementAt(listId);
    }

    private boolean contains(DownloadBase item) {
        if (running.contains(item)) {
            return true;
        }
        for (int i = 0; i < lists.size(); i++) {
            if (((Vector) lists.elementAt(i)).contains(item)) {
                return true;
            }
        }
        return false;
    }

    /** True when the item was added. */
    synchronized boolean add(int listId, DownloadBase item) {
        if (item == null || contains(item)) {
            return false;
        }
        list(listId).addElement(item);
        return true;
    }

    /** True when any of the items was added. */
    synchronized boolean add(int listId, Vector items) {
        boolean added = false;
        for (int i = 0; i < items.size(); i++) {
            added |= add(listId, (DownloadBase) items.elementAt(i));
        }
        return added;
    }

    /** True when the item was waiting in a list (an item being downloaded is not removed). */
    synchronized boolean remove(DownloadBase item) {
        for (int i = 0; i < lists.size(); i++) {
            if (((Vector) lists.elementAt(i)).removeElement(item)) {
                return true;
            }
        }
        return false;
    }

    /** Empties one list and returns what it held. */
    synchronized Vector removeAll(int listId) {
        Vector removed = new Vector();
        if (listId >= 0 && listId < lists.size()) {
            Vector list = (Vector) lists.elementAt(listId);
            removed.addAll(list);
            list.removeAllElements();
        }
        return removed;
    }

    /** Empties every list and returns what they held. */
    synchronized Vector removeAll() {
        Vector removed = new Vector();
        for (int i = 0; i < lists.size(); i++) {
            removed.addAll(removeAll(i));
        }
        return removed;
    }

    /** The first item of the first list that has one, now being downloaded; null when none waits. */
    synchronized DownloadBase next() {
        for (int i = 0; i < lists.size(); i++) {
            Vector list = (Vector) lists.elementAt(i);
            if (!list.isEmpty()) {
                DownloadBase item = (DownloadBase) list.elementAt(0);
                list.removeElementAt(0);
                running.addElement(item);
                return item;
            }
        }
        return null;
    }

    /** The item's download is over. */
    synchronized void finishItem(DownloadBase item) {
        running.removeElement(item);
    }
}
