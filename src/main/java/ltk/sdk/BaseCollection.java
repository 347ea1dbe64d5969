package ltk.sdk;

/** A collection of items (ItemCollection). */
public interface BaseCollection {
}
