package ltk.sdk;

public class GpsCodec {
  /**
   * Uncertainty levels in meters, by index (the position-uncertainty table of IS-801): 0.5 m up
   * to 12288 m; the last two mean "larger" and "not known".
   */
  static final double[] LEVELS = {
      0.5, 0.75, 1, 1.5, 2, 3, 4, 6, 8, 12, 16, 24, 32, 48, 64, 96, 128, 192, 256, 384, 512, 768,
      1024, 1536, 2048, 3072, 4096, 6144, 8192, 12288, -1, -1 };

  /**
   * An out-of-range index, negative or too large, yields the last table entry instead of throwing.
   */
  public static double getLevelValue(int i) {
    return (i < 0 || i >= LEVELS.length)
        ? LEVELS[LEVELS.length - 1]
        : LEVELS[i];
  }

  // index of the nearest table level enclosing d, 0 for non-positive d, -1 if none
  public static int findLevelIndex(double d) {
    // Table entries of 0 or less are skipped. On equal distance to both ends, the upper index
    // wins, because the comparison is strict.
    if (d <= 0.0D) return 0;
    for (int i = 0, j = LEVELS.length; i < j - 2; i++) {
      if (LEVELS[i] <= 0.0D
          || LEVELS[(i + 1)] <= 0.0D
          || d < LEVELS[i]
          || d > LEVELS[(i + 1)]) {
        continue;
      }
      double d0 = Math.abs(LEVELS[i] - d);
      double d1 = Math.abs(LEVELS[(i + 1)] - d);
      return (d0 < d1) ? i : i + 1;
    }
    return -1;
  }

  // 19-byte packed fix: time, latitude, longitude, heading, speed, error fields
  public static byte[] packGps(GpsFix gpsfix) {
    // Layout by offset: 0-3 time, 4-7 latitude, 8-11 longitude, 12-13 heading, 14-15 speed, 16
    // error angle, 17 and 18 major and minor level indexes.
    byte data[] = new byte[19];
    BinaryCodec.writeInt((int)gpsfix.getTime(), data, 0);

    double lat = gpsfix.getLatitude();
    BinaryCodec.writeInt((int)(lat / 5.36441803e-06D), data, 4);
    BinaryCodec.writeInt((int)(gpsfix.getLongitude() / 5.36441803e-06D),
            data,
            8);
    double h = gpsfix.getHeading();
    // A heading of -999 is stored as 0xFFFF; otherwise 90 / 0.3515625 gives 256.
    short heading = (h == -999.0D)?(short)0xFFFF:(short)(h / 0.351562500D);
    BinaryCodec.writeShort(heading, data, 12);
    double s = gpsfix.getSpeed();
    // A negative speed is stored as 0xFFFF; otherwise 10 / 0.25 gives 40.
    short speed = (s < 0.0D) ? (short)0xFFFF : (short)(s / 0.250000000D);
    BinaryCodec.writeShort(speed, data, 14);
    // A negative error angle is stored as 255; otherwise 45 / 5.625 gives 8.
    data[16] =
              (byte)(
                  (byte)((gpsfix.getUncertaintyAngle() < 0.0D)
                      ? 255
                      : (int)(gpsfix.getUncertaintyAngle() / 5.62500000D)));
    // A return of -1 from findLevelIndex is stored as byte 0xFF.
    data[17] = (byte)(findLevelIndex(gpsfix.getUncertaintyAxis()));
    data[18] = (byte)(findLevelIndex(gpsfix.getUncertaintyAxisTwo()));
    return data;
  }

  /**
   * The packed bytes go into the "packed" binary attribute of a "gps" node.
   */
  public static com.jalnetec.xml.XmlNode toGpsValue(GpsFix gpsfix) {
    byte data[] = packGps(gpsfix);
    com.jalnetec.xml.XmlNode node = new com.jalnetec.xml.XmlNode("gps");
    node.setBinary("packed", data);
    return node;
  }

  public GpsCodec() {}
}
