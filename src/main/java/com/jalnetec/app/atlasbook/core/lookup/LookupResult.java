package com.jalnetec.app.atlasbook.core.lookup;

/** The answer of a lookup: the key under which its results stand in the cache (-999: none found). */
public class LookupResult {
    public static final int NO_RESULTS = -999;

    private final int cacheKey;

    public LookupResult(int cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getCacheKey() {
        return cacheKey;
    }
}
