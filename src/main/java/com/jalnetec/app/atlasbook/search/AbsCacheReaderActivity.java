package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.os.Bundle;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

/**
 * Base for paged result screens. Every page call on CacheEntry returns five ints, copied in this
 * order: pageStart, pageEnd, totalCount, leftIndex, rightIndex. pageStart and pageEnd are 1-based,
 * and totalCount starts at 1 from these defaults (1 - 1 + 1).
 */
public abstract class AbsCacheReaderActivity extends BaseActivity {
	/** lookup result cached key */
    protected int cacheKey;

    protected int pageStart = 1;

    protected int pageEnd = 1;

    /** total result into cache, all results */
    protected int totalCount = pageEnd - pageStart + 1;

    protected int leftIndex = 1;

    protected int rightIndex = 1;

    protected boolean hasMore;

    protected int highlightIndex;
    
    // the list is for map view or not
    protected boolean fromMap;

    /**
     * show next result; if more results are needed, fetch more results
     */
    protected void showNext() {
        Logger.info(this, "show next");
        CacheEntry cache = getCache();
        // When more results are needed, the indices stay unchanged and loadMoreResults decides
        // what happens next.
        if (cache.needsMoreResults()) {
            loadMoreResults();
        } else {
            int indices[] = cache.nextPage();
            pageStart = indices[0];
            pageEnd = indices[1];
            totalCount = indices[2];
            leftIndex = indices[3];
            rightIndex = indices[4];
            displayResults(cache);
        }
    }

    /**
     * save the current dispalyed highlighted index
     */
    protected void saveHighlight(int key, int value) {
        // Clamps the stored highlight to at least the row before the current page. With pageStart
        // 11, a value of 3 is stored as 10.
        AppContext.from(this).getCacheManager().setHighlight(key, (value <= pageStart - 1) ? pageStart - 1 : value);
    }

    /**
     * show previous result
     */
    protected void showPrev() {
        Logger.info(this, "show prev");
        CacheEntry cache = getCache();
        int indices[] = cache.previousPage();
        pageStart = indices[0];
        pageEnd = indices[1];
        totalCount = indices[2];
        leftIndex = indices[3];
        rightIndex = indices[4];
        displayResults(cache);
    }

    /**
     * get the current displayed highlighted index
     */
    abstract protected int getHighlightIndex();

    /**
     * load more results
     */
    abstract protected void loadMoreResults();

    /**
     * display the result in cache
     */
    abstract protected void displayResults(CacheEntry entry);

    /**
     * get the cache entry for the current key
     */
    protected CacheEntry getCache() {
        return AppContext.from(this).getCacheManager().getCache(cacheKey);
    }

    /**
     * show no results dialog
     */
    protected void showNoResults() {
        // show error dialog
        DialogUtil.showPrompt(AbsCacheReaderActivity.this, R.string.IDS_NO_RESULTS_FOUND, 0, R.string.IDS_OK);
    }

    /**
     * handle a lookup result
     */
    protected void handleResult(LookupResult lookupResult) {
        // get cached result
        int cacheKey = lookupResult.getCacheKey();
        // -999 is treated as no results without any cache lookup. The field takes the new key
        // once its cache entry holds results.
        if (cacheKey == -999) {
            showNoResults();
        } else {
            // get the cache
            CacheEntry cache = AppContext.from(this).getCacheManager().getCache(cacheKey);
            if (cache == null || cache.getResults() == null
                    || cache.getResults().size() <= 0) {
                showNoResults();
            } else {
                // update variables
                this.cacheKey = cacheKey;
                int indices[] = cache.nextPage();
                pageStart = indices[0];
                pageEnd = indices[1];
                totalCount = indices[2];
                leftIndex = indices[3];
                rightIndex = indices[4];
                // A new result set starts with the highlight on the first row of its first page.
                saveHighlight(cacheKey, pageStart - 1);
                displayResults(cache);
            }
        }
    }



    @Override
    protected void onCreate(final Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);

        // get cache key
        Intent intent = getIntent();
        // Defaults to -1 when missing; onRestoreInstanceState finishes on a negative key.
        cacheKey = intent.getIntExtra("KEY_OF_CACHE", -1);
        Logger.debug(this, "Get key " + cacheKey);
        
        fromMap = intent.getBooleanExtra("from_map", false);
    }

    @Override
    protected void onPause() {
        // The highlight is then stored with the same clamp as saveHighlight: anything at or below
        // pageStart - 1 becomes pageStart - 1.
        super.onPause();

        // save current highlight
        AppContext.from(this).getCacheManager().setHighlight(cacheKey, (getHighlightIndex() > pageStart - 1) ? getHighlightIndex() : pageStart - 1);
        Logger.info(this, "Save key " + cacheKey + " highlight " + ((getHighlightIndex() > pageStart - 1) ? getHighlightIndex() : pageStart - 1));
    }

    /**
     * restore variables after configuration change
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // restore cache
        cacheKey = savedInstanceState.getInt("KEY_OF_CACHE", cacheKey);
        // The bundle value falls back to the key taken from the intent.
        Logger.debug(this, "Restore key " + cacheKey);

        // if no cache, exit
        if (cacheKey < 0) {
            finish();
            return;
        }

        CacheEntry cache = getCache();
        if (cache == null || cache.getResults() == null || cache.getResults().size() == 0) {
            // if no cache, this screen is invalid, finish it
            finish();
            Logger.debug(this, "No cache for key " + cacheKey + ", finish.");
            return;
        }

        // restore indices from cache
        int indices[] = cache.currentPage();
        pageStart = indices[0];
        pageEnd = indices[1];
        totalCount = indices[2];
        leftIndex = indices[3];
        rightIndex = indices[4];

        displayResults(cache);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CacheEntry cache = getCache();
        // && binds tighter than ||. The screen finishes when there is no entry, or when there are
        // no results and no non-empty spelling suggestion. An entry holding only a suggestion
        // keeps the screen open.
        if (cache == null || (cache.getResults() == null || cache.getResults().size() == 0)
                && (cache.getSearchInfo() == null || cache.getSearchInfo().getSpellingSuggesion() == null
                        || cache.getSearchInfo().getSpellingSuggesion().getSuggestionName().length() == 0)) {
            // if no cache, this screen is invalid, finish it
            finish();
            Logger.debug(this, "No cache for key when resume " + cacheKey + ", finish.");
            return;
        }
        // restore indices from cache
        int indices[] = cache.currentPage();
        pageStart = indices[0];
        pageEnd = indices[1];
        totalCount = indices[2];
        leftIndex = indices[3];
        rightIndex = indices[4];

        // highlight indicator
        highlightIndex = cache.toPageIndex(cache.getSelectedIndex());

        // highlightIndex was set just above, so displayResults and later onResume code see the
        // restored value.
        displayResults(cache);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onRestoreInstanceState finds the same cache entry.
        outState.putInt("KEY_OF_CACHE", cacheKey);

        AppContext.from(this).getCacheManager().setHighlight(cacheKey, (getHighlightIndex() > pageStart - 1) ? getHighlightIndex() : pageStart - 1);
        Logger.info(this, "Save key " + cacheKey + " highlight " + ((getHighlightIndex() > pageStart - 1) ? getHighlightIndex() : pageStart - 1));
    }
}
