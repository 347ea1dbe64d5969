package com.jalnetec.app.atlasbook.navigation;

/** Paging through the maneuvers: while some are still to come, the view asks for them. */
class ManeuverScrollListener implements FullScreenHorizontalScrollView.OnScrollListener {

    private final ManeuverDetailView view;

    ManeuverScrollListener(ManeuverDetailView view) {
        this.view = view;
    }

    public void onScroll() {
        view.showDownloading();
    }
}
