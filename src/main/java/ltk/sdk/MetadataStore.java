package ltk.sdk;

/** The store of the installed content data sets: their areas, versions and keys. */
public interface MetadataStore {
    AreaInfo getAreaInfo(String id);

    String getVersion(byte type, String datasetId);

    String getGlobalDatasetId();

    String getLanguageDatasetId();

    String getSpeechDatasetId();

    String getRecognitionDatasetId();

    boolean isInstalled(RequestKey key);

    boolean hasMetadata(RequestKey key);

    boolean removeKey(RequestKey key);
}
