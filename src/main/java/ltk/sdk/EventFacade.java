/*
 * Static front for event logging: each log method hands its arguments to the EventLog method of
 * the same name, and toStatusCode turns an event's numeric type into a small status number. The
 * only constructor is private, so nothing creates an instance. Only the two session-item methods
 * check their input before forwarding; every other method passes nulls and other values to
 * EventLog as given.
 */
package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.SearchResult3;

public class EventFacade
{

    /**
     * Private, so the class is used only through its static members.
     */
    private EventFacade()
    {
    }

    /**
     * Used for the types whose result depends on state: an active state gives 0, and an inactive
     * or null state gives 1, so a missing state is not an error here.
     */
    private static int computeLevel(EventState info)
    {
        if(info != null && info.isActive())
            return 0;
        else
            return 1;
    }

    // Maps the type of an event to one of the RESULT_CODE values.
    public static int toStatusCode(EventRecord event)
    {
        // The starting 10 is only a default, because every branch of the switch assigns its own
        // value. A null event fails at getType with a NullPointerException.
        int retValue = 10;
        // Worked cases: type 17 gives 4, type 24 gives 9, type 14 gives 12, and type 7 gives 2,
        // like 8, 9, 23 and 29. Types 28 and 30 give 10, and a type with no case, such as 16 or
        // 22, gives -1.
        switch(event.getType())
        {
        case 17:
        case 20:
        case 15:
            retValue = 4;
            break;

        case 8:
        case 9:
        case 23:
        case 29:
            retValue = 2;
            break;

        case 24:
            retValue = 9;
            break;

        case 25:
            retValue = 8;
            break;

        case 26:
            retValue = 7;
            break;

        case 10:
            retValue = 3;
            break;

        case 14:
            retValue = 12;
            break;

        case 13:
            retValue = 5;
            break;

        case 7:
            retValue = 2;
            break;

        case 27:
            retValue = 6;
            break;

        case 28:
        case 30:
            retValue = 10;
            break;

        // These eleven types have no fixed code; the result comes from the event's state. For
        // example, type 3 with an inactive state returns 1, and with an active state returns 0.
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 11:
        case 12:
        case 18:
        case 19:
        case 21:
            retValue = computeLevel(event.getState());
            break;

        // Any type without a case gives -1, including negatives and values above 30.
        default:
            retValue = -1;
            break;
        }
        return retValue;
    }

    public static void flush()
    {
        EventLog.flush();
    }

    /**
     * This and the log methods after it pass their arguments through without checking or changing
     * them. A variant with a listener differs only in the extra InvocationContext2 argument it
     * forwards.
     */
    public static void logEvent(byte eventType, SearchResult2 data, boolean checkEventCode)
    {
        EventLog.logEvent(eventType, data, checkEventCode);
    }

    public static void logEventWithText(byte eventType, SearchResult2 data, boolean checkEventCode, String text)
    {
        EventLog.logEventWithText(eventType, data, checkEventCode, text);
    }

    public static void logEventWithTwoTexts(byte eventType, SearchResult2 data, boolean checkEventCode, String text1, String text2)
    {
        EventLog.logEventWithTwoTexts(eventType, data, checkEventCode, text1, text2);
    }

    public static void logEventWithTextsAndListener(byte eventType, SearchResult2 data, boolean checkEventCode, String text1, String text2, InvocationContext2 listener)
    {
        EventLog.logEventWithTextsAndListener(eventType, data, checkEventCode, text1, text2, listener);
    }

    public static void logEventWithTextAndListener(byte eventType, SearchResult2 data, boolean checkEventCode, String text, InvocationContext2 listener)
    {
        EventLog.logEventWithTextAndListener(eventType, data, checkEventCode, text, listener);
    }

    public static void logEventWithListener(byte eventType, SearchResult2 data, boolean checkEventCode, InvocationContext2 listener)
    {
        EventLog.logEventWithListener(eventType, data, checkEventCode, listener);
    }

    public static void logTypedEvent(byte eventType, TypedEvent itemType)
    {
        EventLog.logTypedEvent(eventType, itemType);
    }

    public static void logTimestamp(long timestamp)
    {
        EventLog.logTimestamp(timestamp);
    }

    /**
     * The request, checkLevel, key and note reach EventLog in this order; this class reads none of
     * them.
     */
    public static void logRequest(EventContainer request, boolean checkLevel, String key, String note)
    {
        EventLog.logRequest(request, checkLevel, key, note);
    }

