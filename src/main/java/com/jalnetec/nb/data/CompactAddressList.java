/*
 * Keeps a named, ordered list of address strings in a Vector, built by appending and read back by
 * index. copy makes a new list with the same name and elements in order, so later appends to one
 * don't show in the other.
 */
package com.jalnetec.nb.data;

import java.util.Vector;

public class CompactAddressList {

	private String name;
	private Vector compactAddresses;
	
	public CompactAddressList() {
		this("");
	}
	
	public CompactAddressList(String name) {
		this(name, new Vector(1));
	}
	
	/**
	 * The given Vector is stored as is, not copied, so the caller and this list share the same
	 * elements.
	 */
	public CompactAddressList(String name, Vector addresses) {
		this.name = name;
		this.compactAddresses = addresses;
	}
	
	public void addCompactAddress(String address){
		compactAddresses.addElement(address);
	}
	
	public void setName(String listName) {
		name = listName;
	}
	
	public String getName() {
		return name;
	}
	
	public CompactAddressList copy(){
		CompactAddressList returnList = new CompactAddressList();
		returnList.setName(name);
		
		int arraySize = getCompactAddressCount();
		for (int i = 0; i < arraySize; i++) {
			returnList.addCompactAddress(getCompactAddress(i));
		}
		return returnList;
	}
	
	public String getCompactAddress(int i){
		return (String)compactAddresses.elementAt(i);
	} 
	
	public int getCompactAddressCount() {
		return compactAddresses.size();
	}
}
