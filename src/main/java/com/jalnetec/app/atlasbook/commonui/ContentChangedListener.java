package com.jalnetec.app.atlasbook.commonui;

/** Told when the location chosen in a wizard drop-down changes. */
public interface ContentChangedListener {
    void onContentChanged();
}
