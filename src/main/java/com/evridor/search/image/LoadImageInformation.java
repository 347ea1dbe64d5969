package com.evridor.search.image;

import com.evridor.common.data.Image;

/** An image loaded by a {@link LoadImageRequest}. */
public interface LoadImageInformation {
    Image getImage();
}
