package ltk.sdk;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.image.LoadImageListener;
import com.evridor.search.image.LoadImageRequest;

/**
 * An adapter that accepts {@link RouteEventSink} callbacks and delegates them to a {@link LoadImageListener}. 
 */
public class LoadImageListenerAdapter extends LTKRequestForwarder implements RouteEventSink{
    /**
     * sendEvent casts mListener and mRequest back to these two types.
     */
    public LoadImageListenerAdapter(LoadImageRequest request, LoadImageListener listener){
        super(request, listener);
    }
    
    /**
     * Called when an image is loaded. Delegates the event to 
     * {@link LoadImageListener#onLoadImage}.
     * 
     * @param ci the loaded image
     * @param response the response delivered with the image
     */
    @Override
    public void sendEvent(CouponImageSource ci, RouteResponse response)
    {
        // The API call is logged only while NbiConfig.flagSG is set. One entry is written before
        // the listener call (2) and one after it (3).
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte)2, "LoadImageListenerImpl.onLoadImage()", "");
        }
        ((LoadImageListener)mListener).onLoadImage(new CouponImageInformation(ci), 
                (LoadImageRequest)mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte)3, "LoadImageListenerImpl.onLoadImage()", "");        
        }
    }
}
