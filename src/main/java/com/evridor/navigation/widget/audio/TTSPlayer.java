/*
 * Speaks navigation announcements through Android TextToSpeech, keeping one voice per requested
 * locale. The static init builds the single instance, parses "lang-COUNTRY" strings into locales,
 * and posts to the main looper a task that resets the voice set and creates a voice per locale.
 * speak stops current speech for the first segment, picks a matching voice for each segment and
 * queues it under an utterance id kept in pendingUtterances. The voice's completion listener
 * drains those ids, and when none remain releaseAudio restores audio and completes the
 * announcement. The voice set calls the init listener once every voice has finished engine
 * initialization.
 */
package com.evridor.navigation.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.widget.util.ToastManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.Arrays;
import java.util.Iterator;

public class TTSPlayer {

    /**
     * Hears when the speech engines are ready.
     */
    public interface TTSInitListener {
        void onInitComplete();
    }

    private static final String TAG = "TTSEngineManager";
    
    /**
     * Set only by the static init when still null and cleared by destroy, so getInstance returns
     * null before init and after destroy.
     */
    private static TTSPlayer instance;
    
    Context context;
    /**
     * Locale objects parsed from the constructor strings and read later by the task posted from
     * init().
     */
    Vector locales;
    TTSPlayer.TTSVoiceSet voiceSet;
    TTSPlayer.TTSInitListener initListener;
    
    /**
     * Ids of the current announcement's segments not yet reported complete; cleared by each speak
     * and drained under the player's lock by TTSVoice's completion listener.
     */
    Vector pendingUtterances;
    
    /**
     * Announcement being spoken; it is completed when a new speak replaces it, or completed and
     * cleared by releaseAudio.
     */
    private AnnouncementInformation announcement;
    private AudioPlayerHelper audioHelper;
    
    private TTSPlayer(Context context, String[] locales, TTSPlayer.TTSInitListener initListener) {
        audioHelper = AudioPlayerHelper.getInstance(context);
        
        this.context = context;
        this.initListener = initListener;
        voiceSet = new TTSPlayer.TTSVoiceSet(this);

        pendingUtterances = new Vector();
        
        this.locales = new Vector(locales.length);
        
        for (String localeString : locales) {
            // Each string must contain "-": "en-US" gives "en" and "US", while a string without
            // "-" makes substring(0, -1) throw; everything after the first "-" becomes the
            // country.
            String lang = localeString.substring(0, localeString.indexOf("-"));
            String country = localeString.substring(localeString.indexOf("-") + 1);
            
            this.locales.add(new Locale(lang, country));
        }

        // Voices are created later on the main thread, so a speak arriving before that finds no
        // voice and only logs a warning.
        init();
    }
    
