/*
 * Adds to LaneInformation2 one callback that receives a completed RequestHolder.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

public interface RequestListener4 extends LaneInformation2
{

    public abstract void onComplete(RequestHolder requestholder);
}
