package ltk.sdk;

/** Where button events are sent. */
public interface EventSink {
    void dispatch(ButtonEvent event);
}
