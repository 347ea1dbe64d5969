/*
 * Immutable value holding a flag bit set plus enabled and locked switches, fixed at construction
 * and read through getters; FLAG_NONE and FLAG_ENABLED are bit values for the flags field.
 */
package ltk.sdk;

public class DisplayOptions
{
    public final static int FLAG_NONE = 0x00;

    public final static int FLAG_ENABLED = 0x01;

    private int flags;

    private boolean enabled;

    private boolean locked;

    public DisplayOptions(int flags, boolean enabled, boolean locked)
    {
        this.flags = flags;
        this.enabled = enabled;
        this.locked = locked;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public boolean isLocked()
    {
        return this.locked;
    }
}
