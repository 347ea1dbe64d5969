/*
 * Keeps analytics events in one static Vector, which also serves as the lock for the enabled flag,
 * so every change to the log or the flag happens under that monitor. Each public log method builds
 * its element outside the lock and hands it to add, which appends it only while logging is
 * enabled. flush copies and empties the log under the lock, then starts the upload outside it. A
 * failed upload puts its batch back at the front of the log. A session listener is told of a reply
 * only if logStatus set it before the reply arrived.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The analytics event log behind EventFacade. Each log call turns its data into one "event"
 * element (attributes "name", "ts" and, where given, "code") and keeps it while logging is
 * enabled. flush and clearLog send the kept events to the server in one "analytics-events"
 * query and empty the log; closeLog sends them and stops logging. A reply naming the session
 * (binary "client-guid" and "session-guid") is passed to the session listener.
 */
public final class EventLog {

    /**
     * Events waiting to be sent, in logging order; read and changed only inside synchronized
     * (pending).
     */
    private static final Vector pending = new Vector();
    /**
     * Starts true, so events are kept from class load until setEnabled(false) or closeLog.
     */
    private static boolean enabled = true;
    /**
     * Replaced by each logStatus call; null means replies naming a session go unreported.
     */
    private static SessionCreatedListener sessionListener;

    /**
     * Private: the log is used only through its static methods.
     */
    private EventLog() {
    }

    // --- the log itself

    private static XmlNode event(String name) {
        // The "ts" stamp is the wall-clock time in milliseconds when the event is built, not when
        // it is uploaded.
        XmlNode event = new XmlNode("event");
        ElementUtil.setString(event, "name", name);
        ElementUtil.setLong(event, "ts", System.currentTimeMillis());
        return event;
    }

    /**
     * The code is stored as an int, so a byte event type is sign-extended: (byte) 0x80 is written
     * as -128.
     */
    private static XmlNode event(String name, int code) {
        XmlNode event = event(name);
        ElementUtil.setInt(event, "code", code);
        return event;
    }

    /**
     * The invocation context is attached before the lock is taken, so an event built while logging
     * is disabled is still fully assembled and then dropped without notice.
     */
    private static void add(XmlNode event, InvocationContext2 invocation) {
        if (invocation != null) {
            event.addChild(invocation.toElement());
        }
        synchronized (pending) {
            if (enabled) {
                pending.addElement(event);
            }
        }
    }

    /** The place a search result stands for: its search filter, which finds it again. */
    private static XmlNode place(SearchFilter filter) {
        XmlNode place = new XmlNode("place");
        if (filter != null) {
            try {
                // If the filter cannot be written, the IOException is swallowed and an empty
                // "place" is still attached.
                ElementUtil.setBinary(place, "search-filter", filter.toByteArray());
            } catch (IOException e) {
                // an unreadable filter leaves the place without it
            }
        }
        return place;
    }

    /**
     * Shared by the search-result events: the name, the code, "check-level" as 1 or 0, and a place
     * only when the item is non-null.
     */
    private static XmlNode itemEvent(String name, byte code, SearchResult2 item, boolean checkLevel) {
        XmlNode event = event(name, code);
        ElementUtil.setInt(event, "check-level", checkLevel ? 1 : 0);
        if (item != null) {
            event.addChild(place(item.getSearchFilter()));
        }
        return event;
    }

