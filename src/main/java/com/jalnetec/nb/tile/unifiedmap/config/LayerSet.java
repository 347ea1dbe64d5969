/*
 * Holds a map layer configuration as one base layer plus ordered overlay layers, all
 * LaneInformation2, with an update time, and converts it to and from a byte array. toBytes writes
 * the time, a layer count and each layer, with the base first. The byte[] constructor reads that
 * back, treats the first layer as the base and passes the cache key to every layer.
 */
package com.jalnetec.nb.tile.unifiedmap.config;

import java.util.Vector;

/**
 * Layer set.
 */
public class LayerSet {

    /** The background layer */
    public LaneInformation2 baseLayer;

    /** The overlay layers in the upper layer */
    public Vector overlayLayers = new Vector();

    /** Update time */
    public final long updatedTime;

    /**
     * Constructor of 'LayerSet'
     */
    public LayerSet(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Constructor of 'LayerSet'
     *
     * @param b
     *            byte array
     */
    public LayerSet(byte[] b, String cacheKey)
            throws java.io.IOException {
        java.io.DataInputStream inputStream = new java.io.DataInputStream(
                new java.io.ByteArrayInputStream(b));

        // read in updatedTime
        updatedTime = inputStream.readLong();

        int n = inputStream.readInt();
        // A count of 0 or less would leave no base layer, so it is rejected. toBytes always writes
        // at least 1, because it requires baseLayer.
        if (n < 1) {
            throw new IllegalArgumentException("0 layers in InputStream");
        }
        for (int i = 0; i < n; i++) {
            // Order carries meaning: with base B and overlays O1 and O2, toBytes writes a count of
            // 3 and then B, O1, O2, and this loop puts B back in baseLayer and O1 and O2 in
            // overlayLayers in the same order.
            if (i == 0) {
                baseLayer = new LaneInformation2(inputStream, cacheKey);
            } else {
                overlayLayers.addElement(new LaneInformation2(
                        inputStream, cacheKey));
            }
        }
    }

    /**
     * Get the byte[] of this class
     *
     * @return byte[]
     */
    public byte[] toBytes() throws java.io.IOException {
        if (baseLayer == null) {
            throw new IllegalArgumentException("baseLayer should not be null");
        }
        // The base and overlays are gathered into one list so the count and the write loop treat
        // the base as layer 0, matching the reader.
        Vector layers = new Vector(overlayLayers.size() + 1);
        layers.addElement(baseLayer);
        for (int i = 0; i < overlayLayers.size(); i++) {
            layers.addElement(overlayLayers.elementAt(i));
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream outputStream = new java.io.DataOutputStream(
                bytes);
        // write out updatedTime
        outputStream.writeLong(updatedTime);

        outputStream.writeInt(layers.size());
        for (int i = 0; i < layers.size(); i++) {
            LaneInformation2 layer = (LaneInformation2) layers.elementAt(i);
            layer.write(outputStream);
        }

        return bytes.toByteArray();
    }

}
