package com.evridor.search.image;

import com.evridor.common.LTKListener;

/** Receives the image loaded by a {@link LoadImageRequest}. */
public interface LoadImageListener extends LTKListener {

    void onLoadImage(LoadImageInformation information, LoadImageRequest request);
}
