package com.evridor.map.search.image;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.map.search.SearchRequest;

import ltk.sdk.ImageLoadTask;
import ltk.sdk.ImageUrlRequest;
import ltk.sdk.LoadImageListenerImpl;
import ltk.sdk.RequestFactory;
import ltk.sdk.RouteResponse;

/**
 * <p>
 * LoadImageRequest is used to initiate the request for loading the image.
 * 
 *
 * @see LoadImageListener
 */
public class LoadImageRequest extends SearchRequest implements LTKObject {

    /**
     * The request handed to the loader on every start. getInternalObject returns this object, not
     * the loader.
     */
    private ImageUrlRequest imageUrlRequest;

    /**
     * Created once in the constructor after the argument checks pass, so no later method needs a
     * null check.
     */
    private RouteResponse imageLoader;

    /**
     * Constructs a <code>LoadImageRequest</code> object.
     * 
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            the LTKContext object to pass to the request object
     * @param imageURL
     *            the imageURL is the URL of the target image
     * @param listener
     *            the LoadImageListener object to pass to the request object
     * @throws IllegalArgumentException
     *             if any of the parameters is null.
     */
    public LoadImageRequest(LTKContext context, String imageURL, LoadImageListener listener) {
        super();

        // The combined test only decides whether to throw. The inner chain checks context, then
        // imageURL, then listener, and reports only the first null it finds.
        if (context == null || imageURL == null || listener == null) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            else if (imageURL == null) {
                throw new IllegalArgumentException("imageURL is null");
            }
            else {
                throw new IllegalArgumentException("listener is null");
            }
        }

        imageUrlRequest = new ImageUrlRequest(imageURL);

        NBIContextImpl iContext = (NBIContextImpl) context.getInternalObject();
        // The wrapper is given both this request and the caller's listener.
        LoadImageListenerImpl l = new LoadImageListenerImpl(this, listener);
        ImageLoadTask r = new ImageLoadTask(l);
        imageLoader = RequestFactory.create(r, iContext.getSearchSession());
    }

    /**
     * Cancels a pending request. Either a request should be started via startRequest() method or the request should be
     * already in progress before it is used for cancel.
     */
    @Override
    public void cancelRequest() {

        imageLoader.cancelRequest();
    }

    @Override
    public Object getInternalObject() {
        return imageUrlRequest;
    }

    /**
     * 
     * @return true if the request is in progress, otherwise return false.
     */
    @Override
    public boolean isRequestInProgress() {
        return imageLoader.isRequestInProgress();
    }

    /**
     * Starts this request so that it can be sent to the server.
     */
    @Override
    public void startRequest() {

        // Every start sends the same ImageUrlRequest built from the constructor's URL. The URL
        // cannot be changed after construction.
        imageLoader.start(this.imageUrlRequest);
    }
}
