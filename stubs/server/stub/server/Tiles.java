/*
 * Stand-in for the app's navigation/search server (test scope, see README.md): the
 * tile part. Every map layer is a plain PNG of one solid colour (per layer), written here with
 * the PNG format's own chunks (IHDR, IDAT through java.util.zip, IEND).
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Tiles {

    private Tiles() {
    }

    /** The layers the stand-in serves, each with its colour (RGB). */
    public static final String[] LAYERS = {
        "base_map", "traffic", "route", "satellite", "hybrid", "routeselector1", "routeselector2",
        "routeselector3"
    };

    private static final int[] COLOURS = {
        0xE8E4D8, 0x40C040, 0x3070F0, 0x2F4F2F, 0x556B2F, 0x8080F0, 0x80C0F0, 0xC080F0
    };

    /** The colour of a layer; a layer not in the list gets a grey derived from its name. */
    public static int colourOf(String layer) {
        for (int i = 0; i < LAYERS.length; i++) {
            if (LAYERS[i].equals(layer)) {
                return COLOURS[i];
            }
        }
        int g = 0x60 + (Math.abs(layer.hashCode()) % 0x80);
        return (g << 16) | (g << 8) | g;
    }

    /** A size x size PNG of one colour. */
    public static byte[] png(int rgb, int size) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.writeByte(8); // bit depth
            h.writeByte(2); // truecolour
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            byte[] raw = new byte[size * (1 + 3 * size)];
            for (int y = 0; y < size; y++) {
                int row = y * (1 + 3 * size);
                raw[row] = 0; // filter: none
                for (int x = 0; x < size; x++) {
                    raw[row + 1 + 3 * x] = (byte) (rgb >> 16);
                    raw[row + 2 + 3 * x] = (byte) (rgb >> 8);
                    raw[row + 3 + 3 * x] = (byte) rgb;
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw);
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!def.finished()) {
                z.write(buf, 0, def.deflate(buf));
            }
            def.end();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The traffic layer's data for tile z/x/y (Web Mercator): one line per traffic record whose
     * point (the middle of its link) lies in the tile, "id|lat|lon|severity|delay s|road|description".
     */
    public static byte[] traffic(Places data, int z, int x, int y) {
        StringBuilder b = new StringBuilder();
        double n = 1 << z;
        for (Places.Traffic t : data.traffic) {
            Places.RoadPoint from = data.roads.get(t.from), to = data.roads.get(t.to);
            double lat = (from.lat + to.lat) / 2, lon = (from.lon + to.lon) / 2;
            double s = Math.sin(Math.toRadians(lat));
            int tx = (int) Math.floor((lon + 180) / 360 * n);
            int ty = (int) Math.floor((0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * n);
            if (tx == x && ty == y) {
                b.append(t.id).append('|').append(lat).append('|').append(lon).append('|').append(t.severity)
                        .append('|').append(t.delaySeconds).append('|').append(data.streetBetween(from, to))
                        .append('|').append(t.description).append('\n');
            }
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
