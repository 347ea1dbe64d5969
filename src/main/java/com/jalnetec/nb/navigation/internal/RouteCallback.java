package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.ContentSource2;

/**
 * The store of one navigation file set (FileSetRegistry): filled by load() with the set's file
 * name and content, emptied by release().
 */
public class RouteCallback {
    private String fileName;
    private Object content;

    public void load(ContentSource2 source) {
        fileName = source.getFileName();
        content = source.getContent();
    }

    /** Lets the loaded content go. */
    public void release() {
        fileName = null;
        content = null;
    }
}
