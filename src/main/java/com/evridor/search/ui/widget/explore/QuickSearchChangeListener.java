/*
 * Reacts to interest data source events for one ExploreView by reading and changing that view's
 * package fields directly. Added searches become new tiles inserted before the grid's last child,
 * the add tile, after the view's list has been reloaded from its control. When a single search is
 * added or already exists, a short toast built from its name and a string resource announces it.
 */
package com.evridor.search.ui.widget.explore;

import android.view.View;
import android.widget.Toast;

import com.evridor.search.ui.R;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;

class QuickSearchChangeListener extends DataSourceManager.OnQuickSearchChangedListenerAdapter {
    final ExploreView owner;

    QuickSearchChangeListener(ExploreView owner) {
        super();
        this.owner = owner;
    }

    /**
     * Inserting at childCount − 1 keeps the add tile last, so the grid must hold at least that
     * tile. addView gives each parentless tile default GridLayout params, which sizeShortcutView
     * then fills in.
     */
    private void addShortcutViews(QuickSearch[] quickSearches) {
        owner.quickSearches = owner.control.getQuickSearchList();

        for (final QuickSearch qs : quickSearches) {
            final View shortcut = owner.createShortcutView(qs);
            owner.shortcutLayout.addView(shortcut, owner.shortcutLayout.getChildCount() - 1);
            owner.sizeShortcutView(shortcut);
        }
    }

    @Override
    public void onUserQuickSearchsAdded(QuickSearch[] quickSearches) {
        if (quickSearches != null && quickSearches.length == 1) {
            Toast.makeText(
                    owner.mContext,
                    quickSearches[0].getName()
                            + owner.mContext.getResources().getString(
                                    R.string.ltk_suk_shortcut_add), Toast.LENGTH_SHORT).show();
        }

        addShortcutViews(quickSearches);

        owner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (owner.shortcutLayout != null && owner.scrollView != null) {
                    owner.scrollView.smoothScrollTo(0, 10000);
                }
            }
        }, 1000);
    }

    @Override
    public void onUserQuickSearchsExist(QuickSearch[] quickSearches) {
        if (quickSearches != null && quickSearches.length == 1) {
            Toast.makeText(
                    owner.mContext,
                    quickSearches[0].getName()
                            + owner.mContext.getResources().getString(
                                    R.string.ltk_suk_shortcut_exist), Toast.LENGTH_SHORT).show();

        }
    }
}
