/*
 * An abstract NBHandler for metadata queries. create returns a RequestImpl bound to the given
 * session and context. handle takes a query, and handleWithCallback takes one together with an
 * InvocationContext2.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBHandler;

public abstract class RequestHandler implements NBHandler {
    public static RequestHandler create(MetadataListener session,
            NBContext nbproduct) {
        return new RequestImpl(session, nbproduct);
    }

    protected RequestHandler() {
    }

    public abstract void handle(MetadataQuery metadataquery);

    public abstract void handleWithCallback(
            MetadataQuery metadataquery,
            InvocationContext2 postrequestprocessor);
}
