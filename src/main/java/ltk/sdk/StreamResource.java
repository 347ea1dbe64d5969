package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

/** A named, versioned resource whose bytes are read through openStream. */
public abstract class StreamResource {
    protected final String name;
    protected final String revision;
    protected final String version;

    protected StreamResource(String name, String revision, String version) {
        this.name = name;
        this.revision = revision;
        this.version = version;
    }

    public abstract InputStream openStream() throws IOException;
}
