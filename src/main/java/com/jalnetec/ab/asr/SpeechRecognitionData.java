package com.jalnetec.ab.asr;

/**
 * What one spoken field holds: the text recognized for it, the recorded speech and the id the server
 * gave the recording (its session).
 */
public class SpeechRecognitionData {

    private final String fieldName;
    private final String text;
    private final byte[] voiceData;
    private final String voiceID;

    public SpeechRecognitionData(String fieldName, String text, byte[] voiceData, String voiceID) {
        this.fieldName = fieldName;
        this.text = text;
        this.voiceData = voiceData;
        this.voiceID = voiceID;
    }

    /** The field, e.g. "address-street". */
    public String getFieldName() {
        return fieldName;
    }

    public String getText() {
        return text;
    }

    public byte[] getVoiceData() {
        return voiceData;
    }

    public String getVoiceID() {
        return voiceID;
    }
}
