package com.jalnetec.nb.data;

public class PolylineStyle {
  public final static int FLAG_NONE = 0x0000;
  public final static int FLAG_BIT_1 = 0x0001;
  public final static int FLAG_BIT_2 = 0x0002;
  public final static int FLAG_BIT_4 = 0x0004;
  public final static int FLAG_BIT_8 = 0x0008;
  public final static int FLAG_BIT_16 = 0x0010;
  public final static int FLAG_BIT_32 = 0x0020;
  public final static int FLAG_BIT_64 = 0x0040;
  public final static int FLAG_BIT_128 = 0x0080;
  public final static int FLAG_BIT_256 = 0x0100;
  public final static int FLAG_BIT_512 = 0x0200;
  public final static int FLAG_BIT_1024 = 0x0400;
  /**
   * 0xFFFFFFFF sets all 32 bits, so as an int it equals -1.
   */
  public final static int FLAG_ALL = 0xFFFFFFFF;
  public final static int PRIORITY_MIN = 1;
  public final static int PRIORITY_MAX = 7;
  public int minPriority;
  public int maxPriority;
  public int layer;
  public int flags;
  short dashLength;
  int lineWidth; // pixels
  short gapLength;
  int color;


  /**
   * @param dashLength
   *          Length of a dash in pixels (0 if its a solid line)
   * @param lineWidth
   *          Width of a line in pixels
   * @param gapLength
   *          Length of a gap in pixels
   * @param color
   *          Color of this line
   */
  public PolylineStyle(int dashLength, int lineWidth, int gapLength, int color) {
    // Defaults to the full priority range 1 to 7, every layer bit set (FLAG_ALL as the layer) and
    // no flags.
    this(PRIORITY_MIN, PRIORITY_MAX, FLAG_ALL, FLAG_NONE, dashLength, lineWidth, gapLength, color);

  }


  /**
   *
   * @param minPriority
   *          Minimum priority of this polyline style
   * @param maxPriority
   *          Maximum priority of this polyline style
   * @param layer
   *          Layers that this polyline style is applies to
   * @param flags
   *          Other flags of this polyline style
   * @param dashLength
   *          Length of a dash in pixels (0 if its a solid line)
   * @param lineWidth
   *          Width of a line in pixels
   * @param gapLength
   *          Length of a gap in pixels
   * @param color
   *          Color of this line
   */
  public PolylineStyle(int minPriority, int maxPriority, int layer, int flags, int dashLength, int lineWidth,
      int gapLength, int color) {
    this.minPriority = minPriority;
    this.maxPriority = maxPriority;
    this.layer = layer;
    this.flags = flags;
    // The cast keeps only the low 16 bits, so lengths above 32767 wrap, e.g. 40000 is stored as
    // -25536. The same applies to gapLength.
    this.dashLength = (short) dashLength;
    this.lineWidth = lineWidth;
    this.gapLength = (short) gapLength;
    this.color = color;
  }


  public int getLineWidth() {
    return lineWidth;
  }


  public short getDashLength() {
    return dashLength;
  }


  public short getGapLength() {
    return gapLength;
  }


  public int getColor() {
    return color;
  }

}
