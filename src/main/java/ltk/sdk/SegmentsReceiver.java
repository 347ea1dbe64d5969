package ltk.sdk;

/**
 * This interface is for receiving segments.
 */

public interface SegmentsReceiver
    extends ResultListener
{

    /**
     * This method gets called to deliver the segments to the application code.
     *
     * @param seg  the received segments.
     */
    void setSegments(Segment[] seg);

}
