/*
 * A named, serializable list of suggest matches kept in insertion order, filled either one by one
 * or from an existing list; the name may be null.
 */
package com.jalnetec.nb.search.singlesearch;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SuggestionList implements Serializable {

	/**
	 * auto-generated serialVersionUID
	 */
	private static final long serialVersionUID = 7499215704205243144L;

	private String name;
	
	private Vector suggestMatches = new Vector();
	
	public SuggestionList(String name) {
		setName(name);
	}
	
	/**
	 * Copies each element of list in iteration order; a null list throws NullPointerException and
	 * a non-SuggestMatch element throws ClassCastException.
	 */
	public SuggestionList(String name, List list) {
		setName(name);
		
		for (Iterator i = list.iterator(); i.hasNext();) {
			addSuggestMatch((SuggestMatch)i.next());
		}
	}
	
	public void addSuggestMatch(SuggestMatch suggestMatch) {
		suggestMatches.addElement(suggestMatch);
	}
	
	public String getName() {
		return name;
	}

	public int getResultCount() {
		return suggestMatches.size();
	}
	
	public SuggestMatch getSuggestMatch(int index) {
		return (SuggestMatch)suggestMatches.get(index);
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
