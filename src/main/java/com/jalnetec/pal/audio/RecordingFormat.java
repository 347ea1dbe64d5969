package com.jalnetec.pal.audio;

/** The format of recorded frames: encoding 0 raw PCM, 1 AMR. */
public class RecordingFormat {
    private final int encoding;
    private int channelCount;
    private int bitsPerSample;
    private int sampleFormat;
    private int sampleRate;

    public RecordingFormat(int encoding) {
        this.encoding = encoding;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public void setSampleFormat(int sampleFormat) {
        this.sampleFormat = sampleFormat;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channelCount;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** For the log: "pcm 8000 Hz 16 bit 1 ch", or the encoding's number for an encoded format. */
    public String getName() {
        return encoding == 0 ? "pcm " + sampleRate + " Hz " + bitsPerSample + " bit " + channelCount + " ch"
                : "encoding " + encoding;
    }
}
