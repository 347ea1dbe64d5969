package ltk.sdk;

/**
 * Runs voice input: it records, finds the speech in the recording, streams it to the server and hands
 * the recognized phrases to the listener.
 */
public abstract class SpeechController {

    /** Validates the settings and gets ready to record. */
    public abstract void initialize(AsrConfig config);

    /** Plays the ready prompt, then records and recognizes; the outcome goes to the listener. */
    public abstract void start(AsrQuery request, CompletionListener listener);

    /** Ends the recording; what was heard is still recognized. */
    public abstract void stopListening();

    /** Drops the session. */
    public abstract void cancelSpeechRecognition();
}
