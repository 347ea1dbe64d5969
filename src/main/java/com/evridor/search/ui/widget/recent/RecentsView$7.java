package com.evridor.search.ui.widget.recent;

import android.widget.AbsListView;

import com.evridor.search.ui.internal.utils.WindowUtils;

class RecentsView$7 implements AbsListView.OnScrollListener {
  final RecentsView recentsView;

  RecentsView$7(RecentsView recentsView) {
    this.recentsView = recentsView;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Every scroll state change, including the start of a drag, hides the soft keyboard.
    WindowUtils.hideKeyboard(recentsView.getContext(), recentsView.getWindowToken());
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }
}