    public static void logRequestWithListener(EventContainer request, boolean checkLevel, String key, String note, InvocationContext2 listener)
    {
        EventLog.logRequestWithListener(request, checkLevel, key, note, listener);
    }

    public static void logItem(SearchResult2 item, boolean checkLevel, String note)
    {
        EventLog.logItem(item, checkLevel, note);
    }

    public static void logItemWithListener(SearchResult2 item, boolean checkLevel, String note, InvocationContext2 listener)
    {
        EventLog.logItemWithListener(item, checkLevel, note, listener);
    }

    public static void logItemData(SearchResult2 item, byte data[])
    {
        EventLog.logItemData(item, data);
    }

    public static void logItemDataWithListener(SearchResult2 item, byte data[], InvocationContext2 listener)
    {
        EventLog.logItemDataWithListener(item, data, listener);
    }

    public static void logSource(SearchResult3 source, boolean checkLevel, InvocationContext2 listener)
    {
        EventLog.logSource(source, checkLevel, listener);
    }

    public static void logMessage(String content, InvocationContext2 listener)
    {
        EventLog.logMessage(content, listener);
    }

    public static void logTypedItem(TypedEvent itemType, SearchResult2 item, boolean checkLevel, String note)
    {
        EventLog.logTypedItem(itemType, item, checkLevel, note);
    }

    public static void logRecord(PayloadInfo parser)
    {
        EventLog.logRecord(parser);
    }

    public static void logRecordWithListener(PayloadInfo parser, InvocationContext2 listener)
    {
        EventLog.logRecordWithListener(parser, listener);
    }

    /**
     * The type and score are passed on as they are; no range is checked here.
     */
    public static void logLocationFix(LocationFix fix, PayloadInfo trafficMessage, String key, int type, float score)
    {
        EventLog.logLocationFix(fix, trafficMessage, key, type, score);
    }

    public static void logSession(GpsFix session)
    {
        EventLog.logSession(session);
    }

    public static void logSessionWithListener(GpsFix session, InvocationContext2 listener)
    {
        EventLog.logSessionWithListener(session, listener);
    }

    /**
     * Unlike the other log methods, this one drops the call when the session is null, items is
     * null or items is empty, so EventLog only gets a session with at least one entry. A
     * one-element array is forwarded.
     */
    public static void logSessionItems(GpsFix session, NamedEntry items[])
    {
        if(session != null && items != null && items.length > 0)
            EventLog.logSessionItems(session, items);
    }

    /**
     * Same guard as logSessionItems: a null session, a null array or an empty array is skipped
     * silently, and the listener is then never passed on.
     */
    public static void logSessionItemsWithListener(GpsFix session, NamedEntry items[], InvocationContext2 listener)
    {
        if(session != null && items != null && items.length > 0)
            EventLog.logSessionItemsWithListener(session, items, listener);
    }

    public static void logStatus(SessionCreatedListener status)
    {
        EventLog.logStatus(status);
    }

    public static void logDetail(PayloadInfo detail)
    {
        EventLog.logDetail(detail);
    }

    public static void logDetailWithListener(PayloadInfo detail, InvocationContext2 listener)
    {
        EventLog.logDetailWithListener(detail, listener);
    }

    public static void logAction(AsrEvent action)
    {
        EventLog.logAction(action);
    }

    public static void logActionWithListener(AsrEvent source, InvocationContext2 listener)
    {
        EventLog.logActionWithListener(source, listener);
    }

    public static void logPoint(AppErrorEvent location)
    {
        EventLog.logPoint(location);
    }

    public static void logPointWithListener(AppErrorEvent location, InvocationContext2 listener)
    {
        EventLog.logPointWithListener(location, listener);
    }

    public static void logCallback(CallbackListener listener)
    {
        EventLog.logCallback(listener);
    }

    public static void logPayload(PayloadInfo payload)
    {
        EventLog.logPayload(payload);
    }

    public static void logPayloadWithListener(PayloadInfo payload, InvocationContext2 listener)
    {
        EventLog.logPayloadWithListener(payload, listener);
    }

    /**
     * Turning logging on or off is left to EventLog; this class keeps no flag of its own.
     */
    public static void setEnabled(boolean enabled)
    {
        EventLog.setEnabled(enabled);
    }

    /**
     * All seven arguments go to EventLog unchanged; this method does not compare length with the
     * size of data.
     */
    public static void logBytes(byte data[], String key, int length, float scale, float bias, InvocationContext2 listener, GpsFix session)
    {
        EventLog.logBytes(data, key, length, scale, bias, listener, session);
    }

