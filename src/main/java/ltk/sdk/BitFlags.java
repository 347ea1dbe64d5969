/*
 * Single-bit long masks for bits 0 to 63, plus all-bits and no-bits masks, for combining with |
 * and testing with &. Bits 46 to 49 and 54 to 59 have no constant here. The upper masks are
 * written as shifts and the lower ones as hex literals; both give a long with one bit set.
 */
package ltk.sdk;

public interface BitFlags {
    /**
     * 1 << 24 up to 1 << 30 are int shifts widened to long, which is exact because each stays
     * below 2^31; from bit 31 upward the shift is done on a long so the result is not negative.
     */
    long bit24 = 1 << 24;   //16,777,216
    long bit25 = 1 << 25;   //33,554,432
    long bit26 = 1 << 26;   //67,108,864
    long bit27 = 1 << 27;   //134,217,728
    long bit28 = 1 << 28;   //268,435,456
    long bit29 = 1 << 29;   //536,870,912
    long bit30 = 1 << 30;   //1,073,741,824
    long bit31 = 1L << 31;   //2,147,483,648
    long bit32 = 1L << 32;   //4,294,967,296
    long bit33 = 1L << 33;
    long bit34 = 1L << 34;
    long bit35 = 1L << 35;
    long bit36 = 1L << 36;
    long bit37 = 1L << 37;
    long bit38 = 1L << 38;
    long bit39 = 1L << 39;
    long bit40 = 1L << 40;
    long bit41 = 1L << 41;
    long bit42 = 1L << 42;
    long bit43 = 1L << 43;
    long bit44 = 1L << 44;
    long bit45 = 1L << 45;
    long bit50 = (long) 1 << 50;
    long bit51 = (long) 1 << 51;
    long bit52 = (long) 1 << 52;
    long bit53 = (long) 1 << 53;
    long bit60 = (long) 1 << 60;
    long bit61 = (long) 1 << 61;
    long bit62 = (long) 1 << 62;
    /**
     * Bit 63 is the sign bit, so this mask equals Long.MIN_VALUE and compares as negative.
     */
    long bit63 = (long) 1 << 63;

    long bit0 = 0x0001L;
    long bit1 = 0x0002L;
    long bit2 = 0x0004L;
    long bit3 = 0x0008L;
    long bit4 = 0x0010L;
    long bit5 = 0x0020L;
    long bit6 = 0x0040L;
    long bit7 = 0x0080L;
    long bit8 = 0x0100L;
    long bit9 = 0x0200L;
    long bit10 = 0x0400L;
    long bit11 = 0x0800L;
    long bit12 = 0x1000L;
    long bit13 = 0x2000L;
    long bit14 = 0x4000L;
    long bit15 = 0x8000L;
    long bit16 = 0x10000L;
    long bit17 = 0x20000L;
    long bit18 = 0x40000L;
    long bit19 = 0x80000L;
    long bit20 = 0x100000L;
    long bit21 = 0x200000L;
    long bit22 = 0x400000L;
    long bit23 = 0x800000L;

    /**
     * Every bit set, which as a signed long is -1.
     */
    long ALL_BITS = 0xFFFFFFFFFFFFFFFFL;
    long NO_BITS = 0x0000000000000000L;
}
