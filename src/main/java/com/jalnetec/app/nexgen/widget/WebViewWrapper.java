/*
 * Shows message dialogs on the current top activity, one at a time. dialogShowing is set here and
 * cleared by DialogDismissListener when the dialog closes. That listener then calls the
 * ViewReadyCallback given to setListener.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.Context;

import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.resources.ui.base.ViewReadyCallback;
import com.jalnetec.app.nexgen.resources.ui.base.WebViewBase;
import com.jalnetec.app.nexgen.views.MessageDialog;

public class WebViewWrapper extends WebViewBase {

    private static final String TAG = "WebViewWrapper";
    /**
     * Package-private so DialogDismissListener can notify it; it may be null, which that listener
     * checks.
     */
    ViewReadyCallback listener;
    private Context context;
    boolean dialogShowing;

    public WebViewWrapper(final Context appContext) {
        context = appContext;
    }

    @Override
    public void setListener(final ViewReadyCallback callback) {
        listener = callback;
    }

    @Override
    public void showDialog(final String content, final String score, final int defaultButton) {
        // A call made while a dialog is open is dropped, not queued.
        if (!dialogShowing) {
            dialogShowing = true;
            MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), content);
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.show();
            dialog.display(score, defaultButton);
        }
    }
}
