/*
 * Static helpers for byte-level encodings: big-endian reads and writes of shorts, ints and longs,
 * a variable-length integer format whose last byte carries the high bit, a four-byte float layout
 * mapped to and from whole longs, and hex and binary-to-decimal string conversion. The
 * trigonometric, pow and sqrt methods all delegate to one shared MathLib, which setMathLib swaps
 * for every caller at once.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BinaryCodec {

	public static final double METERS_PER_DEGREE = 111111.11111111111;
	public static final double HALF_PI = Math.PI / 2;

    private BinaryCodec(){
	}

    /**
     * Starts as DefaultMathLib and is replaced only by a non-null argument to setMathLib.
     */
    private static MathLib mathLib = new DefaultMathLib();

	public static double sin(double x) {
		return mathLib.sin(x);
	}

	public static double pow(double r, double c) {
		return mathLib.pow(r, c);
	}

    /**
     * Integer division rounded half up for non-negative operands: 7/2 gives 3 with remainder 1,
     * which reaches d/2 = 1, so the result is 4; 5/4 leaves remainder 1, below 2, and stays 1.
     */
    public static long divideRounded(long n, long d) {
        long v = n / d;
        if (n % d >= d / 2) v++;
        return v;
    }

    //helper methods
    public static long readUnsignedVarint(InputStream input) throws IOException {
        return readVarint(input, null);
    }

    /**
     * Reads size bytes big-endian into a long. At end of stream it returns the bytes gathered so
     * far, so a short stream gives a smaller value rather than an error.
     */
    public static long readLongBytes(InputStream input, int size) throws IOException {
        long val = 0;
        for (int i = 0; i < size; i++) {
            int temp = input.read();
            if (temp == -1) break;//EOF
            val = (val << 8) | temp;
        }
        return val;
    }

    /**
     * Decodes 7-bit groups lowest first and stops at the first byte whose high bit is set, the
     * inverse of packVarint: bytes 0x2C then 0x82 give 44, then 44 | 2 << 7 = 300. When bytesRead
     * is given, it counts every read call, including the one that hits end of stream.
     */
    public static long readVarint(InputStream input, int[] bytesRead) throws IOException {
        long v = 0;
        int shift = 0;
        while (true) {
            int next = input.read();
            if (bytesRead != null) {
                ++bytesRead[0];
            }
            if (next == -1) break;//EOF case
            v |= (long) (next & 127) << shift++ * 7;
            if ((next & 128) != 0) break;
        }

        return v;
    }

    /**
     * Splits the bytes into sign, 8-bit exponent and 23-bit mantissa and returns only the integer
     * part of the value. For 0x3F 0xC0 0x00 0x00, exp is 127 and mantissa is 0x400000, so val = 1
     * + 4194304 / 8388608 = 1. An exponent below 127 means a magnitude under one, which becomes 0.
     */
    public static long decodeFloat(byte[] bytes) {
        int sign = (bytes[0] >> 7) & 1;
        long exp = ((bytes[0] & 127) << 1) | ((bytes[1] >> 7) & 1);
        long mantissa = ((bytes[1] & 127) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        long val;
        if (exp < 127) {
            val = 0;
        } else {
            long diff = 1L << (exp - 127);
            val = diff + mantissa * diff / (1 << 23);
            if (sign != 0) val = -val;
        }
        return val;
    }

    /**
     * Writes the 24 mantissa bits as a binary string with a point after the exponent's position,
     * then sums the bits before the point as the whole part and up to 18 bits after it as a
     * fraction of 10^18. For 1.5f, "1.1000…" gives whole 1 and fraction 500000000000000000.
     */
    public static String floatToString(int floatBits) {
        int sign = floatBits >> 31 == 0 ? 1 : -1;
        int exp = ((floatBits >> 23) & 0xff) - 127;
        long mantissa = ((exp == -127) ? (floatBits & 0x7fffff) << 1 : floatBits & 0x7fffff | (0x800000));
        StringBuffer sb = new StringBuffer();
        byte c;
        int j = 0;
        for (int i = 23; i >= 0; i--, j++) {
            c = (byte) ((mantissa >> i) & 1);
            sb.append(String.valueOf(c).charAt(0));
            if (j == exp) sb.append('.');
        }
        String mantissaStr = sb.toString();

        int temp;
        int scale = 1;
        long whole = 0;
        temp = mantissaStr.indexOf('.') - 1;
        for (; temp >= 0; temp--) {
            if (mantissaStr.charAt(temp) == '1') {
                whole += scale;
            }
            scale *= 2;
        }

        long fraction = 0;
        long fractionScale = (long) 1e18;
        int startPos = mantissaStr.indexOf('.') + 1;
        int fractionLength = mantissaStr.length() - startPos;
        int len = Math.min(fractionLength, 18);
        j = 0;
        for (temp = startPos; temp < startPos + len; j++, temp++) {
            fractionScale /= 2;
            if (mantissaStr.charAt(temp) == '1') {
                fraction += fractionScale;
            }
        }

        String fractionStr = String.valueOf(fraction);
        // Nonzero fractions are left-padded to 18 digits so leading zeros keep their place. A zero
        // fraction stays "0", so 2.0f prints as "2.0".
        while (fraction != 0 && fractionStr.length() < 18) {
            fractionStr = "0" + fractionStr;
        }
        return (sign < 0 ? "-" : "") + String.valueOf(whole) + "." + fractionStr;
    }

    public static short readShort(byte[] bytes, int i) {
        int b = 0;
        for (int j = i, hi = i + 2; j < hi; j++) {
            b = (b << 8) | bytes[j] & 0xff;
        }
        return (short) b;
    }

    public static void writeInt(int i, byte[] destination, int pos) {
        for (int hi = pos + 3, j = hi; j >= pos; j--) {
            destination[j] = (byte) i;
            i >>>= 8;
        }
    }

    public static void writeLong(long i, byte[] destination, int pos) {
        for (int hi = pos + 7, j = hi; j >= pos; j--) {
            destination[j] = (byte) i;
            i >>>= 8;
        }
    }

    /**
     * Flushes the wrapping DataOutputStream in finally but never closes it, so os stays open for
     * the caller.
     */
    public static void writeInt(OutputStream os, int i) throws IOException {
        DataOutputStream dos = new DataOutputStream(os);
        try {
            dos.writeInt(i);
        } finally {
            dos.flush();
        }
    }

    public static void setMathLib(MathLib mathLib) {
        if (mathLib != null)
            BinaryCodec.mathLib = mathLib;
    }

	public static void writeShort(short val, byte[] dest, int pos) {
        for (int hi = pos + 1, j = hi; j >= pos; j--) {
            dest[j] = (byte) val;
            val >>>= 8;
        }
    }

    /**
     * Two null arrays match, and one null array does not. Each offset must point inside its array
     * even when numBytes is 0, so an empty array throws.
     */
    public static boolean regionMatches(byte[] source, int sourceOffset, byte[] destination, int destOffset, int numBytes) {
        if (source == null) {
            return destination == null;
        }
        if (destination == null) {
            return false;
        }
        if (sourceOffset < 0 || sourceOffset >= source.length) {
            throw new IndexOutOfBoundsException("offset1");
        }
        if (destOffset < 0 || destOffset >= destination.length) {
            throw new IndexOutOfBoundsException("offset2");
        }
        if (numBytes < 0 || numBytes > source.length - sourceOffset || numBytes > destination.length - destOffset) {
            throw new IndexOutOfBoundsException("numBytes");
        }
        for (int i = 0; i < numBytes; i++) {
            if (source[sourceOffset + i] != destination[destOffset + i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean arraysEqual(byte[] source, byte[] dest) {
        if (source == null) {
            return dest == null;
        }
        if (dest == null) {
            return false;
        }
        int size = source.length;
        if (size != dest.length) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (source[i] != dest[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inverse of decodeFloat for whole numbers. bitLength gives the smallest power of two at or
     * above |val|, and the mantissa is (2*val - 2^exp) / 2^exp scaled by 2^23 and rounded. For 5,
     * exp is 3 and the mantissa is 2097152; exp then becomes 129, giving bytes 0x40 0xA0 0x00
     * 0x00.
     */
    public static byte[] encodeFloat(long val) {
        boolean sign = val < 0;
        if (sign) val = -val;
        int exp = bitLength(val);
        long mantissa = 0;
        if (val == 0) {
            exp = 0;
        } else {
            long diff = 1L << exp;
            long rounded = divideRounded((2 * val - diff) * (1 << 23), diff);
            // A result of 2^23 means the fraction is a full one, as for val = 4, where (8 - 4) *
            // 2^23 / 4 = 2^23. The exponent grows by one and the mantissa stays zero.
            if ((rounded >> 23) != 0) {
                exp += 1;
            } else {
                mantissa = rounded;
            }
            exp += 126;
        }
        byte b0 = (byte) ((sign ? 1 : 0) << 7 | (exp >> 1));
        byte b1 = (byte) ((exp & 1) << 7 | (mantissa >> 16));
        byte b2 = (byte) ((mantissa >> 8) & 0xff);
        byte b3 = (byte) (mantissa & 0xff);
        return new byte[]{b0, b1, b2, b3};
    }

	public static final double cos(double x) {
		return mathLib.cos(x);
	}

	public static double atan2(double siny, double cosy) {
		return mathLib.atan2(siny, cosy);
	}

    /**
     * Doubles a mask from 1 until it reaches val, giving 3 for 5 and 2 for 4. Zero and negative
     * values return 0, and the mask > 0 check stops the loop if the shift overflows.
     */
    public static int bitLength(long val) {
        int i = 0;
        if (val != 0) {
            long mask = 1;
            while (mask < val && mask>0) {
                mask <<= 1;
                i++;
            }
        }
        return i;
    }

    /**
     * Reads four bytes big-endian starting at i; readShort and readLong do the same for two and
     * eight bytes.
     */
    public static int readInt(byte[] bytes, int i) {
        int b = 0;
        for (int j = i, hi = i + 4; j < hi; j++) {
            b = (b << 8) | bytes[j] & 0xff;
        }
        return b;
    }

    /**
     * Fills the buffer from the end to produce unsigned lowercase hex with no leading zeros. The
     * do-while yields "0" for zero, and the unsigned shift makes -1 give "ffffffff".
     */
    public static String toHexString(int i) {
        final byte[] buffer = new byte[8];
        int pos = 8;

        do {
            byte x = (byte) (i & 0xF);
            if (x > 9) {
                x += 'a' - 10;
            } else {
                x += '0';
            }
            buffer[--pos] = x;
            i >>>= 4;
        } while (i != 0);

        return new String(buffer, pos, 8 - pos);
    }
    
    public static final double tan(double x) {
		return mathLib.tan(x);
	}

    public static long readLong(byte[] bytes, int i) {
        long b = 0;
        for (int j = i, hi = i + 8; j < hi; j++) {
            b = (b << 8) | bytes[j] & 0xff;
        }
        return b;
    }

    public static byte[] toByteArrayStream(long i) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeLong(i);
        byte[] data = baos.toByteArray();
        dos.close();
        return data;
    }

    public static double asin(double x) {
        return mathLib.asin(x);
    }

    /**
     * Writes 7 bits per byte, lowest first, and sets 0x80 only on the final byte, the format
     * readVarint expects. 300 becomes 0x2C then 0x82, and 0 becomes the single byte 0x80.
     */
    public static byte[] packVarint(long input) throws NBException {
        if (input < 0) {
            throw new NBException(98, "com.nim.util.IntPack being asked to pack a negative: " + input);
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            long value = input;

            while (true) {
                long next = value & 0x7f;
                value >>= 7;

                if (value > 0) {
                    baos.write((byte) next);
                } else {
                    //indicate last byte by setting 8th bit
                    next |= 0x80;
                    baos.write((byte) next);
                    break;
                }
            }
            return baos.toByteArray();
        }
    }

    public static double acos(double x) {
        return mathLib.acos(x);
    }

    public static String toHexStringLong(long i) {
        final byte[] buffer = new byte[16];
        int pos = 16;
        do {
            byte x = (byte) (i & 0xF);
            if (x > 9) {
                x += 'a' - 10;
            } else {
                x += '0';
            }
            buffer[--pos] = x;
            i >>>= 4;
        } while (i != 0);

        return new String(buffer, pos, 16 - pos);
    }

    public static double atan(double x) {
        return mathLib.atan(x);
    }
    
    public static double sqrt(double x) {
        return mathLib.sqrt(x);
    }
}
