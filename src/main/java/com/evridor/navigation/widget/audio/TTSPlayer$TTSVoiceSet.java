package com.evridor.navigation.widget.audio;

import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public class TTSPlayer$TTSVoiceSet {
    final TTSPlayer player;
    
    private Vector voices;

    TTSPlayer$TTSVoiceSet(TTSPlayer context) {
        player = context;
    }
    
    /**
     * Returns the first match in insertion order, or null when nothing matches or the set is not
     * initialized.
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
     * All three getters use this description order, so the same index refers to the same voice in
     * each array. voices must be non-null, so call these only between init() and destroy().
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
    
    final void addVoice(Locale locale) {
        try {
            TTSVoice voice = new TTSVoice(player, this, locale);

            // Equality is normalized language plus country, so the same locale in another spelling
            // is not added twice. An invalid locale is logged and skipped.
            if (!voices.contains(voice)) {
                voices.addElement(voice);
            }
        }
        catch (InstantiationException ex) {
            Log.e("TTSEngineManager", ex.getMessage());
        }
    }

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
     * Marks every voice unusable until applyLanguage succeeds for it again.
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
     * The voice's own flag is set here before counting, because the voice sets its flag only after
     * this call returns. The listener fires whenever no voice is left uninitialized.
     */
    public void initComplete(TTSVoice voice) {
        int remaining = 0;
        
        // Engine callbacks can arrive while the set is being read elsewhere.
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
