package ltk.sdk;

import com.jalnetec.nb.NBListener;

/** The fuel-search request's own callback, handed each page. */
public interface FuelSearchResultCallback extends NBListener {
    void onFuelSearch(FuelSearchResult result, SearchEngine engine);
}
