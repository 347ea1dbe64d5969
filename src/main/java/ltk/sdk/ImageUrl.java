package ltk.sdk;

/** An image named by its URL. */
public class ImageUrl implements ImageSource {
    private final String url;

    public ImageUrl(String url) {
        this.url = url;
    }

    @Override
    public String getImageUrl() {
        return url;
    }
}
