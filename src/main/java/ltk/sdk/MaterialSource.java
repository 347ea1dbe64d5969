package ltk.sdk;

import com.jalnetec.nb.tile.unifiedmap.config.MaterialInfo;

/** Where the map's materials (the day and night styles) come from: kept on file, downloaded when missing. */
public interface MaterialSource {
    /** The path of the day material last loaded, or null. */
    TextValue getDayMaterial();

    /** The path of the night material last loaded, or null. */
    TextValue getNightMaterial();

    /** Stops the downloads. */
    void release();

    /** Deletes the materials on file. */
    void clearCache();

    /** Hands the material to the callback: at once when it is on file, else when it is downloaded. */
    void requestMaterial(MaterialInfo material, MaterialCallback callback);

    /** True when the material is on file (it is then the one loaded for its layer). */
    boolean tryLoadMaterial(MaterialInfo material);
}
