/*
 * Click handler that opens AddFavoriteActivity from the activity hosting the main panel;
 * panel.getActivity() supplies the launching context.
 */
package com.jalnetec.app.nexgen.detail;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.nexgen.search.AddFavoriteActivity;

class AddFavoriteClickListener implements View.OnClickListener {

    final MainPanelFragment panel;

    AddFavoriteClickListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.getActivity().startActivity(new Intent(panel.getActivity(), AddFavoriteActivity.class));
    }
}
