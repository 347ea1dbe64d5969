/*
 * Pairs an analytics place event with a transaction cookie and converts the pair to and from XML.
 * parse reads the "analytics-event-place" and "transaction-cookie" children and hands each to its
 * type's fromElement. toElement and toXml write, under "transaction-detail-view-event", only the
 * parts that are set, place event first and cookie second.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

/**
 *
 * Transaction Detail View Event
 */
public class TransactionDetailViewEvent {
    private AnalyticsEvent analyticsPlaceEvent;
    private TransactionCookie transactionCookie;
    private static final int unusedFlag = 0, UNUSED_VALUE = 99;

    public AnalyticsEvent getPlaceEvent() {
        return analyticsPlaceEvent;
    }

    public void setPlaceEvent(AnalyticsEvent analyticsPlaceEvent) {
        this.analyticsPlaceEvent = analyticsPlaceEvent;
    }

    public void setTransactionCookie(TransactionCookie transactionCookie) {
        this.transactionCookie = transactionCookie;
    }

    public TransactionCookie getTransactionCookie() {
        return transactionCookie;
    }

    /**
     * Parse an element into TransactionDetailViewEvent
     */
    public static TransactionDetailViewEvent parse(XmlNode elmt) {
        // A null node gives null rather than an empty event.
        if (elmt == null) {
            return null;
        }
        TransactionDetailViewEvent transDetailViewEvent = new TransactionDetailViewEvent();

        // Each child lookup goes straight to the part's fromElement, so an absent child is handled
        // by that method, not here.
        transDetailViewEvent.setPlaceEvent(AnalyticsEvent.fromElement(ElementUtil.getChild(elmt, "analytics-event-place")));
        transDetailViewEvent.setTransactionCookie(TransactionCookie.fromElement(ElementUtil.getChild(elmt, "transaction-cookie")));

        return transDetailViewEvent;
    }

    /**
     * Get an element from this TransactionDetailViewEvent object
     */
    public XmlNode toElement() {
        XmlNode elmt = new XmlNode("transaction-detail-view-event");

        // Unset parts are skipped, so an event with neither part set becomes an empty
        // "transaction-detail-view-event" node.
        if (analyticsPlaceEvent != null) {
            elmt.addChild(analyticsPlaceEvent.toElement());
        }

        if (transactionCookie != null) {
            elmt.addChild(transactionCookie.toElement());
        }

        return elmt;
    }

    /**
     * Get an xml string for this TransactionDetailViewEvent object only
     */
    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<transaction-detail-view-event attribute=\"false\">");

        // The string form follows the same order and skipping as toElement but takes each part's
        // toXmlString output.
        if (analyticsPlaceEvent != null) {
            sb.append(analyticsPlaceEvent.toXmlString());
        }

        if (transactionCookie != null) {
            sb.append(transactionCookie.toXmlString());
        }

        sb.append("</transaction-detail-view-event>");
        return sb.toString();
    }
}
