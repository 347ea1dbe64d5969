package ltk.sdk;

/** The icon of a location. */
public interface Icon {
}
