package ltk.sdk;

import com.jalnetec.nb.internal.data.SearchDataCodec;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * What a transaction asks of the server: its type (e.g. "redeem"), the offer, the place the offer
 * belongs to (by its search filter) and the invocation context.
 */
public class TransactionParameters {
    private final String type;
    private final String offerId;
    private final SearchFilter placeFilter;
    private final InvocationContext2 invocationContext;

    public TransactionParameters(String type, String offerId, SearchFilter placeFilter,
            InvocationContext2 invocationContext) {
        this.type = type;
        this.offerId = offerId;
        this.placeFilter = placeFilter;
        this.invocationContext = invocationContext;
    }

    public String getType() {
        return type;
    }

    public String getOfferId() {
        return offerId;
    }

    /** The whole query element, "transaction-query". */
    public XmlNode toElement() {
        XmlNode query = new XmlNode("transaction-query");
        ElementUtil.setString(query, "type", type);
        ElementUtil.setString(query, "offer-id", offerId);
        if (placeFilter != null) {
            query.addChild(SearchDataCodec.toSearchFilterXml(placeFilter));
        }
        if (invocationContext != null) {
            query.addChild(invocationContext.toElement());
        }
        return query;
    }
}
