package ltk.sdk;

/** The categories of one sync exchange. */
public class SyncRequest {
    private final SyncData[] data;

    public SyncRequest(SyncData[] data) {
        this.data = data;
    }

    public SyncData[] getData() {
        return data;
    }
}
