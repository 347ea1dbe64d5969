package com.jalnetec.app.atlasbook.search;

import android.os.Handler;

/** The detail page's UI thread queue, where its photo, details and more-results tasks run. */
class UiHandler extends Handler {
    UiHandler(DetailViewActivity detail) {
        super(detail.getMainLooper());
    }
}
