package ltk.sdk;

/**
 * Told how a manifest sync goes: each city's manifest saved (upToDate false), then upToDate true
 * with a null city when none is left out of date.
 */
public interface MetadataManifestSyncListener {
    void onManifestUpdated(boolean upToDate, String cityId);
}
