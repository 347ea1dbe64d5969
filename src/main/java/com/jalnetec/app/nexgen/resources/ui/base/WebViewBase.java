package com.jalnetec.app.nexgen.resources.ui.base;

/** Shows the engine's web content dialogs (a message with a score and buttons). */
public abstract class WebViewBase {

    public abstract void setListener(ViewReadyCallback callback);

    public abstract void showDialog(String content, String score, int defaultButton);
}
