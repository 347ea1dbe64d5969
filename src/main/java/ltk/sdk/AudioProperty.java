package ltk.sdk;

/**
 * Contains information about an entity audio.<br>
 */
public class AudioProperty {

    private String audioName;
    private String audioTime;
    private String phoneticNotation;
    private String audioText;
    private String language;
    private String phoneticsFormat;
    /**
     * False until setPhonetic is called.
     */
    private boolean isPhonetic = false;
    private byte[] audioData;
    private String transliteratedText;
    private String phoneticText;

    /**
     * Creates the object of AudioProperty.
     * 
     * @param audioName
     *            the name of the audio
     */
    public AudioProperty(String audioName) {
        // Only the name is set. Every other field is null until its setter runs.
        this.audioName = audioName;
    }

    /**
     * Returns the name of audio.
     * 
     * @return the audioName string
     */
    public String getAudioName() {
        return audioName;
    }

    /**
     * Sets the audio time.
     * 
     * @param audioTime
     *            the time
     */
    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    /**
     * Sets the flag for phonetic audio.
     * 
     * @param isPhonetic
     *            true if the audio is phonetic
     */
    public void setPhonetic(boolean isPhonetic) {
        this.isPhonetic = isPhonetic;
    }

    /**
     * Sets the audio data.
     */
    public void setAudioData(byte[] audioData) {
        // Keeps the array reference, so later changes by the caller are seen here.
        this.audioData = audioData;
    }

    /**
     * Returns the audio time.
     * 
     * @return the time
     */
    public String getAudioTime() {
        return audioTime;
    }

    /**
     * Sets the phonetic notation.
     */
    public void setPhoneticNotation(String phoneticNotation) {
        this.phoneticNotation = phoneticNotation;
    }

    /**
     * Returns the phonetic notation.
     * 
     * @return phonetic notation string
     */
    public String getPhoneticNotation() {
        return phoneticNotation;
    }

    /**
     * Sets the language for audio.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Sets the format of phonetics.
     */
    public void setPhoneticsFormat(String phoneticsFormat) {
        this.phoneticsFormat = phoneticsFormat;
    }

    /**
     * Returns whether the audio is phonetic.
     * 
     * @return true if audio is phonetic
     */
    public boolean isPhonetic() {
        return isPhonetic;
    }

    /**
     * Sets the audio text.
     */
    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    /**
     * Returns the contents of audio.
     * 
     * @return byte array of audio data
     */
    public byte[] getAudioData() {
        return audioData;
    }

    /**
     * Returns the language of the audio.
     * 
     * @return the language string
     */
    public String getLanguage() {
        return language;
    }

    /**
     * When set, this overrides the audio text in getDisplayText. It has no getter of its own.
     */
    public void setPhoneticText(String phoneticText) {
        this.phoneticText = phoneticText;
    }

    /**
     * Returns the phonetic format.
     * 
     * @return the phonetic format string
     */
    public String getPhoneticsFormat() {
        return phoneticsFormat;
    }

    /**
     * Sets the transliterated text of the audio.
     */
    public void setTransliteratedText(String transliteratedText) {
        this.transliteratedText = transliteratedText;
    }

    /**
     * Returns the audio text.
     * 
     * @return the text in string format
     */
    public String getAudioText() {
        return audioText;
    }

    /**
     * @return the phonetic text if set, otherwise the audio text
     */
    public String getDisplayText() {
        // Only null falls back to the audio text, so an empty phonetic text is returned as is.
        return phoneticText == null ? getAudioText() : phoneticText;
    }

    /**
     * @return the transliterated text
     */
    public String getTransliteratedText() {
        return transliteratedText;
    }

    /**
     * Leaves out audioData and phoneticText.
     */
    @Override
    public String toString() {
        return "AudioProperty [audioName=" + audioName + ", audioTime=" + audioTime + ", phoneticNotation="
                + phoneticNotation + ", audioText=" + audioText + ", language=" + language + ", phoneticsFormat="
                + phoneticsFormat + ", isPhonetic=" + isPhonetic + ", transliteratedText=" + transliteratedText + "]";
    }

}
