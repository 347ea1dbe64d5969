package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * One "load-image" exchange with the server for an image source; the subclass writes the
 * query, the outcome goes to the listener that made it.
 */
public abstract class ImageRequestBase extends RelayedRequest {

    protected ImageRequestBase(ImageSource source, RequestListener listener) {
        super(listener);
    }

    public abstract void writeTo(XmlNode query);

    @Override
    protected String getType() {
        return "load-image";
    }

    @Override
    public void addQueryParams(XmlNode query) {
        writeTo(query);
    }
}
