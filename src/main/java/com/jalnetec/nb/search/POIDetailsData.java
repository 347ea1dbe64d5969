package com.jalnetec.nb.search;

import java.util.Hashtable;
import java.util.Vector;

/** A place's details: content keyed by name (description, hours...) and its review scores. */
public class POIDetailsData {
    /** One review score: what is rated and the rating out of five. */
    public static class OpinionIndex {
        public final String attribute;
        public final Float rating;

        public OpinionIndex(String attribute, Float rating) {
            this.attribute = attribute;
            this.rating = rating;
        }
    }

    private final Hashtable<String, String> contents = new Hashtable<String, String>();
    private final Vector<OpinionIndex> opinionIndices = new Vector<OpinionIndex>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    /** The content under key, or null when the place has none. */
    public String getContentByKey(String key) {
        return contents.get(key);
    }

    public void addOpinionIndex(OpinionIndex index) {
        opinionIndices.add(index);
    }

    public int getOpinionIndicesCount() {
        return opinionIndices.size();
    }

    public Vector getOpinionIndices() {
        return opinionIndices;
    }
}
