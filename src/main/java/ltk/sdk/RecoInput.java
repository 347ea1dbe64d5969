/*
 * Collects the input of one recognition request. The spoken fields and recent places are kept in
 * the order they are added, plus single values for the current location, two flags, engine,
 * language, country and id. Nothing is checked: every value starts null or false and stays so
 * until set.
 */
package ltk.sdk;

import java.util.Vector;

/**
 * What a recognition of spoken fields sends (an <code>asr-reco</code> request): the fields (one
 * {@link VoicePrompt} each: field name, recognized text, utterance), recent places, where the user is,
 * the engine, language, country and the id of the recognition.
 */
public class RecoInput {

    /**
     * Raw Vectors hold VoicePrompt and RecentLocation objects; the getters cast, so adding any
     * other type fails only when it is read back.
     */
    private final Vector words = new Vector();
    private final Vector recentLocations = new Vector();
    private GpsFix currentLocation;
    private boolean wantAccuracy;
    private boolean wantExtendedCodes;
    private String asrEngine;
    private String language;
    private String asrId;
    private String country;

    @SuppressWarnings("unchecked")
    public void addWord(VoicePrompt word) {
        words.addElement(word);
    }

    public int getWordCount() {
        return words.size();
    }

    public VoicePrompt getWord(int index) {
        // Indexes count from 0 in add order; one outside 0..getWordCount()-1 makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (VoicePrompt) words.elementAt(index);
    }

    @SuppressWarnings("unchecked")
    public void addRecentLocation(RecentLocation location) {
        // A null location is stored as is and comes back as null from getRecentLocation.
        recentLocations.addElement(location);
    }

    public int getRecentLocationCount() {
        return recentLocations.size();
    }

    public RecentLocation getRecentLocation(int index) {
        return (RecentLocation) recentLocations.elementAt(index);
    }

    public GpsFix getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(GpsFix currentLocation) {
        this.currentLocation = currentLocation;
    }

    public boolean isWantAccuracy() {
        return wantAccuracy;
    }

    public void setWantAccuracy(boolean wantAccuracy) {
        this.wantAccuracy = wantAccuracy;
    }

    public boolean isWantExtendedCodes() {
        return wantExtendedCodes;
    }

    public void setWantExtendedCodes(boolean wantExtendedCodes) {
        this.wantExtendedCodes = wantExtendedCodes;
    }

    public String getAsrEngine() {
        return asrEngine;
    }

    public void setAsrEngine(String asrEngine) {
        this.asrEngine = asrEngine;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAsrId() {
        return asrId;
    }

    public void setAsrId(String asrId) {
        this.asrId = asrId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
