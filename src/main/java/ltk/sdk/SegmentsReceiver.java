package ltk.sdk;

import com.jalnetec.nb.BaseListener;

/**
 * This interface is for receiving segments.
 */

public interface SegmentsReceiver
    extends BaseListener
{

    /**
     * This method gets called to deliver the segments to the application code.
     *
     * @param seg  the received segments.
     */
    void setSegments(Segment[] seg);

}
