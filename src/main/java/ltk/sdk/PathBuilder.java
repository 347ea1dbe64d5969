/*
 * Holds a cache, a storage object and a base path set by the caller, and joins strings into
 * slash-separated paths and keys for material entries. No slashes are trimmed or checked, so the
 * inputs must not already carry separators that would double up.
 */
package ltk.sdk;

import com.jalnetec.nb.tile.unifiedmap.config.MaterialInfo;

public class PathBuilder {
	private com.jalnetec.pal.cache.Cache cache;
	private com.jalnetec.pal.data.Storage store;
	private String basePath;

	public com.jalnetec.pal.cache.Cache getCache() {
		return cache;
	}

	public String buildPath(String folder, String filename) {
		// For example, base "/data", folder "maps" and file "a.bin" give "/data/maps/a.bin".
		return basePath + "/" + folder + "/" + filename;
	}

	public String buildKey(MaterialInfo material) {
		// For example, name "road" and version "3" give "road___3".
		return material.getName() + "___" + material.getVersion();
	}

	public void setCache(com.jalnetec.pal.cache.Cache cache) {
		this.cache = cache;
	}

	public void setStore(com.jalnetec.pal.data.Storage store) {
		this.store = store;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public String getBasePath() {
		return basePath;
	}

	public String buildChildPath(String path) {
		return basePath + "/" + path;
	}

	public String buildFullPath(MaterialInfo info) {
		// Joins the material's directory and its key: "/data" + "/" + "tiles" + "/" + "road___3".
		return basePath + "/" + info.getDirectory() + "/" + buildKey(info);
	}

	public com.jalnetec.pal.data.Storage getStore() {
		return store;
	}

}
