package ltk.sdk;

public interface LocationInfo {
}
