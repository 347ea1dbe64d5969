package ltk.sdk;

/** The legs of a route a navigation data source gives. */
public interface RouteLegs {
}
