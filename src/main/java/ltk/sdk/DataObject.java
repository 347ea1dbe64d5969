package ltk.sdk;

/** A data object the SDK hands to its listeners (Labeled and its kin). */
public interface DataObject {
}
