package ltk.sdk;

/** What an image load tells: the sink that gets each loaded image. */
public class LoadImageTask {
    private final RouteEventSink sink;

    public LoadImageTask(RouteEventSink sink) {
        this.sink = sink;
    }

    public RouteEventSink getSink() {
        return sink;
    }
}
