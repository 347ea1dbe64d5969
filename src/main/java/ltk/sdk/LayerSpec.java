package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

/** A stored layer resource: its name, version, revision, the content it holds, and its bytes. */
public interface LayerSpec {
    String getName();

    String getVersion();

    String getRevision();

    String getRealContentId();

    InputStream getInputStream() throws IOException;
}
