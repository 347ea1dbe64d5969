/*
 * Reads PCM samples one at a time from the first limit bytes of an array, giving END_OF_DATA once
 * the bytes run out or when the bit depth is neither 8 nor 16.
 */
package com.jalnetec.asr;

import java.io.ByteArrayInputStream;

final class SampleReader {

	/**
	 * Lies outside every sample value, 0 to 255 or -32768 to 32767.
	 */
	public static final int END_OF_DATA = Integer.MIN_VALUE;

	private final boolean bigEndian;
	private final ByteArrayInputStream stream;
	private final int bitsPerSample;
	private final int channelCount;

	public SampleReader(byte data[], int limit, int bitsPerSample, int channelCount) {
		this(data, limit, bitsPerSample, channelCount, true);
	}

	public SampleReader(byte data[], int limit, int bitsPerSample, int channelCount, boolean bigEndian) {
		this.stream = new ByteArrayInputStream(data, 0, limit);
		this.bigEndian = bigEndian;
		this.bitsPerSample = bitsPerSample;
		this.channelCount = channelCount;
	}

	public int readSample() {
		int sample = SampleReader.END_OF_DATA;

			switch (this.bitsPerSample) {
			case 8: {
					int value = this.stream.read();
					if (value != -1) {
						sample = value;
					}
				}
				break;
			case 16: {
					int first = this.stream.read();
					int second = this.stream.read();
					// A lone trailing byte yields END_OF_DATA. With the flag set, bytes 0x34 then
					// 0x12 give 4660; the short cast turns 0xFF, 0xFF into -1.
					if (second != -1) {
						sample = ((this.bigEndian) ? ((short)((second << 8) | first)) :
						           ((short)((first << 8) | second)));
					}
				}
				break;
			default:
				;
			}
		return sample;
	}

	public int getBytesPerSample() {
		int bytesPerSample = 1;
		switch (this.bitsPerSample) {
		case 16:
			bytesPerSample = 2;
			break;
		default:
			;
		}
		return bytesPerSample;
	}
}
