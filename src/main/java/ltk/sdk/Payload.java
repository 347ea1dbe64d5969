package ltk.sdk;

/**
 * Pairs a tile descriptor with its raw bytes. The array is kept by reference.
 */
public class Payload {

    private MapTileInfo descriptor;
    private byte[] data;

    /**
     * Creates a payload.
     * 
     * @param descriptor
     *            {@link MapTileInfo} descriptor instance
     * @param data
     *            byte array
     * @see MapTileInfo
     */
    public Payload(MapTileInfo descriptor, byte[] data) {
        this.descriptor = descriptor;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public MapTileInfo getDescriptor() {
        return descriptor;
    }
}
