package ltk.sdk;

/** The store of the installed content data sets that navigation reports on. */
public interface MetadataStore {
}
