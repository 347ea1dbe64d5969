package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.ContentSource2;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * File sets by key. Entries may be added only until seal(), which loads each one once.
 */
public class FileSetRegistry {

	private Hashtable fileSets = new Hashtable();
	private boolean sealed = false;

	public FileSetRegistry() {
	}

	public void release() {
		Enumeration elements = fileSets.elements();
		while (elements.hasMoreElements()) {
			final FileSetEntry entry = (FileSetEntry) elements.nextElement();
			entry.store.release();
		}
		fileSets.clear();
		// After release the table is null, so any later call on this registry throws
		// NullPointerException even though sealed is cleared.
		fileSets = null;
		sealed = false;
	}

	/**
	 * Adds an internal file set to loader.
	 * 
	 * @param key
	 *            The lookup key of the file set.
	 * @param type
	 *            The store type.
	 * @param fileSet
	 *            The ContentSource2 for this load.
	 */
	public void addFileSet(String key, String type, ContentSource2 fileSet) {
		if (sealed) {
			throw new IllegalStateException("isets is final");
		} else if (fileSets.containsKey(key)) {
			// Keys are unique; a repeated key is rejected rather than replaced.
			throw new IllegalArgumentException("dup iset key, " + key);
		}
		fileSets.put(key, new FileSetEntry(type, fileSet));
	}
	
	public RouteCallback getStore(String key) {
		final FileSetEntry entry = (FileSetEntry) fileSets.get(key);
		if (entry != null) {
			return entry.store;
		}
		// An unknown key throws instead of returning null, so check hasFileSet first when a key
		// may be absent.
		throw new IllegalArgumentException("no such iset, " + key);
	}

	public boolean hasFileSet(String key) {
		return fileSets.containsKey(key);
	}

	/**
	 * Loads all file sets; no more can be added afterwards.
	 */
	public void seal() {
		if (!sealed) {
			sealed = true;
			// Loads follow Hashtable enumeration order, not the order the sets were added.
			Enumeration elements = fileSets.elements();
			while (elements.hasMoreElements()) {
				FileSetEntry entry = (FileSetEntry) elements.nextElement();
				entry.load();
			}
		} else {
			throw new IllegalStateException("isets is final");
		}
	}
}
