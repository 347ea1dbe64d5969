package com.evridor.common.internal;

import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBRequest;

/**
 * Adapts request callbacks to an LTKListener. The NBRequest argument is ignored; every callback
 * reports the stored mRequest instead.
 */
public class LTKRequestForwarder
{
    protected LTKListener mListener;
    protected LTKRequest mRequest;
    
    public LTKRequestForwarder(LTKRequest request, LTKListener listener)
    {
        this.mRequest = request;
        this.mListener = listener;
    }

    public void onRequestCancelled(NBRequest req)
    {
        mListener.onRequestCancelled(mRequest);
    }

    public void onRequestComplete(NBRequest req)
    {
        mListener.onRequestComplete(mRequest);
    }

    public void onRequestError(NBException exception, NBRequest req)
    {
        // The error is wrapped so listeners only see LTKException.
        mListener.onRequestError(new LTKException(exception), mRequest);
    }

    public void onRequestProgress(int progress, NBRequest req)
    {
        mListener.onRequestProgress(progress, mRequest);
    }

    public void onRequestStart(NBRequest req)
    {
        mListener.onRequestStart(mRequest);
    }

    /**
     * Timed-out maps to the listener's onRequestTimeOut.
     */
    public void onRequestTimedOut(NBRequest req)
    {
        mListener.onRequestTimeOut(mRequest);
    }

}
