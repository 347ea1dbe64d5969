/*
 * Adapts a SuggestResult to SuggestionSearchInformation: the count comes straight from the result,
 * and each match is wrapped in a SuggestMatch only when asked for.
 */
package ltk.sdk;

import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.jalnetec.nb.search.singlesearch.SuggestResult;

/** The suggestions the server gave for a keyword, as the public SuggestionSearchInformation. */
public class SuggestionSearchInformationImpl implements SuggestionSearchInformation {
    private final SuggestResult result;

    public SuggestionSearchInformationImpl(SuggestResult result) {
        this.result = result;
    }

    @Override
    public Object getInternalObject() {
        // Hands back the wrapped SuggestResult itself.
        return result;
    }

    @Override
    public int getResultCount() {
        return result.getResultCount();
    }

    @Override
    public SuggestMatch getSuggestMatch(int index) {
        // Every call builds a new SuggestMatch around the indexed match.
        return new SuggestMatch(result.getMatch(index));
    }

    /** Suggestions come in one page. */
    @Override
    public boolean hasMoreResults() {
        return false;
    }
}
