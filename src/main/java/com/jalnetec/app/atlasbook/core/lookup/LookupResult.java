package com.jalnetec.app.atlasbook.core.lookup;

/**
 * The answer to a lookup (search, geocode): the key of the cache entry that holds its results,
 * or -999 when nothing was found.
 */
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
