package ltk.sdk;

/** A time of a location (when it starts). */
public interface TimeInfo {
}
