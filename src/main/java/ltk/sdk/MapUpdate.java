package ltk.sdk;

/** A map update a navigation callback receives. */
public interface MapUpdate {
}
