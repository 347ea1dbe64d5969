package ltk.sdk;

/** Told when a map button goes down or up; it sends what that means to the sink. */
public interface ButtonListener {
    void onButtonDown(EventSink sink, int button);

    void onButtonUp(EventSink sink, int button);
}
