/*
 * Listener for responses that adds one callback receiving the source and its LaneInformation2
 * result.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;

public interface CallbackListener
    extends NBListener
{

    public abstract void onResponse(CallbackSource source, LaneInformation2 information);
}
