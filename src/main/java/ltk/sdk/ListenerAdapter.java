package ltk.sdk;

/** Hands the outcome of a sync exchange on to an ItemListener. */
public class ListenerAdapter implements ItemListener {
    private final ItemListener listener;

    public ListenerAdapter(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItems(BaseClientConfig[] configs) {
        listener.onItems(configs);
    }

    @Override
    public void onError(int code, String message) {
        listener.onError(code, message);
    }
}
