package com.jalnetec.app.nexgen.mapsearch.ui.views;

/** Card changes waiting to be shown; the result list flushes them before anything else. */
public interface CardPager {
    int count();

    void flush();
}
