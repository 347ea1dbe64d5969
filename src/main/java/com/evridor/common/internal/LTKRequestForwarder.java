/*
 * Turns request callbacks into calls on one LTKListener, each method calling the listener method
 * for the same event.
 */
package com.evridor.common.internal;

import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.LaneInformation2;

/**
 * Adapts request callbacks to an LTKListener. The LaneInformation2 argument is ignored; every callback
 * reports the stored mRequest instead.
 */
public class LTKRequestForwarder
{
    /**
     * Must be non-null, since every callback calls it without a check.
     */
    protected LTKListener mListener;
    protected LTKRequest mRequest;
    
    public LTKRequestForwarder(LTKRequest request, LTKListener listener)
    {
        this.mRequest = request;
        this.mListener = listener;
    }

    public void onRequestCancelled(LaneInformation2 req)
    {
        mListener.onRequestCancelled(mRequest);
    }

    public void onRequestComplete(LaneInformation2 req)
    {
        mListener.onRequestComplete(mRequest);
    }

    public void onRequestError(NBException exception, LaneInformation2 req)
    {
        // The NBException is wrapped in a new LTKException before it reaches the listener.
        mListener.onRequestError(new LTKException(exception), mRequest);
    }

    /**
     * The progress value is passed through unchanged.
     */
    public void onRequestProgress(int progress, LaneInformation2 req)
    {
        mListener.onRequestProgress(progress, mRequest);
    }

    public void onRequestStart(LaneInformation2 req)
    {
        mListener.onRequestStart(mRequest);
    }

    public void onRequestTimedOut(LaneInformation2 req)
    {
        // Timeouts go to onRequestTimeOut, whose name differs from this method's.
        mListener.onRequestTimeOut(mRequest);
    }

}
