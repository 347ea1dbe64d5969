package ltk.sdk;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * Observers kept under a key, each once. getAll gives a copy, so an observer may remove itself
 * while it is being told.
 */
class ObserverRegistry {
    private final Hashtable observers = new Hashtable();

    synchronized void add(Object observer, Object key) {
        observers.put(observer, key);
    }

    synchronized void remove(Object observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    synchronized Set getAll() {
        return new HashSet(observers.keySet());
    }
}
