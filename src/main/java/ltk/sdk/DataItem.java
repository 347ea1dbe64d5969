package ltk.sdk;

/** A data item the SDK hands to its listeners (NameSource and its kin). */
public interface DataItem {
}
