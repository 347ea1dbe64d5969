/*
 * Callback contract that takes spline curves with a type byte, checks three integers (it may throw
 * NBException), and converts a two-dimensional int array into GridItem objects. The constants name
 * a zero state and three type bytes.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.SplineCurve;

public interface DataCallback
{

    public abstract void reset();

    public abstract void setItems(SplineCurve asplinecurve[], byte byte0);

    public abstract boolean checkRange(int i, int j, int k)
        throws NBException;

    public abstract GridItem[] convert(int ai[][]);

    public static final int STATE_NONE = 0;
    public static final byte TYPE_FIRST = 1;
    public static final byte TYPE_SECOND = 2;
    public static final byte TYPE_THIRD = 3;
}
