/*
 * Pairs a text label with a float score in one immutable value.
 */
package com.jalnetec.nb.search;

public class ScoredLabel
{
    public final String label;
    public final float score;
    
    public ScoredLabel(String label, float score) {
        this.label = label;
        this.score = score;
    }
}
