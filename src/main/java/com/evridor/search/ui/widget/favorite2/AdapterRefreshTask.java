/*
 * Posted after a location fix, it asks the favorites list adapter to redraw its rows, and does
 * nothing while the list or its adapter is still null.
 */
package com.evridor.search.ui.widget.favorite2;

class AdapterRefreshTask implements Runnable {

	AdapterRefreshTask(LocationCallback locationCallback) {
		owner = locationCallback;
	}

	public void run() {
		if (owner.favoritesView.listView != null
				&& owner.favoritesView.listView.getListAdapter() != null) {
			owner.favoritesView.listView.getListAdapter().notifyDataSetChanged();
		}
	}

	final LocationCallback owner;
}
