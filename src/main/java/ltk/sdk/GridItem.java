package ltk.sdk;

/** A grid cell a DataCallback converts coordinates into. */
public interface GridItem {
}