    /** Sends the kept events, if any, and empties the log. */
    public static void flush() {
        Vector events;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            // A copy is taken because pending is emptied on the next line; the upload then owns
            // its own batch.
            events = new Vector(pending);
            pending.removeAllElements();
        }
        // Started outside the lock, so loggers are not held up while the request is set up. An
        // empty log returns above without sending anything.
        new UploadRequest(events).start();
    }

    public static void clearLog() {
        flush();
    }

    /**
     * Flushes before disabling. An event logged between the two steps stays in pending; it is not
     * dropped, because only setEnabled(false) clears the log, and flush does not check enabled, so
     * a later flush still sends it.
     */
    public static void closeLog() {
        flush();
        synchronized (pending) {
            enabled = false;
        }
    }

    /**
     * Disabling discards the unsent events. Enabling keeps whatever the log still holds.
     */
    public static void setEnabled(boolean on) {
        synchronized (pending) {
            enabled = on;
            if (!on) {
                pending.removeAllElements();
            }
        }
    }

    /**
     * Only stores the listener, replacing any earlier one; onUploaded reads it when a reply comes
     * in.
     */
    public static void logStatus(SessionCreatedListener listener) {
        sessionListener = listener;
    }

    // --- search result events

    public static void logEvent(byte eventType, SearchResult2 data, boolean checkEventCode) {
        // Every logEvent variant produces a "poi-event" element; the variants differ only in their
        // optional texts and invocation context.
        add(itemEvent("poi-event", eventType, data, checkEventCode), null);
    }

    public static void logEventWithText(byte eventType, SearchResult2 data, boolean checkEventCode, String text) {
        logEventWithTextAndListener(eventType, data, checkEventCode, text, null);
    }

    public static void logEventWithTwoTexts(byte eventType, SearchResult2 data, boolean checkEventCode,
            String text1, String text2) {
        logEventWithTextsAndListener(eventType, data, checkEventCode, text1, text2, null);
    }

    /**
     * text1 goes to "text" and text2 to "text2", each only when non-null.
     */
    public static void logEventWithTextsAndListener(byte eventType, SearchResult2 data, boolean checkEventCode,
            String text1, String text2, InvocationContext2 listener) {
        XmlNode event = itemEvent("poi-event", eventType, data, checkEventCode);
        if (text1 != null) {
            ElementUtil.setString(event, "text", text1);
        }
        if (text2 != null) {
            ElementUtil.setString(event, "text2", text2);
        }
        add(event, listener);
    }

    public static void logEventWithTextAndListener(byte eventType, SearchResult2 data, boolean checkEventCode,
            String text, InvocationContext2 listener) {
        logEventWithTextsAndListener(eventType, data, checkEventCode, text, null, listener);
    }

    public static void logEventWithListener(byte eventType, SearchResult2 data, boolean checkEventCode,
            InvocationContext2 listener) {
        add(itemEvent("poi-event", eventType, data, checkEventCode), listener);
    }

    public static void logItem(SearchResult2 item, boolean checkLevel, String note) {
        logItemWithListener(item, checkLevel, note, null);
    }

    public static void logItemWithListener(SearchResult2 item, boolean checkLevel, String note,
            InvocationContext2 listener) {
        // Web-URL events always carry code 0x12, and the note is written as "url".
        XmlNode event = itemEvent("web-url-event", (byte) 0x12, item, checkLevel);
        if (note != null) {
            ElementUtil.setString(event, "url", note);
        }
        add(event, listener);
    }

    public static void logItemWithOptions(SearchResult2 item, boolean checkLevel, String note,
            InvocationContext2 listener) {
        // Written with code 0; the note becomes "entity-type".
        XmlNode event = itemEvent("transaction-detail-event", (byte) 0, item, checkLevel);
        if (note != null) {
            ElementUtil.setString(event, "entity-type", note);
        }
        add(event, listener);
    }

    public static void logItemData(SearchResult2 item, byte[] data) {
        logItemDataWithListener(item, data, null);
    }

    public static void logItemDataWithListener(SearchResult2 item, byte[] data, InvocationContext2 listener) {
        // Item-data events always have check-level 0.
        XmlNode event = itemEvent("item-data-event", (byte) 0, item, false);
        if (data != null) {
            ElementUtil.setBinary(event, "data", data);
        }
        add(event, listener);
    }

    public static void logTypedItem(TypedEvent itemType, SearchResult2 item, boolean checkLevel, String note) {
        XmlNode event = itemEvent("typed-item-event", (byte) 0, item, checkLevel);
        if (note != null) {
            ElementUtil.setString(event, "note", note);
        }
        if (itemType != null) {
            event.addChild(itemType.toElement());
        }
        add(event, null);
    }

    /**
     * No code attribute here. The source's name goes on the place node, not on the event.
     */
    public static void logSource(SearchResult3 source, boolean checkLevel, InvocationContext2 listener) {
        XmlNode event = event("source-event");
        ElementUtil.setInt(event, "check-level", checkLevel ? 1 : 0);
        if (source != null) {
            XmlNode place = place(source.getSearchFilter());
            if (source.getName() != null) {
                ElementUtil.setString(place, "name", source.getName());
            }
            event.addChild(place);
        }
        add(event, listener);
    }

    public static void logRequest(EventContainer request, boolean checkLevel, String key, String note) {
        logRequestWithListener(request, checkLevel, key, note, null);
    }

    public static void logRequestWithListener(EventContainer request, boolean checkLevel, String key, String note,
            InvocationContext2 listener) {
        XmlNode event = event("request-event");
        ElementUtil.setInt(event, "check-level", checkLevel ? 1 : 0);
        // Only the container's name is recorded, as "place-name".
        if (request != null && request.getName() != null) {
            ElementUtil.setString(event, "place-name", request.getName());
        }
        if (key != null) {
            ElementUtil.setString(event, "key", key);
        }
        if (note != null) {
            ElementUtil.setString(event, "note", note);
        }
        add(event, listener);
    }

    // --- typed events

    public static void logTypedEvent(byte eventType, TypedEvent itemType) {
        XmlNode event = event("typed-event", eventType);
        if (itemType != null) {
            event.addChild(itemType.toElement());
        }
        add(event, null);
    }

    /**
     * The given timestamp goes to "time"; the event still carries its own "ts" of when it was
     * logged.
     */
    public static void logTimestamp(long timestamp) {
        XmlNode event = event("timestamp-event");
        ElementUtil.setLong(event, "time", timestamp);
        add(event, null);
    }

    public static void logMessage(String content, InvocationContext2 listener) {
        XmlNode event = event("user-action-event");
        if (content != null) {
            ElementUtil.setString(event, "action-name", content);
        }
        add(event, listener);
    }

    public static void logAction(AsrEvent action) {
        logActionWithListener(action, null);
    }

    public static void logActionWithListener(AsrEvent source, InvocationContext2 listener) {
        XmlNode event = event("asr-event");
        if (source != null) {
            event.addChild(source.toElement());
        }
        add(event, listener);
    }

    public static void logFeedback(FeedbackEvent feedback) {
        XmlNode event = event("feedback-event");
        if (feedback != null) {
            event.addChild(feedback.toElement());
        }
        add(event, null);
    }

    public static void logPoint(AppErrorEvent location) {
        logPointWithListener(location, null);
    }

    public static void logPointWithListener(AppErrorEvent location, InvocationContext2 listener) {
        XmlNode event = event("app-error-event");
        if (location != null) {
            event.addChild(location.toElement());
        }
        add(event, listener);
    }

    public static void logRecord(PayloadInfo parser) {
        logRecordWithListener(parser, null);
    }

    public static void logRecordWithListener(PayloadInfo parser, InvocationContext2 listener) {
        logPayloadEvent("record-event", parser, listener);
    }

    public static void logDetail(PayloadInfo detail) {
        logDetailWithListener(detail, null);
    }

    public static void logDetailWithListener(PayloadInfo detail, InvocationContext2 listener) {
        logPayloadEvent("detail-event", detail, listener);
    }

    public static void logPayload(PayloadInfo payload) {
        logPayloadWithListener(payload, null);
    }

    public static void logPayloadWithListener(PayloadInfo payload, InvocationContext2 listener) {
        logPayloadEvent("payload-event", payload, listener);
    }

    private static void logPayloadEvent(String name, PayloadInfo payload, InvocationContext2 listener) {
        XmlNode event = event(name);
        if (payload != null) {
            event.addChild(payload.toElement());
        }
        add(event, listener);
    }

    /**
     * Only the listener's class name is recorded.
     */
    public static void logCallback(CallbackListener listener) {
        XmlNode event = event("callback-event");
        if (listener != null) {
            ElementUtil.setString(event, "listener", listener.getClass().getName());
        }
        add(event, null);
    }

    // --- position events

    private static XmlNode gps(GpsFix fix) {
        // Fixes are encoded through GpsCodec, so every session event carries the same GPS element
        // form.
        return GpsCodec.toGpsValue(fix);
    }

    /**
     * The type becomes the event's code. The fix's fields are written only for a non-null fix, but
     * "score" is always written, even when it is zero.
     */
    public static void logLocationFix(LocationFix fix, PayloadInfo trafficMessage, String key, int type, float score) {
        XmlNode event = event("location-fix-event", type);
        if (fix != null) {
            ElementUtil.setDouble(event, "latitude", fix.getLatitude());
            ElementUtil.setDouble(event, "longitude", fix.getLongitude());
            ElementUtil.setDouble(event, "accuracy", fix.getAccuracy());
            ElementUtil.setLong(event, "time", fix.getTime());
        }
        if (key != null) {
            ElementUtil.setString(event, "key", key);
        }
        ElementUtil.setFloat(event, "score", score);
        if (trafficMessage != null) {
            event.addChild(trafficMessage.toElement());
        }
        add(event, null);
    }

    public static void logSession(GpsFix session) {
        logSessionWithListener(session, null);
    }

    public static void logSessionWithListener(GpsFix session, InvocationContext2 listener) {
        XmlNode event = event("gps-location-event");
        if (session != null) {
            event.addChild(gps(session));
        }
        add(event, listener);
    }

    public static void logSessionEnd(GpsFix session) {
        XmlNode event = event("gps-location-update-event");
        if (session != null) {
            event.addChild(gps(session));
        }
        add(event, null);
    }

    public static void logSessionItems(GpsFix session, NamedEntry[] items) {
        logSessionItemsWithListener(session, items, null);
    }

    public static void logSessionItemsWithListener(GpsFix session, NamedEntry[] items,
            InvocationContext2 listener) {
        XmlNode event = event("session-items-event");
        if (session != null) {
            event.addChild(gps(session));
        }
        // The null check in the loop condition lets a null array add no items at all.
        for (int i = 0; items != null && i < items.length; i++) {
            // Each entry becomes an "item" node created with the event as its parent, holding its
            // name when it has one and always its id.
            XmlNode item = new XmlNode("item", event);
            if (items[i].getName() != null) {
                ElementUtil.setString(item, "name", items[i].getName());
            }
            ElementUtil.setLong(item, "id", items[i].getId());
        }
        add(event, listener);
    }

    public static void logBytes(byte[] data, String key, int length, float scale, float bias,
            InvocationContext2 listener, GpsFix session) {
        // The length is stored as the event's code attribute.
        XmlNode event = event("route-event", length);
        if (data != null) {
            ElementUtil.setBinary(event, "data", data);
        }
        if (key != null) {
            ElementUtil.setString(event, "key", key);
        }
        ElementUtil.setFloat(event, "scale", scale);
        ElementUtil.setFloat(event, "bias", bias);
        if (session != null) {
            event.addChild(gps(session));
        }
        add(event, listener);
    }

    /** Hands the server's session names to the listener set with logStatus. */
    static void onUploaded(XmlNode reply) {
        // Read once into a local, so the null check and the call use the same listener even if
        // logStatus runs meanwhile.
        SessionCreatedListener listener = sessionListener;
        // Only a reply carrying a "session-guid" attribute triggers the callback; both ids are
        // passed as binary values.
        if (listener != null && reply != null && reply.hasAttribute("session-guid")) {
            listener.onSessionCreated(ElementUtil.getBinary(reply, "client-guid"),
                    ElementUtil.getBinary(reply, "session-guid"));
        }
    }

    /** The upload: one "analytics-events" query holding the events in the order logged. */
    static class UploadRequest extends AbstractRequest {
        /**
         * The batch taken by flush, kept so that it can be put back if the upload fails.
         */
        private final Vector events;

        UploadRequest(Vector events) {
            this.events = events;
        }

        @Override
        public void addQueryParams(XmlNode query) {
            // Children are added in the batch's order, which is the order in which the events were
            // logged.
            for (Enumeration e = events.elements(); e.hasMoreElements();) {
                query.addChild((XmlNode) e.nextElement());
            }
        }

        @Override
        public void onResponse(NetworkRequest req, XmlNode reply) {
            onUploaded(reply);
        }

        @Override
        public void onFailed(NetworkRequest req, NBException ex) {
            super.onFailed(req, ex);
            // the events go back to the head of the log, to be sent with the next upload
            synchronized (pending) {
                // Once logging is disabled, a failed batch is dropped instead of being kept.
                if (enabled) {
                    // Walking backwards while inserting at 0 keeps the batch in order ahead of
                    // newer events: batch [A,B] with pending [C] gives [B,C] and then [A,B,C].
                    for (int i = events.size() - 1; i >= 0; i--) {
                        pending.insertElementAt(events.elementAt(i), 0);
                    }
                }
            }
        }

        @Override
        protected String getType() {
            // The query type under which the events are sent.
            return "analytics-events";
        }
    }
}
