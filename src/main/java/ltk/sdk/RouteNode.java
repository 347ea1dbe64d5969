package ltk.sdk;

/** A node of a route's road graph, where a route segment starts or ends. */
public interface RouteNode {
}
