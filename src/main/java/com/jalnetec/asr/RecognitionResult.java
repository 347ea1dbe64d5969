package com.jalnetec.asr;

import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.PrimaryItem;
import com.jalnetec.nb.data.SearchResult2;

import java.util.Vector;

import ltk.sdk.VoicePrompt;
import ltk.sdk.WordResult;

/**
 * RecognitionResult holds the recognized words (in form of voice prompts) and the primary
 * and secondary items found for them.
 * 
 */
public class RecognitionResult implements WordResult {

    protected String region;
    protected String language;
    /**
     * words is always allocated. The item vectors stay null until the first add, and the counts
     * and getters treat null as empty.
     */
    protected Vector words = new Vector(1);
    protected Vector primaryItems;
    protected Vector secondaryItems;
    protected String resultId;

    /**
     * Initialize the RecognitionResult instance.
     * 
     * @param language the user language
     * @param region the asr region name
     */
    RecognitionResult(String language, String region) {
        this.language = language;
        this.region = region;
    }

    /**
     * Get result id
     * 
     * @return the result id, or null if it is not set.
     */
    @Override
    public String getResultId() {
        return this.resultId;
    }

    /**
     * Set result id
     * 
     * @param value the result id
     */
    public void setResultId(String value) {
        this.resultId = value;
    }

    @SuppressWarnings("unchecked")
    void addWord(VoicePrompt word) {
        // Words keep insertion order, so getWord(i) is the i-th added.
        this.words.addElement(word);
    }

    void addPrimaryItem(PrimaryItem result) {
        if (this.primaryItems == null) {
            this.primaryItems = new Vector(1);
        }
        this.primaryItems.addElement(result);
    }

    void addSecondaryItem(SearchResult2 result) {
        if (this.secondaryItems == null) {
            this.secondaryItems = new Vector(1);
        }
        this.secondaryItems.addElement(result);
    }

    /**
     * Ignored here. AddressResult keeps the prompt.
     */
    void setSource(VoicePrompt src) {
        // overridden by subclasses that keep the source
    }

    /**
     * @see WordResult#getData()
     */
    @Override
    public NavLocation getData() {
        // Null when no primary item was added. Otherwise, the first item's location.
        return getDataAt(0);
    }

    /**
     * @see WordResult#getFirstSecondaryItem()
     */
    @Override
    public SearchResult2 getFirstSecondaryItem() {
        return getSecondaryItem(0);
    }

    public int getPrimaryCount() {
        return (this.primaryItems != null) ? this.primaryItems.size() : 0;
    }

    public int getSecondaryCount() {
        return (this.secondaryItems != null) ? this.secondaryItems.size() : 0;
    }

    /**
     * @see WordResult#getWordCount()
     */
    @Override
    public int getWordCount() {
        return this.words.size();
    }

    /**
     * @see WordResult#getWord(int)
     */
    @Override
    public VoicePrompt getWord(int index) {
        // Throws ArrayIndexOutOfBoundsException outside 0..getWordCount()-1.
        return (VoicePrompt)this.words.elementAt(index);
    }

    public NavLocation getDataAt(int index) {
        return (this.primaryItems != null) ? ((PrimaryItem)this.primaryItems
                .elementAt(index)).getLocation() : null;
    }

    public PrimaryItem getPrimaryItem(int index) {
        // Unlike the other getters, this throws NullPointerException when no primary item was
        // added.
        return (PrimaryItem)this.primaryItems.elementAt(index);
    }

    public SearchResult2 getSecondaryItem(int index) {
        // Null when none were added. Otherwise, the index is checked by the vector.
        return (this.secondaryItems != null) ? (SearchResult2)this.secondaryItems
                .elementAt(index) : null;
    }

    /**
     * @see WordResult#getLanguage()
     */
    @Override
    public String getLanguage() {
        return this.language;
    }

    /**
     * @see WordResult#getRegion()
     */
    @Override
    public String getRegion() {
        return this.region;
    }
}
