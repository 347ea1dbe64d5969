/*
 * Collects suggest matches for one non-null keyword in insertion order; getMatch reads them by
 * index and throws ArrayIndexOutOfBoundsException outside 0 to getResultCount() minus one.
 */
package com.jalnetec.nb.search.singlesearch;

import java.util.Vector;

public class SuggestResult {

	private Vector suggestMatches = new Vector();
	private String keyword;
	
	public SuggestResult(String keyword) {
		if (keyword == null) {
			throw new IllegalArgumentException("keyword parameter is null");
		}
		this.keyword = keyword;
	}
	
	public void addMatch(SuggestMatch suggestMatch) {
		suggestMatches.addElement(suggestMatch);
	}
	
	public int getResultCount() {
		return suggestMatches.size();
	}
	
	public SuggestMatch getMatch(int index) {
		return (SuggestMatch)suggestMatches.elementAt(index);
	}

	public String getKeyword() {
		return keyword;
	}
}
