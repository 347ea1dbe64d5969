package ltk.sdk;

import com.jalnetec.nb.NBHandler;
import com.jalnetec.nb.NBProduct;

public abstract class RequestHandler implements NBHandler {
    /**
     * The factory always returns a RequestImpl; the protected constructor leaves other instances
     * to subclasses.
     */
    public static RequestHandler create(Session session,
            NBProduct nbproduct) {
        return new RequestImpl(session, nbproduct);
    }

    protected RequestHandler() {
    }

    public abstract void handle(MetadataQuery metadataquery);

    public abstract void handleWithCallback(
            MetadataQuery metadataquery,
            InvocationContext2 postrequestprocessor);
}
