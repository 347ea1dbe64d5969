package com.jalnetec.nb.tile.unifiedmap.config;

import java.util.Vector;

/**
 * Material set.
 */
public class MaterialInformationSet extends Vector {

    /** Update time */
    public final long updatedTime;

    /**
     * Constructor of 'MaterialInformationSet'
     */
    public MaterialInformationSet(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Constructor of 'MaterialInformationSet'
     *
     * @param b
     *            byte array
     */
    public MaterialInformationSet(byte[] b, String cacheKey)
            throws java.io.IOException {
        // Byte layout shared with toBytes: a long updatedTime, an int count, then count
        // MaterialInfo records. cacheKey is passed to each record on reading but is never written.
        java.io.DataInputStream inputStream = new java.io.DataInputStream(
                new java.io.ByteArrayInputStream(b));

        // read in updatedTime
        updatedTime = inputStream.readLong();

        // read in materials
        int n = inputStream.readInt();
        // Unlike LayerSet, a count of 0 is accepted and gives an empty set. A negative count also
        // gives an empty set.
        for (int i = 0; i < n; i++) {
            MaterialInfo material = new MaterialInfo(inputStream,
                    cacheKey);
            // Records are appended in stream order, so each material keeps its index across a
            // round trip.
            addElement(material);
        }
    }

    /**
     * Get the byte[] of this class
     *
     * @return byte[]
     */
    public byte[] toBytes() throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream outputStream = new java.io.DataOutputStream(
                bytes);

        // write out updatedTime
        outputStream.writeLong(updatedTime);

        // write out materials
        outputStream.writeInt(size());
        for (int i = 0; i < size(); i++) {
            // Elements must be MaterialInfo objects, or a ClassCastException occurs here. The
            // inherited Vector methods accept any object.
            MaterialInfo material = (MaterialInfo) elementAt(i);
            material.write(outputStream);
        }

        return bytes.toByteArray();
    }

}
