package com.jalnetec.app.atlasbook.search;

import android.view.View;

import com.jalnetec.app.atlasbook.core.query.SearchCriteria;

/**
 * "Did you mean …" on the place list: the suggested spelling is searched around the device, and its
 * places open in a new list in place of this one.
 */
class SuggestionLinkListener implements View.OnClickListener {
    private final BusinessResultList list;

    SuggestionLinkListener(BusinessResultList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        SearchCriteria criteria = new SearchCriteria();
        criteria.setSearchText(list.spellingSuggestion);
        SearchAnswer answer = new SearchAnswer(list, BusinessResultList.class);
        answer.setRequestPending(true);
        if (new BusinessSearch(criteria, answer).start()) {
            list.finish();
        }
    }
}
