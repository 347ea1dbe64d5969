package ltk.sdk;

/** The base of the request wrappers (RequestWrapper). */
public class RequestEnvelope {
}
