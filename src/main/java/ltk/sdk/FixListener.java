package ltk.sdk;

/** Told of the fixes of a LocationSource. */
public interface FixListener {
}
