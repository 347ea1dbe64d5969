package ltk.sdk;

/**
 * One entry of an item list (see {@link ItemSource}); a {@link NamedItem} adds its names.
 */
public interface Item {
}
