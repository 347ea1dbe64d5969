/*
 * Hides the "new" badge on the first grid tile whose quick search has the same category code as
 * the one reported removed.
 */
package com.evridor.search.ui.widget.explore2;

import com.evridor.search.ui.R;
import android.view.View;

import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;

class ExploreQuickSearchRemovedListener implements DataSourceManager.OnNewQuickSearchRemovedListener {
    final ExploreView owner;

    ExploreQuickSearchRemovedListener(ExploreView exploreView) {
        owner = exploreView;
    }

    @Override
    public void onNewQuickSearchRemoved(QuickSearch qs) {
        if ((qs == null) || (owner.shortcutGrid == null) || owner.shortcutGrid.getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < owner.shortcutGrid.getChildCount(); i++) {
            View view = owner.shortcutGrid.getChildAt(i);

            Object tag = view.getTag();
            // The scan ends at the first child whose tag is not a QuickSearch, leaving later
            // children unchecked.
            if (!(tag instanceof QuickSearch)) {
                return;
            }
            if (((QuickSearch)tag).getCategoryCodeString().equals(qs.getCategoryCodeString())) {
                view.findViewById(R.id.ltk_suk_txt_new).setVisibility(View.GONE);
                break;
            }
        }
    }

}
