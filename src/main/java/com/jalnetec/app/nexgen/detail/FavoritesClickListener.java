/*
 * Click handler that opens FavoritesActivity from the activity hosting the main panel fragment,
 * which must be attached for getActivity() to supply the context.
 */
package com.jalnetec.app.nexgen.detail;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.nexgen.search.FavoritesActivity;

class FavoritesClickListener implements View.OnClickListener {

    final MainPanelFragment panel;

    FavoritesClickListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.getActivity().startActivity(new Intent(panel.getActivity(), FavoritesActivity.class));
    }
}
