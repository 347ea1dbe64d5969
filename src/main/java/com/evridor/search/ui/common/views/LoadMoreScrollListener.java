/*
 * Runs the list's load-more step once each time the last row scrolls into view, using flags it
 * shares with SUKListView.
 */
package com.evridor.search.ui.common.views;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final SUKListView listView;

	LoadMoreScrollListener(SUKListView listView) {
		this.listView = listView;

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (totalItemCount != 0) {
			if (listView.loadingMoreIndicatorEnabled
					&& listView.scrollState != SCROLL_STATE_IDLE - 1) {
				int scrollOffset = firstVisibleItem + visibleItemCount;
				if (scrollOffset == totalItemCount && !listView.overScrolled) {
					listView.onOverScrollDown();
					listView.overScrolled = true;
				} else if (scrollOffset < totalItemCount) {
					listView.overScrolled = false;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listView.scrollState = scrollState;
	}

}
