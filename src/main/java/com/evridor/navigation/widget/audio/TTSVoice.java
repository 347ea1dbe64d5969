/*
 * Wraps one TextToSpeech engine bound to one normalized locale. The constructor normalizes
 * language and country through the player, then starts the engine; its init callback installs the
 * utterance listener, applies the language and reports to the voice set. available records whether
 * the engine accepted the language, while initialized only says the callback ran. Voices are equal
 * by language and country and ordered by description.
 */
package com.evridor.navigation.widget.audio;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TTSVoice implements Comparable {
    /**
     * True only after setLanguage accepted the locale; findVoice uses it when availableOnly is
     * set.
     */
    boolean available;
    /**
     * Set once onInit ran, success or not; speakMarkup polls it before speaking.
     */
    boolean initialized;
    
    final TTSPlayer player;
    TTSPlayer.TTSVoiceSet voiceSet;
    /**
     * Null after destroy, which speakMarkup checks before speaking.
     */
    TextToSpeech tts;
    
    Locale locale;
    private String language;
    private String country;
    String description;
    
    TTSVoice(final TTSPlayer context, final TTSPlayer.TTSVoiceSet voiceSet, final Locale locale) throws InstantiationException {
        player = context;
        
        // Locale's getters return empty strings rather than null, so in practice only a null
        // locale fails here.
        if (locale == null || locale.getLanguage() == null || locale.getCountry() == null || locale.getVariant() == null) {
            throw new InstantiationException("invalid voice");
        }
        
        this.voiceSet = voiceSet;
        // Normalizing makes a voice for "eng"/"USA" equal to one for "en"/"US".
        this.language = context.normalizeLanguage(locale.getLanguage());
        this.country = context.normalizeCountry(locale.getCountry());
        this.locale = new Locale(language, country);
        this.description = describe(this.locale);
        
        this.tts = new TextToSpeech(context.context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Covers a voice destroyed before its engine finished starting.
                    if (tts == null) {
                        return;
                    }
                    
                    setUtteranceListener();
                    context.applyLanguage(TTSVoice.this);
                }
                
                // Reported even on failure so one broken engine does not hold back the init
                // listener; available stays false then.
                voiceSet.initComplete(TTSVoice.this);
                initialized = true;
            }
        });
    }
    
    private String describe(Locale locale) {
        if (locale == null) {
            return "";
        }
        else {
            return locale.toString();
        }
    }
    
    // empty or missing codes count as a match
    private boolean languageMatches(String code1, String code2) {
        // For example, a voice with an empty country matches every requested country.
        return (code1 == null || code1.equals("") || code2 == null || code2.equals("")) || code1.equalsIgnoreCase(code2);
    }
    
    /**
     * The requested locale is normalized the same way; a voice en_US against "eng"/"GBR" matches
     * on language, and fails only when matchCountry is set.
     */
    boolean matchesLocale(Locale locale, boolean matchCountry) {
        return (locale != null && locale.getLanguage() != null && locale.getCountry() != null && languageMatches(language, player.normalizeLanguage(locale.getLanguage())) && (!matchCountry || languageMatches(country, player.normalizeCountry(locale.getCountry()))));
    }
    
    final void setUtteranceListener() {
        // The callback runs only for utterances given an utteranceId; it locks the player, so it
        // waits while speak is running.
        tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            public void onUtteranceCompleted(String utteranceId) {
                synchronized (player) {
                    player.pendingUtterances.remove(utteranceId);
                    if (player.pendingUtterances.isEmpty()) {
                        player.releaseAudio();
                    }
                }
            }
        });
    }
    
    final void destroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }
    
    final void stop() {
        if (tts != null) {
            tts.stop();
        }
    }
    
    public int compareByDescription(TTSVoice voice) {
        return description.compareTo(voice.description);
    }
    
    /**
     * A non-TTSVoice argument throws ClassCastException.
     */
    public int compareTo(Object obj) {
        TTSVoice voice = (TTSVoice)obj;
        return this.compareByDescription(voice);
    }
    
    /**
     * Description is not compared, only normalized language and country.
     */
    public boolean equals(Object obj) {
        boolean retval = false;
        
        if (obj != null) {
            retval = (this == obj ? true : (obj instanceof TTSVoice ? (this.language.equals(((TTSVoice)obj).language) && this.country.equals(((TTSVoice)obj).country)) : false));
        }
        
        return retval;
    }
    
    public String toString() {
        return new StringBuffer().append("locale: " + locale + ", available: " + available + ", description=" + description).toString();
    }
}
