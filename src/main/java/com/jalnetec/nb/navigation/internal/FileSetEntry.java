/*
 * Pairs a named ContentSource2 with its own RouteCallback store, and records whether load() has
 * pushed that content into the store.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.ContentSource2;

class FileSetEntry {

	public String name;
	public ContentSource2 fileSet;
	public RouteCallback store;
	public boolean loaded;

	FileSetEntry(String name, ContentSource2 fileSet) {
		if (fileSet == null) {
			throw new IllegalArgumentException("fileset is null.");
		}
		this.name = name;
		this.fileSet = fileSet;
		this.store = new RouteCallback();
		this.loaded = false;
	}

	void load() {
		this.store.load(fileSet);
		// Set only after store.load returns, so an exception there leaves loaded false.
		loaded = true;
	}
}
