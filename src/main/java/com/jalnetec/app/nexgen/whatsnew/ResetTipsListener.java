/*
 * Positive-button handler for the reset-tips dialog. It re-enables all screen tooltips and
 * tutorial tips in the shared AppSettings, then confirms with a long toast.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalnetec.app.nexgen.location.TooltipType;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.vznavigator.Tablet.R;

class ResetTipsListener implements DialogInterface.OnClickListener {
    final WhatsNewActivity activity;
    final Context context;

    ResetTipsListener(WhatsNewActivity this_, Context ctx) {
        this.activity = this_;
        this.context = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSettings.getInstance().setTooltipEnabled(TooltipType.ALL_SCREEN_TOOLTIPS, true);
        AppSettings.getInstance().setShowTutorialTips(true);
        // The toast uses the context given at construction, which WhatsNewActivity passes as
        // itself.
        Toast.makeText(context, R.string.IDS_RESET_TIPS_CONFIRMATION, Toast.LENGTH_LONG).show();
    }
}
