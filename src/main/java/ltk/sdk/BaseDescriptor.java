package ltk.sdk;

/** The base of the request descriptors. */
public interface BaseDescriptor {
}
