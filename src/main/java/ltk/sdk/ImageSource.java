package ltk.sdk;

/** Where an image is loaded from: its URL. */
public interface ImageSource {
    String getImageUrl();
}
