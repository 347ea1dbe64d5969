package ltk.sdk;

/**
 * Debug log lines of a recognition request: one a field sent.
 */
public final class RecognitionLog {

    private RecognitionLog() {
    }

    /** A field: its text, or for speech without text ("passive") the size of its audio. */
    public static void logWord(boolean passive, String value, String utteranceId, String format, String category,
            String asrId) {
        Logger.debug("asr-reco " + asrId + ": " + category + (passive ? " audio bytes=" : " text=") + value
                + " utterance=" + utteranceId + " format=" + format);
    }
}
