package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that puts a header in front of a source stream.
 *
 * The header contains the content-id at the start of the new stream, then the
 * version number. The actual stream follows these fields.
 */
public class VersionedHeaderStream extends InputStream {
    /**
     * contentIdCharArray
     */
    private final char contentIdChars[];

    /**
     * version number as a string
     */
    private final char versionChars[];

    /**
     * source InputStream
     */
    private InputStream source;

    /**
     * current position in the stream
     */
    private int position;

    /**
     * Creates a new InputStream that is built from the source <code>InputStream</code>
     * and header information.
     * @param versionNumber current version number
     * @param contentId     current content Id
     * @param source        source Input Stream
     */
    public VersionedHeaderStream(String versionNumber, String contentId, InputStream source) {
        // Each char is later returned by read() as its int value.
        this.contentIdChars = contentId.toCharArray();
        this.versionChars = versionNumber.toCharArray();
        // The version field runs from byte 34 to byte 52, so it holds at most 18 chars.
        if (versionChars.length > TileCache.VERSION_MAX_LENGTH) {
            throw new IllegalArgumentException("Too long Version Number");
        }
        this.source = source;
    }

    /**
     * Creates a new InputStream that is built from the source tile and its
     * header information.
     * @param source source Tile
     * @throws IOException if an I/O error occurs
     */
    public VersionedHeaderStream(LayerSpec source) throws IOException {
        this(source.getVersion(), source.getRealContentId(), source.getInputStream());

    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void close() throws IOException {
        // Only the source is closed; the header needs no resources.
        source.close();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int read() throws IOException {
        int ret = 0;
        // Bytes 0 to 33 come from the content id chars.
        if (position < TileCache.VERSION_FIELD_SIZE) {
            ret = position < contentIdChars.length ? contentIdChars[position] : 0;
            ++position;
        } else if (position >= TileCache.VERSION_FIELD_SIZE && position < TileCache.HEADER_SIZE) {
            int i = position - TileCache.VERSION_FIELD_SIZE;
            // Shorter versions are padded with zeros: "1.2" gives 3 chars and then 15 zero bytes.
            ret = i < versionChars.length ? versionChars[i] : 0;
            ++position;
        } else {
            // After the 52 header bytes the source is passed through unchanged, including its -1
            // at the end.
            ret = source.read();
        }
        return ret;
    }
}
