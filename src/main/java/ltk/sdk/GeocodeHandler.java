package ltk.sdk;

/** Runs one geocode request at a time. */
public abstract class GeocodeHandler {
    public abstract void handle(ReverseGeocodeOptions query);

    public abstract boolean isRequestInProgress();

    public abstract void cancelRequest();
}
