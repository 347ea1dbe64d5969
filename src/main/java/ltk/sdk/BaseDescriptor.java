package ltk.sdk;

/**
 * What a result describes, for the {@link RequestDescriptor} of a recognized address.
 */
public interface BaseDescriptor {
}
