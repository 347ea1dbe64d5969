package ltk.sdk;

/** A location reported to a LocationListener2. */
public interface LocationInfo {
}
