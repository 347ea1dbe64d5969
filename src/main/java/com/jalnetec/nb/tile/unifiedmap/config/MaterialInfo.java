package com.jalnetec.nb.tile.unifiedmap.config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A map material (rendering resource) of the unified map configuration: its layer id, name,
 * version, where it is fetched from and stored, and its fetch priority; kept in the configuration
 * cache (MaterialInformationSet) with write and read back from it.
 */
public class MaterialInfo {
    private final String layerId;
    private final String name;
    private final String version;
    private final String url;
    private final String directory;
    private final int priority;
    private final String cacheKey;

    /** Reads what write wrote; the cache key is the configuration's. */
    public MaterialInfo(DataInputStream in, String cacheKey) throws IOException {
        layerId = in.readUTF();
        name = in.readUTF();
        version = in.readUTF();
        url = in.readUTF();
        directory = in.readUTF();
        priority = in.readInt();
        this.cacheKey = cacheKey;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getDirectory() {
        return directory;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(layerId);
        out.writeUTF(name);
        out.writeUTF(version);
        out.writeUTF(url);
        out.writeUTF(directory);
        out.writeInt(priority);
    }
}
