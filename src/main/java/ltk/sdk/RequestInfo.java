package ltk.sdk;

public interface RequestInfo {
}
