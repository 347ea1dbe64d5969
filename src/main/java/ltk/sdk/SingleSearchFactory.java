/*
 * Each of the four overloads passes its listener and context straight to SingleSearch.create.
 * Which overload runs, and so which create is called, is chosen by the compiler from the
 * listener's static type, not by a runtime check.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchListener;
import com.jalnetec.nb.search.singlesearch.SuggestSearchListener;
import com.jalnetec.nb.search.singlesearch.SuggestionListSearchListener;
import com.jalnetec.nb.search.singlesearch.WeatherSearchListener;

/** Makes the handler that runs a single search of the kind the listener is for. */
public final class SingleSearchFactory {
    /**
     * Private so that the class only holds static factory methods.
     */
    private SingleSearchFactory() {
    }

    public static SingleSearch createSingleSearch(SingleSearchListener listener, NBContext context) {
        return SingleSearch.create(listener, context);
    }

    public static SingleSearch createSingleSearch(WeatherSearchListener listener, NBContext context) {
        return SingleSearch.create(listener, context);
    }

    public static SingleSearch createSingleSearch(SuggestSearchListener listener, NBContext context) {
        return SingleSearch.create(listener, context);
    }

    public static SingleSearch createSingleSearch(SuggestionListSearchListener listener, NBContext context) {
        return SingleSearch.create(listener, context);
    }
}
