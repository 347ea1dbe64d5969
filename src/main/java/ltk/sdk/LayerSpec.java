package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

/** A stored layer resource (a tile): its name and content id, version, revision, the content it holds, and its bytes. */
public interface LayerSpec {
    String getName();

    String getContentId();

    String getVersion();

    String getRevision();

    String getRealContentId();

    InputStream getInputStream() throws IOException;
}
