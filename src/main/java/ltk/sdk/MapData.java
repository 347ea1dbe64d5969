package ltk.sdk;

/** The map data of a route state. */
public interface MapData {
}
