package ltk.sdk;

/**
 * How the speech detector cuts the recording: chunk and window lengths (ms) and the thresholds that tell
 * speech from silence. The defaults fit 8 kHz 16-bit speech in 32 ms chunks: 512 bytes, the power of two
 * that the recorder hands on and the spectrum needs.
 */
public class SpeechConfig {

    private int chunkLength = 32;
    private int windowLength = 256;
    private int endOfSpeechLength = 800;
    private int preSpeechLength = 3000;
    private long maxRecordingLength = 10000;
    private double speechRatio = 0.8;
    private int consecutiveCount = 3;
    private int minAboveThreshold = 8;
    private boolean thresholdDetection;
    private boolean waitForSpeech = true;

    /** Length of one recorded chunk, ms. */
    public int getChunkLength() {
        return chunkLength;
    }

    public void setChunkLength(int chunkLength) {
        this.chunkLength = chunkLength;
    }

    /** Length of the window over which the noise level is measured, ms. */
    public int getWindowLength() {
        return windowLength;
    }

    public void setWindowLength(int windowLength) {
        this.windowLength = windowLength;
    }

    /** Silence after speech that ends it, ms. */
    public int getEndOfSpeechLength() {
        return endOfSpeechLength;
    }

    public void setEndOfSpeechLength(int endOfSpeechLength) {
        this.endOfSpeechLength = endOfSpeechLength;
    }

    /** How long to wait for speech before giving up, ms. */
    public int getPreSpeechLength() {
        return preSpeechLength;
    }

    public void setPreSpeechLength(int preSpeechLength) {
        this.preSpeechLength = preSpeechLength;
    }

    public long getMaxRecordingLength() {
        return maxRecordingLength;
    }

    public void setMaxRecordingLength(long maxRecordingLength) {
        this.maxRecordingLength = maxRecordingLength;
    }

    /**
     * The energy detector hears speech in a chunk whose level (dB below full scale, so negative) over the
     * noise floor's level is under this ratio: a chunk as loud as the noise gives 1, a louder one less.
     */
    public double getSpeechRatio() {
        return speechRatio;
    }

    public void setSpeechRatio(double speechRatio) {
        this.speechRatio = speechRatio;
    }

    /** Chunks in a row that switch the detector between speech and silence. */
    public int getConsecutiveCount() {
        return consecutiveCount;
    }

    public void setConsecutiveCount(int consecutiveCount) {
        this.consecutiveCount = consecutiveCount;
    }

    /** Spectrum bins above their noise threshold that make a chunk speech (threshold detection). */
    public int getMinAboveThreshold() {
        return minAboveThreshold;
    }

    public void setMinAboveThreshold(int minAboveThreshold) {
        this.minAboveThreshold = minAboveThreshold;
    }

    public boolean isThresholdDetection() {
        return thresholdDetection;
    }

    public void setThresholdDetection(boolean thresholdDetection) {
        this.thresholdDetection = thresholdDetection;
    }

    public boolean isWaitForSpeech() {
        return waitForSpeech;
    }

    public void setWaitForSpeech(boolean waitForSpeech) {
        this.waitForSpeech = waitForSpeech;
    }
}
