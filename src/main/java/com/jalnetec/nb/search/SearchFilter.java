/*
 * Holds an ordered list of key/value Pair filters plus a result style, and turns them to and from
 * bytes. putFilter keeps one entry per key and is used here for name and source. addFilter
 * appends, so category and brand may repeat, and their clear methods loop until none remain.
 * serialize and deserialize must keep the same field order.
 */
package com.jalnetec.nb.search;

import com.jalnetec.nb.data.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import ltk.sdk.BinaryIo;

public abstract class SearchFilter implements Serializable, Cloneable
{

	private static final long serialVersionUID = 3663217413715702305L;
	protected Vector searchFilters = new Vector();
	protected String resultStyle;
	
	/**
	 * Swallows any close failure, so cleanup in a finally block never hides the result or the
	 * original exception.
	 */
	private void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
			//ignored
		}
	}
	
	/**
	 * Appends every entry of s in order without key replacement, so a key already present ends up
	 * twice; s must not be null.
	 */
	public void addFilters(SearchFilter s)
	{
		int count = s.getFilterCount();
		for (int i=0; i<count; i++)
			addFilter(s.getFilter(i));
	}
	// Remove the first filter with the given key
	protected boolean removeFilterByKey(String key)
	{
		int size = searchFilters.size();
		for (int i=0; i<size; i++)
		{
			if (((Pair)searchFilters.elementAt(i)).getKey().equals(key))
			{
				// Returning right after the removal keeps the cached size and index from going
				// stale.
				searchFilters.removeElementAt(i);
				return true;
			}
		}
		return false;
	}	
	/** A copy with its own list of entries, to change without changing this filter. */
	public SearchFilter copy()
	{
		try {
			SearchFilter copy = (SearchFilter) clone();
			// clone copies fields only, so without this line both filters would share one Vector;
			// the Pair objects themselves stay shared.
			copy.searchFilters = (Vector) searchFilters.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
	public Pair getFilter(int i)
	{
		return (Pair)searchFilters.elementAt(i);
	}
	public void setName(String name)
	{
		// Replaces any existing name entry rather than adding a second one.
		putFilter(new Pair("name", name));
	}
	public void setCategory(String category)
	{
		// Appends, so several categories can coexist until clearCategory removes them all.
		addFilter(new Pair("category", category));
	}
	public void setBrand(String brand)
	{
		addFilter(new Pair("brand", brand));
	}

	public void setCategoryDetail(String code, String desc)
	{
		Pair p = new Pair("category", code);
		p.setExtra(1, desc);
		addFilter(p);
	}
	
	public void setBrandDetail(String code, String desc)
	{
		Pair p = new Pair("brand", code);
		p.setExtra(2, desc);
		addFilter(p);
	}
	public void clearAll()
	{
		searchFilters.removeAllElements();
	}

	public void setSource(byte startPage)
	{
		String source;
		// Any byte other than SOURCE_USER or SOURCE_CAROUSEL, for example 5, maps to navigation.
		if (startPage == BaseSearchRequest.SOURCE_USER)
			source = "user";
		else if (startPage == BaseSearchRequest.SOURCE_CAROUSEL)
			source = "carousel";
		else
			source = "navigation";

		putFilter(new Pair("source", source));
	}
	
	public void addFilter(Pair filter)
	{
		searchFilters.addElement(filter);
	}	
	public void deserialize(DataInputStream aInput) throws IOException
	{
		// Replaces the whole list and style, reading them in the order serialize writes them:
		// vector, then string.
		searchFilters = BinaryIo.readVector(aInput);
		resultStyle = BinaryIo.readString(aInput);
	}
	public void deserialize(byte[] value) throws IOException
	{
			ByteArrayInputStream byteStream = new ByteArrayInputStream(value);
			DataInputStream dataStream = new DataInputStream(byteStream);
			try{
			deserialize(dataStream);
			}finally{
				closeQuietly(byteStream);
				closeQuietly(dataStream);
			}
	}
	
	// Adds new value for a key, replaces if the key match is found and adds if
	// the key does not exist
	public void putFilter(Pair filter)
	{
		int i=indexOf(filter.getKey());
		// Example: with [name=a, category=b], putting name=c gives [name=c, category=b], while
		// putting source=x appends it.
		if (i == -1)
			addFilter(filter);
		else
			searchFilters.setElementAt(filter,i);
	}
	protected boolean removeFilter(Pair filter)
	{
		int size = searchFilters.size();
		for (int i=0; i<size; i++)
		{
			// Matches on both key and value, and only the first match is removed.
			if (((Pair)searchFilters.elementAt(i)).getKey().equals(filter.getKey()) && ((Pair)searchFilters.elementAt(i)).getValue().equals(filter.getValue()))
			{
				searchFilters.removeElementAt(i);
				return true;
			}
		}
		return false;
	}	
	public int getFilterCount()
	{
		return searchFilters.size();
	}
	public String getResultStyle(){
		return resultStyle;
	}
	/**
	 * Returns the first value for the key, or null when absent, so a repeated key such as category
	 * shows only its first entry.
	 */
	public String getValue(String key) { 
		int size = searchFilters.size();
		for (int i=0; i<size; i++)
		{
			if (((Pair)searchFilters.elementAt(i)).getKey().equals(key))
			{
				return ((Pair)searchFilters.elementAt(i)).getValue();
			}
		}
		return null;	
			
	}
	public byte[] toByteArray() throws IOException
	{
		ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
		DataOutputStream stream = new DataOutputStream(dataStream);
		try{
		serialize(stream);
		} finally {
			closeQuietly(dataStream);
			closeQuietly(stream);
		}

		// Closing a ByteArrayOutputStream leaves its buffer intact, so the bytes are still
		// readable after the finally block.
		return dataStream.toByteArray();
	}
	public void clearCategory()
	{
		while (removeFilterByKey("category")) ;
	}
	public void clearBrand()
	{
		while (removeFilterByKey("brand")) ;
	}
	protected int indexOf(String key)
	{
		int size = searchFilters.size();
		for (int i=0; i<size; i++)
		{
			if (((Pair)searchFilters.elementAt(i)).getKey().equals(key))
			{
				return i;
			}
		}
		return -1;
	}
	
	public void serialize(DataOutputStream aOutput) throws IOException
	{
		BinaryIo.writeVector(aOutput, searchFilters);
		BinaryIo.writeString(aOutput,getResultStyle());
	}
	public void setResultStyle(String style)
	{
		resultStyle = style;
	}
	@Override
	public String toString() {
		// Example: two pairs print as each pair's text followed by ", ", then "ResultStyle: " and
		// the style, shown as null when unset.
		StringBuilder sb = new StringBuilder();
		for (int i=0; i < searchFilters.size(); i++) {
			Pair p =  (Pair) searchFilters.elementAt(i);
			sb.append(p.toString()).append(", ");
		}
		sb.append("ResultStyle: ").append(resultStyle);
		return sb.toString();
	}
	
}