    /**
     * Clearing only forwards; what the log holds afterwards is up to EventLog.
     */
    public static void clearLog()
    {
        EventLog.clearLog();
    }

    public static void logItemWithOptions(SearchResult2 item, boolean checkLevel, String note, InvocationContext2 listener)
    {
        EventLog.logItemWithOptions(item, checkLevel, note, listener);
    }

    public static void logSessionEnd(GpsFix session)
    {
        EventLog.logSessionEnd(session);
    }

    /**
     * Closing only forwards; how later log calls behave after this is up to EventLog.
     */
    public static void closeLog()
    {
        EventLog.closeLog();
    }

    /**
     * Byte codes 1 to 30 cover the same numbers that toStatusCode switches on, though that method
     * compares raw type numbers and does not use these names.
     */
    public static final byte EVENT_CODE_1 = 1;
    public static final byte EVENT_CODE_2 = 2;
    public static final byte EVENT_CODE_3 = 3;
    public static final byte EVENT_CODE_4 = 4;
    public static final byte EVENT_CODE_5 = 5;
    public static final byte EVENT_CODE_6 = 6;
    public static final byte EVENT_CODE_7 = 7;
    public static final byte EVENT_CODE_8 = 8;
    public static final byte EVENT_CODE_9 = 9;
    public static final byte EVENT_CODE_10 = 10;
    public static final byte EVENT_CODE_11 = 11;
    public static final byte EVENT_CODE_12 = 12;
    public static final byte EVENT_CODE_13 = 13;
    public static final byte EVENT_CODE_14 = 14;
    public static final byte EVENT_CODE_15 = 15;
    public static final byte EVENT_CODE_16 = 16;
    public static final byte EVENT_CODE_17 = 17;
    public static final byte EVENT_CODE_18 = 18;
    public static final byte EVENT_CODE_19 = 19;
    public static final byte EVENT_CODE_20 = 20;
    public static final byte EVENT_CODE_21 = 21;
    public static final byte EVENT_CODE_22 = 22;
    public static final byte EVENT_CODE_23 = 23;
    public static final byte EVENT_CODE_24 = 24;
    public static final byte EVENT_CODE_25 = 25;
    public static final byte EVENT_CODE_26 = 26;
    public static final byte EVENT_CODE_27 = 27;
    public static final byte EVENT_CODE_28 = 28;
    public static final byte EVENT_CODE_29 = 29;
    public static final byte EVENT_CODE_30 = 30;
    /**
     * String names for events and views; no method in this class reads them.
     */
    public static final String RECALC_EVENT = "recalc";
    public static final String APP_SUSPEND_EVENT = "app-suspend";
    public static final String APP_RESUME_EVENT = "app-resume";
    public static final String NEW_ROUTE_EVENT = "new-route";
    public static final String PAUSE_ROUTE_EVENT = "pause-route";
    public static final String RESUME_ROUTE_EVENT = "resume-route";
    public static final String APP_EXIT_EVENT = "app-exit";
    public static final String STOP_EVENT = "stop";
    public static final String ARRIVED_EVENT = "arrived";
    public static final String NAVIGATING_EVENT = "navigating";
    public static final String TRIP_OVERVIEW_EVENT = "nav-trip-overview";
    public static final String TURN_LIST_EVENT = "nav-turn-list";
    public static final String SEARCH_SESSION_CLEARED_EVENT = "search-session-cleared";
    public static final String SEARCH_BOX_SELECTED_EVENT = "search-box-selected";
    public static final String LIST_VIEW = "list";
    public static final String MAP_VIEW = "map";
    public static final String DETAIL_VIEW = "detail";
    public static final String ARRIVAL_EVENT = "arrival";
    /**
     * toStatusCode returns values from this set: -1 for an unknown type, 0 or 1 from the state
     * check, and fixed values from 2 to 10 and 12.
     */
    public static final int RESULT_CODE_NEGATIVE_ONE = -1;
    public static final int RESULT_CODE_ZERO = 0;
    public static final int RESULT_CODE_ONE = 1;
    public static final int RESULT_CODE_TWO = 2;
    public static final int RESULT_CODE_3 = 3;
    public static final int RESULT_CODE_4 = 4;
    public static final int RESULT_CODE_5 = 5;
    public static final int RESULT_CODE_6 = 6;
    public static final int RESULT_CODE_7 = 7;
    public static final int RESULT_CODE_8 = 8;
    public static final int RESULT_CODE_9 = 9;
    public static final int RESULT_CODE_10 = 10;
    public static final int RESULT_CODE_11 = 11;
    public static final int RESULT_CODE_12 = 12;
}
