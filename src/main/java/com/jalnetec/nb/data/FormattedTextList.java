/*
 * Keeps an ordered list of StyledText items, compares two lists item by item, and makes deep
 * copies by copying each item.
 */
package com.jalnetec.nb.data;

import java.util.Vector;

public class FormattedTextList {

	private Vector items = new Vector(1);
	
	public FormattedTextList() {

	}

	
	public void add(StyledText item) {
		items.addElement(item);
	}

	public boolean equals(Object obj) {
		if(obj != null && obj.getClass().equals(getClass())) {
			FormattedTextList list = (FormattedTextList) obj;
			// Lists of different sizes are never equal, and order matters, so the same items in
			// another order compare unequal.
			if (items.size() == list.items.size()) {
				for (int i = 0, count = items.size(); i < count; i++) {
					if(!items.elementAt(i).equals(list.items.elementAt(i))) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	public int getFormattedTextCount() {
		return items.size();
	}


	public StyledText getItem(int i) {
		return ((StyledText)items.elementAt(i));
	}

	synchronized public FormattedTextList copy() {
		FormattedTextList copy = new FormattedTextList();
		for(int i=0; i<getFormattedTextCount(); i++) {
			// Each item is rebuilt by its own copy(), so changing the copy leaves this list's
			// items untouched.
			StyledText copyItem = ((StyledText)items.elementAt(i)).copy();	
			copy.add(copyItem);
		}	
		
		return copy;
	}
}
