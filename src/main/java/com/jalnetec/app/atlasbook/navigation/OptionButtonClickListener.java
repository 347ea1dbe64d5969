package com.jalnetec.app.atlasbook.navigation;

import android.content.Intent;
import android.view.View;

/** The route options row opens the route options; the trip plan reads the result. */
class OptionButtonClickListener implements View.OnClickListener {
    private final PlanTripActivity activity;

    OptionButtonClickListener(PlanTripActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, RouteOptionActivity.class),
                PlanTripActivity.REQUEST_ROUTE_OPTIONS);
    }
}
