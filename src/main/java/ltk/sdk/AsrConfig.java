package ltk.sdk;

import com.jalnetec.nb.data.ContentSource2;

/**
 * Settings of a speech session: the detector's settings, how much audio is held before a chunk is sent
 * and how often one is sent, and the screens' prompts (an <code>asr-screen</code> list, or null for the
 * built-in prompts).
 */
public class AsrConfig {

    private SpeechConfig speechSettings = new SpeechConfig();
    private int maxBufferedBytes = 4096;
    private long sendInterval = 500;
    private ContentSource2 screens;

    /** Throws IllegalArgumentException when a setting can't work. */
    public void validate() {
        if (speechSettings == null) {
            throw new IllegalArgumentException("speech settings missing");
        }
        if (speechSettings.getChunkLength() <= 0 || speechSettings.getWindowLength() < speechSettings.getChunkLength()) {
            throw new IllegalArgumentException("bad chunk or window length");
        }
        if (maxBufferedBytes <= 0 || sendInterval < 0) {
            throw new IllegalArgumentException("bad send settings");
        }
    }

    public SpeechConfig getSpeechSettings() {
        return speechSettings;
    }

    public void setSpeechSettings(SpeechConfig speechSettings) {
        this.speechSettings = speechSettings;
    }

    public int getMaxBufferedBytes() {
        return maxBufferedBytes;
    }

    public void setMaxBufferedBytes(int maxBufferedBytes) {
        this.maxBufferedBytes = maxBufferedBytes;
    }

    /** ms between two chunks while speech goes on. */
    public long getSendInterval() {
        return sendInterval;
    }

    public void setSendInterval(long sendInterval) {
        this.sendInterval = sendInterval;
    }

    public ContentSource2 getScreens() {
        return screens;
    }

    public void setScreens(ContentSource2 screens) {
        this.screens = screens;
    }
}
