/*
 * Click handler that launches ExploreActivity from the activity hosting the main panel fragment,
 * which must be attached so getActivity() can supply the context.
 */
package com.jalnetec.app.nexgen.detail;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.nexgen.search.ExploreActivity;

class ExploreClickListener implements View.OnClickListener {

    final MainPanelFragment panel;

    ExploreClickListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.getActivity().startActivity(new Intent(panel.getActivity(), ExploreActivity.class));
    }
}
