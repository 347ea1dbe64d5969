/*
 * Keeps saved shortcuts as an ordered, serializable list of SuggestMatch entries in which no two
 * are equal. ShortcutsManager writes the whole object to storage and reads it back.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.data.SuggestMatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShortcutList implements Serializable 
{
	private static final long serialVersionUID = 7727783212400658474L;
	
	private ArrayList	shortcuts;

	public ShortcutList()
	{
		shortcuts = new ArrayList();
	}
	
	/**
	 * Returns false and leaves the list unchanged when an equal entry exists; otherwise it appends
	 * at the end.
	 */
	public boolean addShortCut(SuggestMatch shortCut)
	{
	        //Check if there's already an equal saved shortcut
	        for(Iterator it = shortcuts.iterator(); it.hasNext();)
	        {
	            SuggestMatch nextShortcut = (SuggestMatch)it.next();
	            if(nextShortcut.equals(shortCut))
	                return false;
	        } 
	    
		return shortcuts.add(shortCut);
	}
	
	/**
	 * Removes every equal entry, not just the first.
	 */
	public void deleteShortcut(SuggestMatch shortCut)
	{
		for(Iterator it = shortcuts.iterator(); it.hasNext();)
		{
			SuggestMatch nextShortcut = (SuggestMatch)(it.next());
			if(nextShortcut.equals(shortCut))
			{
				it.remove();
			}
		}
	}
	
	public int getResultCount()
	{
		return shortcuts.size();
	}
	
	SuggestMatch getShortcut(int index)
	{
		return (SuggestMatch)shortcuts.get(index);
	}

	/**
	 * Returns the backing list itself, so changes by callers affect this object.
	 */
	public List getSuggestMatchs() {
        return shortcuts;
    }
}
