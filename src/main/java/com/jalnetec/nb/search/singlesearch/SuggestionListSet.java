/*
 * Holds suggestion lists in the order added; getSuggestionList throws
 * ArrayIndexOutOfBoundsException for an index outside 0 to getResultCount() minus one.
 */
package com.jalnetec.nb.search.singlesearch;

import java.util.Vector;

public class SuggestionListSet {

	private Vector suggestionLists = new Vector();
	
	
	public SuggestionListSet() {		
	}
	
	public SuggestionList getSuggestionList(int index) {
		return (SuggestionList)suggestionLists.elementAt(index);
	}
	
	public void addSuggestionList(SuggestionList suggestionList) {
		suggestionLists.addElement(suggestionList);
	}
	
	public int getResultCount() {
		return suggestionLists.size();
	}

}
