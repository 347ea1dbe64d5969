/*
 * Declares the service that loads map layer and material configuration for a ConfigListener. Its
 * requests take a version or a forceToServer flag, and cancelRequest cancels per listener. The
 * nested LayerRenderingInformationSet is a Hashtable of LayerRenderingInfo keyed by String and
 * stamped with an update time. It round-trips through a byte array: toBytes writes exactly the
 * form that the byte[] constructor reads.
 */
package com.jalnetec.nb.tile.unifiedmap.config;

import java.util.Hashtable;
import ltk.sdk.LayerRenderingInfo;

public interface ConfigManager {
    void requestLayers(ConfigListener listener, int version);

    void requestLayersRefreshed(ConfigListener listener, int version, boolean forceToServer);

    void requestMaterials(ConfigListener listener, boolean forceToServer);

    void cancelRequest(ConfigListener listener);

    String getServerUrl();

    String getCacheKey();

    Hashtable getRenderingInfo();

    void refresh();

    /**
     * LayerRenderingInformationSet
     */
    public class LayerRenderingInformationSet extends
            java.util.Hashtable {

        /** Update time */
        public final long updatedTime;

        /**
         * Constructor of 'LayerRenderingInformationSet'
         */
        public LayerRenderingInformationSet(long updatedTime) {
            this.updatedTime = updatedTime;
        }

        /**
         * Constructor of 'LayerRenderingInformationSet'
         *
         * @param b
         *            byte array
         */
        public LayerRenderingInformationSet(byte[] b) throws java.io.IOException {
            // The format is an 8-byte update time, then a 4-byte entry count, then for each entry
            // a modified-UTF-8 key followed by LayerRenderingInfo's own encoding. A truncated
            // array ends in an EOFException from DataInputStream.
            java.io.DataInputStream inputStream = new java.io.DataInputStream(
                    new java.io.ByteArrayInputStream(b));

            // read in updatedTime
            updatedTime = inputStream.readLong();

            // read in layer renderings
            int n = inputStream.readInt();
            for (int i = 0; i < n; i++) {
                String key = inputStream.readUTF();
                LayerRenderingInfo rendering = new LayerRenderingInfo(
                        inputStream);
                // A repeated key in the data replaces the earlier entry, so the map can hold fewer
                // entries than the count read.
                put(key, rendering);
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

            // write out layer renderings
            outputStream.writeInt(size());
            // Entries are written in Hashtable enumeration order, so equal sets may give different
            // bytes. The reader builds a map and does not depend on that order.
            java.util.Enumeration keys = keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                outputStream.writeUTF(key);

                LayerRenderingInfo rendering = (LayerRenderingInfo) get(key);
                rendering.write(outputStream);
            }

            return bytes.toByteArray();
        }
    } // class
}
