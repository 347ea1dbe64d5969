package ltk.sdk;

/** The request message a search response belongs to. */
public class RequestMessage {
}