    /**
     * Only the first segment stops all voices and uses QUEUE_FLUSH; later segments use QUEUE_ADD
     * so they play after it.
     */
    private void speakMarkup(Locale locale, String textToSpeak, String utteranceId, boolean first) {
        if (first) {
            voiceSet.stop();
        }
        
        // Prefers a voice matching both language and country, then falls back to language only;
        // availability is not required, so a voice whose setLanguage was refused can still be
        // picked.
        TTSVoice tts = voiceSet.findVoice(locale, false, true);
        
        if (tts == null) {
            tts = voiceSet.findVoice(locale, false, false);
        }
        
        if (tts == null) {
            Log.w(TAG, "speak failed, cannot find TTS voice for locale: " + locale);
            return;
        }

        // wait up to about two seconds for the voice engine to finish initializing
        int n = 0;
        // An interrupted sleep still counts as one of the ten tries, and the code goes on even if
        // the engine never reported ready; this waiting happens while speak holds the player's
        // lock.
        while (n++ < 10 && (!tts.initialized)) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                // do nothing
            }
        }
        
        if (tts.tts != null) {
            HashMap<String, String> myHashAlarm = new HashMap();
            // These keys are the values of TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID and
            // KEY_PARAM_STREAM; the id comes back to the completion listener, and the stream is
            // whatever number audioHelper.prepareStream() returns.
            myHashAlarm.put("utteranceId", utteranceId);
            myHashAlarm.put("streamType", String.valueOf(audioHelper.prepareStream()));

            tts.tts.speak(textToSpeak, first ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, myHashAlarm);
        }
    }
    
    /**
     * Runs when the last pending utterance completes and from destroy; a failing restore is only
     * printed, so the announcement is still notified, and clearing the field makes that
     * notification happen once.
     */
    final void releaseAudio() {
        try {
            audioHelper.restore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        if (announcement != null) {
            announcement.announcementComplete();
            announcement = null;
        }
    }
    
    /**
     * Maps five three-letter codes to two-letter ones so "eng" and "en" compare equal in
     * matchesLocale; other values come back unchanged with their case, e.g. "jpn" stays "jpn", and
     * null throws.
     */
    final String normalizeLanguage(String lang) {
        if (lang == null) {
            throw new IllegalArgumentException("invalid TTS language");
        }
        
        if (lang.equalsIgnoreCase("eng")) {
            lang = "en";
        }
        else if (lang.equalsIgnoreCase("ita")) {
            lang = "it";
        }
        else if (lang.equalsIgnoreCase("spa")) {
            lang = "es";
        }
        else if (lang.equalsIgnoreCase("fra")) {
            lang = "fr";
        }
        else if (lang.equalsIgnoreCase("deu")) {
            lang = "de";
        }
        
        return lang;
    }
    
    /**
     * Same idea for countries: six three-letter codes become upper-case two-letter codes, e.g.
     * "usa" gives "US"; unknown codes pass through unchanged.
     */
    final String normalizeCountry(String country) {
        if (country == null) {
            throw new IllegalArgumentException("invalid TTS country");
        }
        
        if (country.equalsIgnoreCase("deu")) {
            country = "DE";
        }
        else if (country.equalsIgnoreCase("esp")) {
            country = "ES";
        }
        else if (country.equalsIgnoreCase("fra")) {
            country = "FR";
        }
        else if (country.equalsIgnoreCase("gbr")) {
            country = "GB";
        }
        else if (country.equalsIgnoreCase("ita")) {
            country = "IT";
        }
        else if (country.equalsIgnoreCase("usa")) {
            country = "US";
        }
        return country;
    }
    
    private void showToast(String message) {
        if (message == null || message.length() == 0) {
            return;
        }
        
        ToastManager.showToast(context, message, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, 100);
    }
    
    public synchronized static TTSPlayer getInstance() {
        return instance;
    }
    
    /**
     * Runs on the main looper; voiceSet.init creates the list on first use and marks existing
     * voices unavailable, then each locale either re-applies the language of an exact-country
     * voice or adds a new voice.
     */
    private void init() {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                voiceSet.init();
                
                for (Locale locale : (Vector<Locale>) locales) {
                    TTSVoice tts = voiceSet.findVoice(locale, false, true);
                    
                    if (tts != null) { 
                        applyLanguage(tts);
                    }
                    else {
                        voiceSet.addVoice(locale);
                    }
                }
            }
        });
    }
    
    /**
     * Later calls are ignored, arguments included, until destroy clears the instance.
     */
    public synchronized static void init(Context context, String[] localeStr, TTSPlayer.TTSInitListener initListener) {
        if (instance == null) {
            instance = new TTSPlayer(context, localeStr, initListener);
        }
    }
    
    /**
     * Return codes 0, 1 and 2 are the LANG_AVAILABLE, LANG_COUNTRY_AVAILABLE and
     * LANG_COUNTRY_VAR_AVAILABLE results and -1, -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED;
     * when any input is null, available keeps its old value.
     */
    final void applyLanguage(final TTSVoice voice) {
        if (voice != null && voice.tts != null && voice.locale != null) {
            switch (voice.tts.setLanguage(voice.locale)) {
            case 0:
                voice.available = true;
                break;
            case 1:
                voice.available = true;
                break;
            case 2:
                voice.available = true;
                break;
            case -1:
                voice.available = false;
                break;
            case -2:
                voice.available = false;
                break;
            default:
                voice.available = false;
                break;
            }
        }
    }
    
    /**
     * Completes the current announcement before shutting down audio and every engine; clearing
     * instance lets the static init build a fresh player.
     */
    public synchronized void destroy() {
        releaseAudio();
        audioHelper.onDestroy();
        voiceSet.destroy();
        instance = null;
    }
    
    /**
     * Needs a voice matching language and country whose language the engine accepted; otherwise,
     * or for a null locale, returns null.
     */
    public synchronized TTSVoice getTTSVoice(Locale locale) {
        return locale != null ? voiceSet.findVoice(locale, true, true) : null;
    }

    public synchronized TTSPlayer.TTSVoiceSet getTTSVoiceSet() {
        return voiceSet;
    }
    
    /**
     * An empty or null markup array leaves the current announcement untouched; otherwise the
     * previous one is completed first.
     */
    public synchronized void speak(AnnouncementInformation.SpeechSynthesis[] markup, AnnouncementInformation announcement) {
        if (markup == null || markup.length == 0) {
            return;
        }
        
        if (this.announcement != null) {
            this.announcement.announcementComplete();
        }
        
        this.announcement = announcement;
        
        pendingUtterances.clear();
        
        StringBuffer textToSpeak = new StringBuffer();
        long time = System.currentTimeMillis();
        
        for (int n = 0; n < markup.length; n++) {
            String input = markup[n].getMarkup();
            // All segments share one timestamp, so "Turn left" at time 1000 gets id "Turn
            // left1000"; two identical segments share an id, and Vector.remove then drops one
            // occurrence per completion.
            String utteranceId = input + time;
            
            // The id is recorded before speaking so the completion listener can find it.
            pendingUtterances.addElement(utteranceId);
            
            speakMarkup(markup[n].getLocale(), input, utteranceId, n == 0);
            
            textToSpeak.append(input).append("\n");
        }
    }

    public synchronized void stop() {
        voiceSet.stop();
    }

    /**
     * Holds the voices; the list is null until init() and again after destroy(), and addVoice,
     * initComplete, toString and the sorted getters require init() to have run.
     */
    public static class TTSVoiceSet {
        final TTSPlayer player;

        private Vector voices;

        TTSVoiceSet(TTSPlayer context) {
            player = context;
        }

        /**
         * Returns the first voice in insertion order that passes the locale test and, if asked,
         * the availability test, e.g. a request for en-GB without sameCountry can return an en-US
         * voice added earlier.
         */
        final TTSVoice findVoice(Locale locale, boolean availableOnly, boolean sameCountry) {
            TTSVoice retval = null;

            if (voices != null) {
                for (Iterator iter = voices.iterator(); iter.hasNext(); ) {
                    TTSVoice voice = (TTSVoice)iter.next();

                    if (!voice.matchesLocale(locale, sameCountry)) {
                        continue;
                    }

                    if (availableOnly && (!voice.available)) {
                        continue;
                    }

                    retval = voice;
                    break;
                }
            }

            return retval;
        }

        /**
         * Sorts a copy by description (Locale.toString, e.g. "de_DE" before "en_US"), so the three
         * getters return arrays in the same order.
         */
        private TTSVoice[] sortedVoices() {
            Vector sorted = new Vector();

            for (Iterator iter = voices.iterator(); iter.hasNext(); ) {
                sorted.addElement(iter.next());
            }

            TTSVoice[] descriptions = (TTSVoice[])sorted.toArray(new TTSVoice[sorted.size()]);

            Arrays.sort(descriptions);

            return descriptions;
        }

        /**
         * An invalid locale makes the constructor throw and is only logged; a voice equal by
         * language and country to one already present is not added.
         */
        final void addVoice(Locale locale) {
            try {
                TTSVoice voice = new TTSVoice(player, this, locale);

                if (!voices.contains(voice)) {
                    voices.addElement(voice);
                }
            }
            catch (InstantiationException ex) {
                Log.e("TTSEngineManager", ex.getMessage());
            }
        }

        /**
         * Shuts down every engine and nulls the list, so init() must run before voices are added
         * again.
         */
        final void destroy() {
            if (voices != null) {
                for (Iterator iter = voices.iterator(); iter.hasNext(); ) {
                    ((TTSVoice)iter.next()).destroy();
                }
                voices.clear();
                voices = null;
            }
        }

        /**
         * Existing voices are marked unavailable until applyLanguage judges them again.
         */
        final void init() {
            if (voices == null) {
                voices = new Vector();
            }

            if (voices != null) {
                for (int n = 0; n < voices.size(); n++) {
                    ((TTSVoice)voices.elementAt(n)).available = false;
                }
            }
        }

        /**
         * TextToSpeech.stop also drops each engine's queued utterances.
         */
        final void stop() {
            if (voices != null) {
                for (Iterator iter = voices.iterator(); iter.hasNext(); ) {
                    TTSVoice voice = (TTSVoice)iter.next();

                    voice.stop();
                }
            }
        }

        public String[] getDescriptions() {
            TTSVoice[] sorted = sortedVoices();

            String[] descriptions = new String[sorted.length];

            for (int n = 0; n < sorted.length; n++) {
                descriptions[n] = sorted[n].description;
            }

            return descriptions;
        }

        /**
         * Produces the same "lang-COUNTRY" form the player's constructor parses.
         */
        public String[] getLocaleStrings() {
            TTSVoice[] sorted = sortedVoices();

            String[] locales = new String[sorted.length];

            for (int n = 0; n < sorted.length; n++) {
                locales[n] = sorted[n].locale.getLanguage() + "-" + sorted[n].locale.getCountry();
            }

            return locales;
        }

        public Locale[] getLocales() {
            TTSVoice[] sorted = sortedVoices();

            Locale[] locales = new Locale[sorted.length];

            for (int n = 0; n < sorted.length; n++) {
                locales[n] = sorted[n].locale;
            }

            return locales;
        }

        /**
         * Called from each voice's onInit whatever its status; with three voices the third report
         * finds none uninitialized and fires the listener.
         */
        public void initComplete(TTSVoice voice) {
            int remaining = 0;

            synchronized (voices) {
                for (Iterator iter = voices.iterator(); iter.hasNext(); ) {
                    TTSVoice v = (TTSVoice)iter.next();

                    if (v == voice) {
                        v.initialized = true;
                    }

                    if (!v.initialized) {
                        remaining++;
                    }
                }
            }

            if (remaining == 0 && player.initListener != null) {
                player.initListener.onInitComplete();
            }
        }

        public String toString() {
            StringBuffer buf = new StringBuffer();

            for (Iterator iter = voices.iterator(); iter.hasNext(); ) {
                buf.append(iter.next()).append("\n");
            }

            return buf.toString();
        }
    }
}
