package com.jalnetec.app.atlasbook.commonui;

/** Told whenever a screen of the older app opens (the open screens changed). */
public interface ActivityFinishListener {
    void onStackChanged();
}
