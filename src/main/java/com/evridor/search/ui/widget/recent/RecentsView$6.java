package com.evridor.search.ui.widget.recent;

import android.widget.PopupWindow;

import com.evridor.search.ui.model.Card;

class RecentsView$6 implements PopupWindow.OnDismissListener {
  final RecentsView recentsView;

  RecentsView$6(RecentsView recentsView) {
    this.recentsView = recentsView;
  }

  @Override
  public void onDismiss() {
    // Dismissing without undo commits the removal to the stored list; its REMOVED notice then
    // clears pendingRemoval.
    if ((recentsView.pendingRemoval != null) && (recentsView.pendingRemoval.first != null))
      recentsView.placeList.remove(((Card)recentsView.pendingRemoval.first).getPlace());
  }
}
