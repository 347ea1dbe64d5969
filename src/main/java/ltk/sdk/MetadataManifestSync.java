package ltk.sdk;

/** Keeps what a metadata and manifest sync (MetadataSyncManager) brings: the metadata and each city's manifest. */
public interface MetadataManifestSync {
    void saveMetadata(MetadataStore metadata);

    void saveManifest(ManifestStore manifest, String cityId);
}
