package com.jalnetec.nb.data;

/** The boundary points of a data area, decoded from a polyline pack as ZOrderIndex decodes it. */
public class DataPolyLinePack {
    public int count;
    public int[] px;
    public int[] py;

    public DataPolyLinePack(byte[] data) {
        ZOrderIndex points = new ZOrderIndex(data);
        count = points.count;
        px = points.xs;
        py = points.ys;
    }
}
