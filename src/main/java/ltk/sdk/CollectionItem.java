package ltk.sdk;

/** An item of an ItemCollection. */
public interface CollectionItem {
}
