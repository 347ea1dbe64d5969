/*
 * Click handler that launches RecentsActivity from the activity hosting the main panel fragment,
 * using getActivity() as the context.
 */
package com.jalnetec.app.nexgen.detail;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.nexgen.search.RecentsActivity;

class RecentsClickListener implements View.OnClickListener {

    final MainPanelFragment panel;

    RecentsClickListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.getActivity().startActivity(new Intent(panel.getActivity(), RecentsActivity.class));
    }
}
