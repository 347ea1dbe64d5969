package ltk.sdk;

/**
 * An item that has a name and a display name.
 */
public interface NamedItem extends Item
{
    /**
     * The name. getDisplayName returns the display name as a separate value.
     */
    public String getName();
    public String getDisplayName();
}
