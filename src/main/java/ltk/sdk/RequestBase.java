package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * A loyalty-program request ("loyalty-query"): the subclass writes its body into the query in
 * appendTo; the outcome goes to the listener that made it.
 */
public abstract class RequestBase extends RelayedRequest {
    protected RequestBase(Object source, RequestListener listener) {
        super(listener);
    }

    public abstract void appendTo(XmlNode query);

    @Override
    public void addQueryParams(XmlNode query) {
        appendTo(query);
    }

    @Override
    protected String getType() {
        return "loyalty";
    }
}
