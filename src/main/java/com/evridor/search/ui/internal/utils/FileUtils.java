package com.evridor.search.ui.internal.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * File helpers for the caches and the search history.
 */
public class FileUtils {

	private FileUtils() {
	}

	/**
	 * Closes quietly; null is allowed.
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			}
			catch (IOException e) {
				// nothing to do: the stream is done with
			}
		}
	}

	/**
	 * Deletes the oldest files of dir until the files left take at most maxSize bytes.
	 */
	public static void deleteOldFiles(File dir, long maxSize) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File file : files) {
			total += file.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (int i = 0; i < files.length && total > maxSize; i++) {
			long length = files[i].length();
			if (files[i].delete()) {
				total -= length;
			}
		}
	}
}
