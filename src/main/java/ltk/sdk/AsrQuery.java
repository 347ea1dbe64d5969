/*
 * Holds the fields of one request as plain properties, except the language and the location, which
 * live in the parameters table under fixed keys. A query given another query's table therefore
 * reads and changes the same language and location.
 */
package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;

import java.util.Hashtable;

/**
 * A speech-recognition request: the one that starts a session (recognizer, screen, language and
 * location) and each audio chunk sent in it. The language and location travel in the parameters, so a
 * chunk that takes the start request's parameters sends them too.
 */
public class AsrQuery implements AudioRequestData {

    /**
     * Keys of the parameters table; getLanguage and getLocation read only these two entries.
     */
    private static final String LANGUAGE = "user-lang";
    private static final String LOCATION = "location";

    private String recognizer;
    private String sessionId;
    private String screenName;
    private int sequenceId;
    private int endSpeech;
    private Utterance utterance;
    /**
     * Never null: setParameters replaces null with an empty table.
     */
    private Hashtable parameters = new Hashtable();

    public String getRecognizer() {
        return recognizer;
    }

    public void setRecognizer(String recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    @Override
    public int getEndSpeech() {
        return endSpeech;
    }

    public void setEndSpeech(int endSpeech) {
        this.endSpeech = endSpeech;
    }

    @Override
    public Utterance getUtterance() {
        return utterance;
    }

    public void setUtterance(Utterance utterance) {
        this.utterance = utterance;
    }

    /**
     * Returns the table itself, not a copy, so changes made through it also change the language
     * and the location.
     */
    public Hashtable getParameters() {
        return parameters;
    }

    public void setParameters(Hashtable parameters) {
        // The given table is kept as it is, shared with whoever passed it; null becomes an empty
        // table so that the getters never dereference null.
        this.parameters = parameters != null ? parameters : new Hashtable();
    }

    @Override
    public String getLanguage() {
        // A value under this key that is not a String throws ClassCastException here.
        return (String) parameters.get(LANGUAGE);
    }

    @SuppressWarnings("unchecked")
    public void setLanguage(String language) {
        // Hashtable rejects null values, so clearing the language removes its key instead.
        if (language == null) {
            parameters.remove(LANGUAGE);
        } else {
            parameters.put(LANGUAGE, language);
        }
    }

    @Override
    public NavLocation getLocation() {
        return (NavLocation) parameters.get(LOCATION);
    }

    @SuppressWarnings("unchecked")
    public void setLocation(NavLocation location) {
        // As with the language, a null location clears the entry, and getLocation then returns
        // null.
        if (location == null) {
            parameters.remove(LOCATION);
        } else {
            parameters.put(LOCATION, location);
        }
    }
}
