package ltk.sdk;

/** What a result listener is told about the request a result belongs to. */
public interface RequestInfo {
}
