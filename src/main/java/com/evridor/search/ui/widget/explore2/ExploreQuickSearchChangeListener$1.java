package com.evridor.search.ui.widget.explore2;

class ExploreQuickSearchChangeListener$1 implements Runnable {
    final ExploreQuickSearchChangeListener listener;

    ExploreQuickSearchChangeListener$1(ExploreQuickSearchChangeListener exploreQuickSearchChangeListener) {
        listener = exploreQuickSearchChangeListener;
    }

    @Override
    public void run() {
        // Skipped when the grid or scroller has not been set up.
        if (listener.owner.shortcutGrid != null && listener.owner.scroller != null) {
            listener.owner.scroller.smoothScrollTo(0, 10000);
        }
    }

}
