/*
 * Writes four kinds of speech-session record to the event log that Log2 keeps, each framed by
 * beginEvent and endEvent with its record code and a byte size. It also maps recognizer names,
 * audio formats and screen names to single-byte codes for those records. A write that fails with
 * IOException goes to logException and never reaches the caller.
 */
package ltk.sdk;

import java.io.IOException;

/**
 * QA log records of speech sessions (requests, replies, session events), written to the event log that
 * {@link Log2} keeps.
 */
public class QaLog extends Log2 {

    private static final short SPEECH_REQUEST = 0x51;
    private static final short SPEECH_RESULT = 0x52;
    private static final short SPEECH_RESULT_ITEM = 0x53;
    private static final short SPEECH_EVENT = 0x54;
    /**
     * Fixed widths that the session ids and the result text are written in; each record size below
     * is built from them.
     */
    private static final int ID_WIDTH = 40;
    private static final int TEXT_WIDTH = 80;

    private static final String[] RECOGNIZERS = { "nuance", "vlingo" };
    private static final String[] FORMATS = { "wav", "wav16", "amr", "qcp", "spx", "spx16" };

    /** The recognizer's number in the log: 1 + its place in the known engines, 0 when unknown. */
    public static byte encodeRecognizer(String recognizer) {
        // Matching ignores case, so "Vlingo" gives 2, while an unknown or null name makes indexOf
        // return -1, giving 0; "amr" in encodeFormat gives 3 the same way.
        return (byte) (indexOf(RECOGNIZERS, recognizer) + 1);
    }

    public static byte encodeFormat(String format) {
        return (byte) (indexOf(FORMATS, format) + 1);
    }

    /** The screen's name hashed to one byte (0 for none). */
    public static byte encodeScreenName(String screen) {
        // Masking keeps 0..127 and setting the low bit makes the value odd, so any non-null screen
        // gives 1..127 and never the 0 kept for null; a hash whose low seven bits are all zero
        // gives 1. Different names can share a byte.
        return screen == null ? 0 : (byte) ((screen.hashCode() & 0x7f) | 1);
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Static synchronized methods lock the class, so two of these records can never interleave
     * their fields between beginEvent and endEvent.
     */
    public static synchronized void logSpeechRequest(String sessionId, byte recognizer, byte screen, int sequenceId,
            byte endSpeech, byte format, int dataLength) {
        try {
            // The size passed is ID_WIDTH + 12 = 52; it has to change whenever a field below is
            // added or removed.
            beginEvent(SPEECH_REQUEST, ID_WIDTH + 4 + 4 + 4);
            writer.write(sessionId, ID_WIDTH);
            writer.write(recognizer);
            writer.write(screen);
            writer.write(endSpeech);
            writer.write(format);
            writer.write(sequenceId);
            writer.write(dataLength);
            endEvent();
        } catch (IOException e) {
            logException(e);
        }
    }

    public static synchronized void logSpeechResult(String sessionId, int completionCode, String providerSessionId,
            int resultCount) {
        try {
            // Two ids of ID_WIDTH plus 8 for the completion code and count: 40 * 2 + 8 = 88.
            beginEvent(SPEECH_RESULT, ID_WIDTH * 2 + 8);
            writer.write(sessionId, ID_WIDTH);
            writer.write(completionCode);
            writer.write(providerSessionId, ID_WIDTH);
            writer.write(resultCount);
            endEvent();
        } catch (IOException e) {
            logException(e);
        }
    }

    public static synchronized void logSpeechResultItem(String sessionId, int index, String text) {
        try {
            beginEvent(SPEECH_RESULT_ITEM, ID_WIDTH + 4 + TEXT_WIDTH);
            writer.write(sessionId, ID_WIDTH);
            writer.write(index);
            writer.write(text, TEXT_WIDTH);
            endEvent();
        } catch (IOException e) {
            logException(e);
        }
    }

    public static synchronized void logSpeechEvent(String sessionId, int type) {
        try {
            beginEvent(SPEECH_EVENT, ID_WIDTH + 4);
            writer.write(sessionId, ID_WIDTH);
            writer.write(type);
            endEvent();
        } catch (IOException e) {
            logException(e);
        }
    }
}
