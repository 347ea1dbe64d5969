package com.jalnetec.app.atlasbook.search;

/** Starts the next scroll cycle of the text once the wait between cycles is over. */
class ScrollRunnable implements Runnable {
    private final TextViewWithScroll view;

    ScrollRunnable(TextViewWithScroll view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.restartScroll();
    }
}
