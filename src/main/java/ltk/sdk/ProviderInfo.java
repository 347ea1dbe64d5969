package ltk.sdk;

/** A tile provider of one layer type and the priority its tiles are fetched with. */
public class ProviderInfo {
    public final int priority;

    public ProviderInfo(int priority) {
        this.priority = priority;
    }
}
