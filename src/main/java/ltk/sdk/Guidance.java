package ltk.sdk;

/** The guidance data sets of a route. */
public interface Guidance {
}
