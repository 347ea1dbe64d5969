package com.evridor.search.image;

/** An image loaded by a {@link LoadImageRequest}. */
public interface LoadImageInformation {
}
