package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;

/**
 * What one <code>asr-stream</code> request sends: the session, the chunk's place in it and its audio.
 */
public interface AudioRequestData {

    String getLanguage();

    String getSessionId();

    String getScreenName();

    int getSequenceId();

    /** 1 on the last chunk of the session. */
    int getEndSpeech();

    /** The chunk's audio, or null when there is none to send. */
    Utterance getUtterance();

    /** Where the user is, or null. */
    NavLocation getLocation();
}
