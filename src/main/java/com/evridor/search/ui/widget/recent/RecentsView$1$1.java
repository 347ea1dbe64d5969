package com.evridor.search.ui.widget.recent;

class RecentsView$1$1 implements Runnable {
  final RecentsView$1 locationListener;

  RecentsView$1$1(RecentsView$1 locationListener) {
    this.locationListener = locationListener;
  }

  @Override
  public void run() {
    // updateLocation runs before recentsList is created in initialize, so a fix can arrive first.
    if ((locationListener.recentsView.recentsList != null) && (locationListener.recentsView.recentsList.getListAdapter() != null))
      locationListener.recentsView.recentsList.getListAdapter().notifyDataSetChanged();
  }
}
