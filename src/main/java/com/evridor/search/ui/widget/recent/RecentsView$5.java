package com.evridor.search.ui.widget.recent;

import android.view.View;

class RecentsView$5 implements View.OnClickListener {
  final RecentsView recentsView;

  RecentsView$5(RecentsView recentsView) {
    this.recentsView = recentsView;
  }

  @Override
  public void onClick(View v) {
    if (recentsView.pendingRemoval != null) {
      // Reinserts at the former position and clears pendingRemoval before dismissing, so the
      // dismiss listener deletes nothing.
      recentsView.recentsList.getListAdapter().insert(recentsView.pendingRemoval.first, ((Integer)recentsView.pendingRemoval.second).intValue());
      recentsView.pendingRemoval = null;
      recentsView.hideUnDoButton();
    }
  }
}
