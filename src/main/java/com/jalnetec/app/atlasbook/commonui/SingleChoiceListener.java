package com.jalnetec.app.atlasbook.commonui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/** The location chosen among the "did you mean" list goes back to the screen that asked. */
class SingleChoiceListener implements DialogInterface.OnClickListener {

    private final GeocodeChooseActivity activity;

    SingleChoiceListener(GeocodeChooseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent result = new Intent();
        result.putExtra("geocode_cachekey", activity.getIntent().getIntExtra("geocode_cachekey", -999));
        result.putExtra("geocode_index", which);
        activity.setResult(Activity.RESULT_OK, result);
        dialog.dismiss();
        activity.finish();
    }
}
