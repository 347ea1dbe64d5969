package ltk.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;

/** The number forms BinaryCodec reads and writes, past 31 bits and at the end of a stream. */
public class BinaryCodecTest {
    @Test
    public void varintAndFloatFormsKeepValuesPast31Bits() throws Exception {
        long big = (1L << 40) + 12345;
        byte[] packed = BinaryCodec.packVarint(big);
        assertEquals(big, BinaryCodec.readUnsignedVarint(new ByteArrayInputStream(packed)));
        assertEquals(1L << 40, BinaryCodec.decodeFloat(BinaryCodec.encodeFloat(1L << 40)));
    }

    @Test
    public void readLongBytesStopsAtEndWithoutMixingInEof() throws Exception {
        assertEquals(0x1234, BinaryCodec.readLongBytes(new ByteArrayInputStream(new byte[] {0x12, 0x34}), 4));
    }
}
