package ltk.sdk;

/** An object placed on the map (BearingAware). */
public interface MapObject {
}
