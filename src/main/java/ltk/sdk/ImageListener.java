package ltk.sdk;

/** Told of POI images as they are downloaded. */
public interface ImageListener {
    void onImagesAvailable(ImageCollection images);
}
