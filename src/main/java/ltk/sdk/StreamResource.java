package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

/** A named, versioned resource whose bytes are read through openStream; as a LayerSpec it is found by its name. */
public abstract class StreamResource implements LayerSpec {
    protected final String name;
    protected final String revision;
    protected final String version;

    protected StreamResource(String name, String revision, String version) {
        this.name = name;
        this.revision = revision;
        this.version = version;
    }

    public abstract InputStream openStream() throws IOException;

    @Override
    public String getName() {
        return name;
    }

    /** The resource is stored under its name. */
    @Override
    public String getContentId() {
        return name;
    }

    @Override
    public String getRealContentId() {
        return name;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getRevision() {
        return revision;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return openStream();
    }
}
