package ltk.sdk;

/** A route as a list of legs, for interpolating along it. */
public interface RouteModel {
    int getLegCount();

    RouteLeg getLeg(int index);
}
