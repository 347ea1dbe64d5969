package com.evridor.search.image;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.search.SearchRequest;

import ltk.sdk.ImageUrl;
import ltk.sdk.LoadImageListenerAdapter;
import ltk.sdk.LoadImageTask;
import ltk.sdk.RouteResponse;

/**
 * <code>LoadImageRequest</code> can be used to load image designated by 
 * URL.
 * <p>
 */
public class LoadImageRequest
extends SearchRequest
implements LTKObject {

    /**
     * Internal objects
     */
    private ImageUrl imageUrl;
    private RouteResponse loader;

    /**
     * Constructs a <code>LoadImageRequest</code> object.
     *
     * @param context
     *          The <code>LTKContext</code>
     * @param imageURL
     *          The image's URL
     * @param listener
     *          The listener of the request
     * @throws IllegalArgumentException
     *          When any parameters are null
     */
    public LoadImageRequest(LTKContext context,
                            String imageURL,
                            LoadImageListener listener) {
        // Each argument is checked, and the message names the first null one in the order context,
        // imageURL, listener.
        if (context == null ||
            imageURL == null ||
            listener == null) {
            throw new IllegalArgumentException
                ((context == null) ? "context is null" :
                 ((imageURL == null) ? "imageURL is null" :
                  "listener is null"));
        }

        // The URL is wrapped once here, and every startRequest call loads this same ImageUrl.
        imageUrl = new ImageUrl(imageURL);
        NBIContextImpl c = ((NBIContextImpl) context.getInternalObject());
        LoadImageListenerAdapter adapter = 
            new LoadImageListenerAdapter(this, listener);
        LoadImageTask task = new LoadImageTask(adapter);
        // The loader is bound to the session of the given context and created only once, so start,
        // cancel and progress checks all go to the same loader.
        loader = new RouteResponse(task, c.getNbSession());
    }
    
    @Override
    public void cancelRequest() {
        loader.cancelRequest();
    }

    /**
     * Returns the image URL object.
     * @return The image URL object
     */
    @Override
    public Object getInternalObject() {
        // This returns the ImageUrl, not the loader, unlike the search requests, which return
        // their RequestHandle.
        return imageUrl;
    }

    @Override
    public boolean isRequestInProgress() {
        return loader.isRequestInProgress();
    }

    /**
     * Start this load image request.
     */
    @Override
    public void startRequest() {
        loader.load(imageUrl);
    }
}
