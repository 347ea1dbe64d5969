package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

/** A tile's description with its bytes coming from a given stream. */
class StreamedLayerSpec implements LayerSpec {
    private final LayerSpec tile;
    private final InputStream stream;

    /** The stream stays the caller's to close, whatever the flag. */
    StreamedLayerSpec(LayerSpec tile, InputStream stream, boolean closeWithTile) {
        this.tile = tile;
        this.stream = stream;
    }

    @Override
    public String getName() {
        return tile.getName();
    }

    @Override
    public String getContentId() {
        return tile.getContentId();
    }

    @Override
    public String getVersion() {
        return tile.getVersion();
    }

    @Override
    public String getRevision() {
        return tile.getRevision();
    }

    @Override
    public String getRealContentId() {
        return tile.getRealContentId();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return stream;
    }
}
