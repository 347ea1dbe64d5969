package ltk.sdk;

public interface RequestStatus {
}
