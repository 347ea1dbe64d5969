package com.evridor.search.ui.widget.recent;

class RecentsView$4 implements Runnable {
  final RecentsView recentsView;

  RecentsView$4(RecentsView recentsView) {
    this.recentsView = recentsView;
  }

  @Override
  public void run() {
    // Applies the current orientation once, since onConfigurationChanged fires only on later
    // changes.
    recentsView.onConfigurationChanged(recentsView.getContext().getResources().getConfiguration());
  }
}
