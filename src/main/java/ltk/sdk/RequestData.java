package ltk.sdk;

/** The base of the request holders (RequestHolder). */
public class RequestData {
}
