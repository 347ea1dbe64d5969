package ltk.sdk;

import java.util.Vector;

/**
 * 
 * The <code>TwoSlotCache</code> class keeps a "current" and a "previous"
 * location fix, each current fix with the time it was set.
 * <ul>
 * <li>With <code>overwriteAllowed</code> set to true, every fix replaces the
 * "current" slot; the "previous" slot only takes a fix while it is empty.
 * <li>Otherwise a fix that exceeds the movement threshold is stored in both
 * slots, and the "previous" slot is flushed when a new fix is more than
 * <code>PREVIOUS_MAX_AGE</code> newer than it.
 * </ul>
 */

public class TwoSlotCache {

    /**
     * Gap after which the previous fix is flushed
     */
    private static final int PREVIOUS_MAX_AGE = 5 * 60;

    /**
     * Indicates whether or not the slots are overwritten without moving the
     * "current" slot to the "previous" slot
     */
    private boolean overwriteAllowed = false;

    /**
     * The threshold for the movement cache
     */
    private double threshold;
    /**
     * The location feature of the current location
     */
    private GpsFix current;
    /**
     * The location feature of the previous location
     */
    private GpsFix previous;
    /**
     * Indicates the current is contain a valid loaction feature
     */
    private boolean hasCurrent;
    /**
     * Indicates the previous is contain a valid loaction feature
     */
    private boolean hasPrevious;
    /**
     * time when the current was set, in seconds
     */
    private long currentTime;

    /**
     * set when the previous slot holds the same fix as the current slot
     */
    private boolean previousUsed;

    /**
     * Create a movement cache object that stores a "current" and a
     * "previous" fix value.
     * 
     * @param d
     *            The threshold for the movement cache
     */
    public TwoSlotCache(double d) {
        this(d, false);
    }

    /**
     * Create a location cache object that stores a "current" and a
     * "previous" fix value. Caching behavior
     * varies depending on the <code>overwriteAllowed</code> value.
     * 
     * @param d
     *            The threshold for the movement cache
     * @param overwriteAllowed
     *            indicates whether or not the slots are overwritten without
     *            moving the "current" slot to the "previous" slot
     */
    public TwoSlotCache(double d, boolean overwriteAllowed) {
        this.overwriteAllowed = overwriteAllowed;
        this.threshold = d;
        // Both slots are still null here, so clear() only resets the flags and the time.
        clear();
    }

    /**
     * create a TwoSlotCahe object with the same values of the given
     * TwoSlotCache object
     * 
     * @param tsc
     *            TwoSlotCache object
     */
    public TwoSlotCache(TwoSlotCache tsc) {
        // A copy always has overwriteAllowed set to false, whatever the source has.
        this(tsc, false);
    }

    /**
     * create a TwoSlotCahe object with the same values of the given
     * TwoSlotCache object and follow the same behavour descripted by the
     * overwriteAllowed option.
     * 
     * @param tsc
     *            TwoSlotCache object
     * @param overwriteAllowed
     *            indicates whether or not the slots are overwritten without
     *            moving the "current" slot to the "previous" slot
     */
    public TwoSlotCache(TwoSlotCache tsc, boolean overwriteAllowed) {
        // Runs before any slot is set, so only the flags are reset.
        clear();
        this.overwriteAllowed = overwriteAllowed;
        this.threshold = tsc.threshold;
        if (null != tsc.current) {
            // The fixes are copied because clear() empties the fix objects themselves, which would
            // otherwise wipe the source's fixes too.
            this.current = tsc.current.copy();
            this.hasCurrent = tsc.hasCurrent;
            this.currentTime = tsc.currentTime;
        }

        if (null != tsc.previous) {
            this.previous = tsc.previous.copy();
            this.hasPrevious = tsc.hasPrevious;
        }
        // Copied even when the source has no previous fix.
        this.previousUsed = tsc.previousUsed;
    }

    /**
     * This method will return "current" only if it indeed holds a current loc
     * value and that value was saved less than timeLimit seconds ago. The
     * currency of the value will be ignored if timeLimit is -1.
     * 
     * @param timeLimit
     *            the number of seconds that the fix should be less than
     * @return a valid current location feature or null
     */
    public GpsFix getCurrentIfFresh(int timeLimit) {
        // Times are in seconds: a fix set at 1000 with timeLimit 30 is returned until now reaches
        // 1029.
        long now = System.currentTimeMillis() / 1000L;
        // A timeLimit of -1 ignores age; 0 never returns a fix.
        return current != null && hasCurrent && (timeLimit == -1 || now - currentTime < timeLimit) ? current : null;
    }

    /**
     * Clears both slots.
     */
    public void clear() {
        if (current != null) {
            // The object is emptied, not just released, so anyone holding the same GpsFix sees it
            // cleared.
            current.clear();
        }
        hasCurrent = false;
        currentTime = 0L;
        if (previous != null) {
            previous.clear();
        }
        hasPrevious = false;
        previousUsed = false;
    }

    /**
     * Stores the given fix in the "current" slot and updates the "previous"
     * slot as described for this class.
     * 
     * @param location
     *            the fix to store
     */
    public void setCurrent(GpsFix location) {
        // The given object is stored, not a copy.
        current = location;
        hasCurrent = true;
        currentTime = System.currentTimeMillis() / 1000L;
        if (overwriteAllowed) {
            // In overwrite mode the previous slot takes only the first fix, while it is empty.
            if (previous == null || !hasPrevious) {
                previous = current;
                hasPrevious = true;
                previousUsed = false;
            }
        } else if (current.isHeadingUsable(threshold)) {
            // Both slots now refer to the same object; previousUsed makes getFixes list it once.
            previous = current;
            hasPrevious = true;
            previousUsed = true;
        } else {
            previousUsed = false;
            // Uses the fixes' own getTime values: the previous fix is flushed once a new fix's
            // time is more than 300 past it.
            if (previous != null && current.getTime() > previous.getTime() + PREVIOUS_MAX_AGE) {
                previous.clear();
                hasPrevious = false;
            }
        }
    }

    /**
     * @return the stored fixes; the previous fix is left out when it is the
     *         same as the current one
     */
    public Vector getFixes() {
        // Holds at most two fixes, current first.
        Vector fixes = new Vector(2);
        if (hasCurrent) {
            fixes.addElement(current);
        }
        if (hasPrevious && !previousUsed) {
            fixes.addElement(previous);
        }
        return fixes;
    }

    /**
     * @return the current fix or null
     */
    public GpsFix getCurrent() {
        return hasCurrent ? current : null;
    }

    /**
     * @return the previous fix or null
     */
    public GpsFix getPrevious() {
        return hasPrevious ? previous : null;
    }

    /**
     * @return a copy of this cache
     */
    public TwoSlotCache copy() {
        // Copies with overwriteAllowed set to false, like the one-argument copy constructor.
        return new TwoSlotCache(this);
    }

}
