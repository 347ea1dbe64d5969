package ltk.sdk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Packs a GPS fix into the compact binary form that analytics events carry: time (int64 ms),
 * latitude and longitude (int32, degrees * 1e7), heading (int16, tenths of a degree), speed
 * (int16, cm/s), altitude (int16, m) and uncertainty (int16, m), all big-endian.
 */
public final class GpsPacker {

    private GpsPacker() {
    }

    /** A null fix packs to null. */
    public static byte[] pack(GpsFix fix) {
        if (fix == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(24);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(fix.getTime());
            out.writeInt((int) Math.round(fix.getLatitude() * 1e7));
            out.writeInt((int) Math.round(fix.getLongitude() * 1e7));
            out.writeShort((int) Math.round(fix.getHeading() * 10));
            out.writeShort((int) Math.round(fix.getSpeed() * 100));
            out.writeShort(fix.getAltitude());
            out.writeShort((int) Math.round(fix.getUncertaintyMagnitude()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
