/*
 * Turns a tap in a brand or category grid into a selection: it fetches the list item at the tapped
 * position from the grid's adapter and passes its interest to the view's control.
 */
package com.evridor.search.ui.widget.addinterest;

import android.view.View;

import com.evridor.search.ui.internal.views.ExpandableColumnLayout;
import com.evridor.search.ui.internal.views.InterestListItem;

class ItemClickListener implements ExpandableColumnLayout.OnItemClickListener
{
	final AddInterestView view;
	
	ItemClickListener(AddInterestView view)
	{
		this.view = view;
	}
	
	@Override
	public void onItemClick(ExpandableColumnLayout parent, View view, int position, long id)
	{
		InterestListItem item = (InterestListItem) parent.getAdapter().getItem(position);
		this.view.control.onInterestSelected(item.getInterest());
	}
}
