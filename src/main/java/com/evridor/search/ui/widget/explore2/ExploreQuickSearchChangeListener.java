/*
 * Handles user-added quick searches. It shows a toast when exactly one was added or already
 * existed, and appends a sized tile for each new search at the end of the owner's grid. One second
 * later it scrolls the owner's scroller far down so the new tiles come into view. The owner's list
 * is reloaded from the control first, so findSearchOfView can match the new tags.
 */
package com.evridor.search.ui.widget.explore2;

import com.evridor.search.ui.R;
import android.view.View;
import android.widget.Toast;

import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;

class ExploreQuickSearchChangeListener extends DataSourceManager.OnQuickSearchChangedListenerAdapter{
    final ExploreView owner;


    ExploreQuickSearchChangeListener(ExploreView exploreView) {
        owner = exploreView;
    }

    private void addSearchViews(QuickSearch[] shortcut) {
        owner.quickSearches = owner.control.getQuickSearchList();
        for (QuickSearch s : shortcut) {
            View v = owner.createShortcutView(s);
            // The tile must be added before sizeShortcutView, which casts its grid layout params;
            // an inflated tile has none until addView supplies defaults.
            owner.shortcutGrid.addView(v, owner.shortcutGrid.getChildCount());
            owner.sizeShortcutView(v);
        }
    }

    @Override
    public void onUserQuickSearchsAdded(QuickSearch[] shortcuts) {
        if (shortcuts != null && shortcuts.length == 1) {
            Toast.makeText(owner.mContext, shortcuts[0].getName() + owner.mContext.getResources().getString(R.string.ltk_suk_shortcut_add), Toast.LENGTH_SHORT).show();
        }

        addSearchViews(shortcuts);
        owner.postDelayed(new ScrollToBottomRunnable(this), 1000L);
    }

    @Override
    public void onUserQuickSearchsExist(QuickSearch[] shortcuts) {
        if (shortcuts != null && shortcuts.length == 1) {
            Toast.makeText(owner.mContext, shortcuts[0].getName() + owner.mContext.getResources().getString(R.string.ltk_suk_shortcut_exist), Toast.LENGTH_SHORT).show();
        }
    }

    static class ScrollToBottomRunnable implements Runnable {
        final ExploreQuickSearchChangeListener listener;

        ScrollToBottomRunnable(ExploreQuickSearchChangeListener exploreQuickSearchChangeListener) {
            listener = exploreQuickSearchChangeListener;
        }

        @Override
        public void run() {
            if (listener.owner.shortcutGrid != null && listener.owner.scroller != null) {
                listener.owner.scroller.smoothScrollTo(0, 10000);
            }
        }

    }
}
