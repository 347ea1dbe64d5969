package com.jalnetec.app.atlasbook;

import android.app.Activity;

import java.util.Vector;

/** The older screens that are open, oldest first. */
public class ActivityHistory extends Vector {

    public synchronized void addActivity(Activity activity) {
        if (!contains(activity)) {
            addElement(activity);
        }
    }

    /** How many open screens are of the class. */
    public synchronized int countOf(Class type) {
        int count = 0;
        for (int i = 0; i < size(); i++) {
            if (type.isInstance(get(i))) {
                count++;
            }
        }
        return count;
    }

    public int count(Class type) {
        return countOf(type);
    }

    public int countInstances(Class type) {
        return countOf(type);
    }

    /** The index of the newest screen of the class, or -1. */
    public synchronized int indexOfClass(Class type) {
        for (int i = size() - 1; i >= 0; i--) {
            if (type.isInstance(get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** How far the newest screen of the class is from the top (1: the top one), or -1. */
    public synchronized int positionOf(Class type) {
        int index = indexOfClass(type);
        return index < 0 ? -1 : size() - index;
    }

    /** Finishes the screens opened after the newest screen of the class. */
    public void popTo(Class type) {
        Activity[] above;
        synchronized (this) {
            int index = indexOfClass(type);
            if (index < 0) {
                return;
            }
            above = new Activity[size() - index - 1];
            for (int i = 0; i < above.length; i++) {
                above[i] = (Activity) get(index + 1 + i);
            }
        }
        for (int i = above.length - 1; i >= 0; i--) {
            remove(above[i]);
            above[i].finish();
        }
    }

    /**
     * Finishes, above the newest base screen, the older screens of the current screen's class and
     * every screen of the given classes; the newest screen stays.
     */
    public void trimHistory(Class current, Class base, Class[] classes) {
        Vector finished = new Vector();
        synchronized (this) {
            int from = indexOfClass(base) + 1;
            for (int i = from; i < size() - 1; i++) {
                Object activity = get(i);
                boolean drop = current.isInstance(activity);
                for (int c = 0; !drop && c < classes.length; c++) {
                    drop = classes[c].isInstance(activity);
                }
                if (drop) {
                    finished.addElement(activity);
                }
            }
            removeAll(finished);
        }
        for (int i = 0; i < finished.size(); i++) {
            ((Activity) finished.get(i)).finish();
        }
    }

    public void trimHistory(Class current, Class base, Class other) {
        trimHistory(current, base, new Class[] { other });
    }
}
