package com.jalnetec.nb.data;

/**
 * An ZOrderIndex defines a set of points which can be used to represent a Geo vector Polylines.
 *
 */
public class ZOrderIndex {

    private static final int PAIR_SIZE = 2;

    public int count;
    public int xs[];
    public int ys[];

    public ZOrderIndex(byte[] data) {
        int pair, len;

        // Two bytes per point. With an odd length, the trailing byte is ignored.
        len = data.length / PAIR_SIZE;

        this.count = len;

        this.xs = new int[len];

        this.ys = new int[len];

        for (pair = 0; pair < len; pair++) {
            this.unpackPair(PAIR_SIZE * pair, pair, data);
        }
    }

    /**
     * Unpacks a two-byte chunk of interleaved bits into an x and a y value.
     *
     * @param a offset of the chunk in data
     * @param j index of the point
     * @param data packed bytes
     */
    private void unpackPair(int a, int j, byte[] data) {
        int m, n, bit, v, odd;

        // The two bytes form a big-endian 16-bit value. The & 0xFF stops negative bytes from
        // sign-extending.
        n = ((data[a] & 0xFF) << 8) | (data[a + 1] & 0xFF);

        bit = 0x8000;

        v = 0x8000;

        m = n;

        n = 0;

        odd = 0;

        // Eight passes: the first bit of each pair goes to x and the second to y, each filling
        // from 0x8000 downward. Each coordinate therefore lands in the top 8 of 16 bits.
        while (bit > 0) {
            if ((bit & m) > 0) {
                n = n | v;
            }

            bit = bit >> 1;

            if ((bit & m) > 0) {
                odd = odd | v;
            }

            bit = bit >> 1;

            v = v >> 1;
        }

        // Adding a quarter scales by 1.25. For bytes 0x80 0x00, x is 32768 + 8192 = 40960 and y is
        // 0.
        this.xs[j] = n + (n >> 2);

        this.ys[j] = odd + (odd >> 2);
    }
}
