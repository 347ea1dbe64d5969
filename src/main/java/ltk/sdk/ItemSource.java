/*
 * Indexed read access to a counted sequence of Item entries.
 */
package ltk.sdk;

public interface ItemSource {
    public int getCount();
    public Item getEntry( int index );
}
