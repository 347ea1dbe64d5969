package ltk.sdk;

/** Images handed to an ImageListener. */
public interface ImageCollection {
    PoiImage getItem(int index);

    int getCount();
}
