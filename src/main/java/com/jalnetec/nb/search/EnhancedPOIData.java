package com.jalnetec.nb.search;

import com.jalnetec.nb.data.FormattedTextList;

import java.util.Hashtable;

/**
 * A place's enhanced content: its id, whether it is a premium (sponsored) place, its tagline, the
 * average of its ratings and how many there are, its formatted description, and other named values
 * (hotel-class, cuisine...).
 */
public class EnhancedPOIData {
    private final String id;
    private final boolean premium;
    private final String tagline;
    private final float averageRating;
    private final int ratingsCount;
    private final FormattedTextList formattedContent;
    private final Hashtable<String, String> values = new Hashtable<String, String>();

    public EnhancedPOIData(String id, boolean premium, String tagline, float averageRating, int ratingsCount,
            FormattedTextList formattedContent) {
        this.id = id;
        this.premium = premium;
        this.tagline = tagline;
        this.averageRating = averageRating;
        this.ratingsCount = ratingsCount;
        this.formattedContent = formattedContent;
    }

    public String getID() {
        return id;
    }

    public boolean isPremiumPOI() {
        return premium;
    }

    public String getTagline() {
        return tagline;
    }

    public boolean hasRating() {
        return ratingsCount > 0;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public int getRatingsCount() {
        return ratingsCount;
    }

    public FormattedTextList getFormattedContent() {
        return formattedContent;
    }

    public void putDataValue(String key, String value) {
        values.put(key, value);
    }

    /** The value under key, or null when the place has none. */
    public String getDataValue(String key) {
        return values.get(key);
    }
}
