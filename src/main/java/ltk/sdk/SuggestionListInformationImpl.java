/*
 * Adapts a SuggestionListSet to SuggestionListInformation: the count comes straight from the set,
 * and each list is wrapped only when asked for.
 */
package ltk.sdk;

import com.evridor.common.data.SuggestionList;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.jalnetec.nb.search.singlesearch.SuggestionListSet;

/** The suggestion lists the server keeps, as the public SuggestionListInformation. */
public class SuggestionListInformationImpl implements SuggestionListInformation {
    private final SuggestionListSet lists;

    public SuggestionListInformationImpl(SuggestionListSet lists) {
        this.lists = lists;
    }

    @Override
    public Object getInternalObject() {
        return lists;
    }

    @Override
    public int getResultCount() {
        return lists.getResultCount();
    }

    @Override
    public SuggestionList getSuggestionList(int index) {
        // Every call wraps the indexed list in a new SuggestionList, so two calls give two
        // distinct objects.
        return new SuggestionList(lists.getSuggestionList(index));
    }
}
