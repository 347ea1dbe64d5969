package com.evridor.search.ui.widget.explore2;

import com.evridor.search.ui.R;
import android.view.View;
import android.widget.TextView;

import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.QuickSearch;

class ExploreView$4 implements View.OnClickListener {
    final ExploreView owner;
    final View view;

    ExploreView$4(ExploreView explore, View view) {
        owner = explore;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored in edit mode.
        if (!owner.editMode) {
            TextView shortcutTextView = (TextView)v.findViewById(R.id.ltk_suk_interest_name);
            String code = ((QuickSearch) view.getTag()).getSuggestMatch().getSearchFilter().getValue("category");
            // A category code starting with "DD" sets the local-deal flag; any other or missing
            // code clears it.
            if ((code != null) && code.startsWith("DD")) {
                PlaceUtil.setLocalDealSearched(true);
            } else {
                PlaceUtil.setLocalDealSearched(false);
            }
            SUKDebugUtils.logP("[Explore]", "ShortCut:" + shortcutTextView.getText()
                               .toString() + " clicked!");

            // The click listener is optional. The control is told of the selection in either case,
            // after the listener.
            if (owner.quickSearchClickListener != null) {
                owner.quickSearchClickListener.onQuickSearchClick(owner.findSearchOfView(v));
            }

            owner.control.selectQuickSearch(owner.findSearchOfView(v));
        }
    }
}
