package com.jalnetec.asr;

import com.jalnetec.nb.data.NavLocation;

import java.util.Hashtable;
import java.util.Vector;

import ltk.sdk.RequestDescriptor;
import ltk.sdk.StringUtil2;
import ltk.sdk.VoicePrompt;

/**
 * AddressResult represents a result returned from address search.
 */
public class AddressResult extends RecognitionResult implements RequestDescriptor {

    /**
     * Flags given at construction. isEnabled treats 0 specially.
     */
    int mode;
    VoicePrompt source;
    String[] words2;
    /**
     * Maps a client key to its tokens. A repeated key replaces the earlier list.
     */
    Hashtable wordIndex;

    /**
     * Initialize the AddressResult instance.
     * 
     * @param language the user language
     * @param region the asr region name
     * @param flag the address flags combination
     */
    AddressResult(String language, String region, int flag) {
        super(language, region);
        this.mode = flag;
        this.wordIndex = new Hashtable();
    }

    @Override
    public String formatKey(NavLocation item) {
        String a = item.getAddress();
        String s = item.getStreet();
        String key;

        boolean va = StringUtil2.isEmpty(a);
        boolean vs = StringUtil2.isEmpty(s);

        // For example, address "12" with street "Main St" gives "12 Main St". One empty part gives
        // the other part, and both empty give null.
        if (va && vs) {
            // both address and street are empty.
            key = null;
        }
        else if (!va && vs) {
            // only address is not empty.
            key = a;
        }
        else if (va && !vs) {
            // only street is not empty.
            key = s;
        }
        else {
            // both address and street are not empty.
            key = a + " " + s;
        }
        return key;
    }

    public void putWordList(String clientKey, Vector tokens) {
        // Copies tokens into a new array. Every element must be a String, or the cast throws
        // ClassCastException.
        String[] words = new String[tokens.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = (String)tokens.elementAt(i);
        }
        this.wordIndex.put(clientKey, words);
    }

    @Override
    public String[] getNames() {
        // Null until setWords is called. These names are not derived from wordIndex keys.
        return this.words2;
    }
    
    public void setWords(String[] value) {
        this.words2 = value;
    }

    @Override
    public String[] getValues(String name) {
        // Null for a name never put.
        return (String[])this.wordIndex.get(name);
    }

    @Override
    public int getFlags() {
        return this.mode;
    }

    @Override
    public boolean isEnabled() {
        // Enabled when secondary items exist, or when mode is 0 and primary items exist.
        return (this.mode == 0 && this.primaryItems != null) ||
                this.secondaryItems != null;
    }

    @Override
    public VoicePrompt getInfo() {
        return this.source;
    }

    @Override
    void setSource(VoicePrompt prompt) {
        this.source = prompt;
    }
}
