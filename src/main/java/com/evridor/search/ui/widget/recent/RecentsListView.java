/*
 * Draggable list of recent cards owned by a RecentsView, whose edit mode, pending removal, undo
 * popup, control and location fields it reads and writes directly. Each row is bound with address
 * lines, distance, a delete button and a top margin. While a row is dragged, a swipe-to-go or
 * swipe-to-delete hint is shown. Taps go to the control unless edit mode is on, and swipe-to-go
 * always goes to the control. A removal stores the card and position as pending and opens the undo
 * popup.
 */
package com.evridor.search.ui.widget.recent;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;

class RecentsListView extends DragableListView
{

	public RecentsListView(RecentsView recentsView, Context t, int touchableViewId)
	{
		super(t);
		this.recentsView = recentsView;
		this.setTouchableViewId(touchableViewId);
	}

	private View createItemView(Card card, ViewGroup parent)
	{
		View v = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_recents_list_item, parent, false);

		v.setLongClickable(true);

		return v;

	}

	private void bindDeleteButton(View itemView)
	{
		ImageView deleteButton = (ImageView) itemView.findViewById(R.id.ltk_suk_btn_delete);
		// The delete button follows edit mode at bind time; RecentsView notifies the adapter after
		// toggling edit mode so rows are rebound and the button updates.
		if (recentsView.editMode)
		{
			deleteButton.setVisibility(View.VISIBLE);
		}
		else
		{
			deleteButton.setVisibility(View.GONE);
		}

		// The listener reads the card from the row's tag at click time, so a recycled row deletes
		// the card it currently shows.
		deleteButton.setOnClickListener(new DeleteClickListener(this, itemView));
	}

	protected void showUndoPopup(Card card, int position)
	{
		// The card and its index are kept so the undo click can reinsert it at the same position;
		// the popup's dismiss handler later removes it from the place list for good.
		recentsView.pendingRemoval = new Pair(card, position);
		recentsView.undoPopup.show(recentsView.recentsList);
	}

	@Override
	protected void onDraggingEnd(View listItem)
	{
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_togo, View.GONE);
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_to_del, View.GONE);
	}

	@Override
	protected void onDraggingLeft(View listItem)
	{
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_togo, View.GONE);
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_to_del, View.VISIBLE);
	}

	@Override
	protected void onDraggingRight(View listItem)
	{
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_togo, View.VISIBLE);
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_to_del, View.GONE);
	}

	@Override
	protected View onGetItemView(int position, final Card card, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = createItemView(card, parent);
		}

		// DeleteClickListener reads this tag back to know which card to remove.
		convertView.setTag(card);
		bindDeleteButton(convertView);
		// Indices 0 to 2 are read, so the array needs at least three entries; View.GONE is passed
		// as the visibility to use for an empty line.
		String[] addressTextInfo = ViewUtils.getAddressTextInfo(card);
		ViewUtils.setText(R.id.ltk_suk_item_line1, convertView, addressTextInfo[0], View.GONE);
		ViewUtils.setText(R.id.ltk_suk_item_line2, convertView, addressTextInfo[1], View.GONE);
		ViewUtils.setText(R.id.ltk_suk_item_line3, convertView, addressTextInfo[2], View.GONE);
		ViewUtils.setText((TextView) convertView.findViewById(R.id.ltk_suk_item_distance),
				card.getFormattedDistance(recentsView.ltkContext, recentsView.locationProvider, getContext()), View.GONE);

		 LinearLayout container = (LinearLayout) convertView.findViewById(R.id.ltk_suk_list_item);
		 int padding = 0;
		 int paddingTop = (int)recentsView.context.getResources().getDimension(R.dimen.ltk_suk_mainpanel_header_margin_bottom);
		 int paddingAll = (int)recentsView.context.getResources().getDimension(R.dimen.ltk_suk_mainpanel_list_divider);
		 // Row spacing replaces the list divider, which RecentsView sets to null with zero height:
		 // position 0 takes the header margin dimension, and position 3, like every later row,
		 // takes the divider dimension.
		 padding = position == 0 ? paddingTop : paddingAll;
		 RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
		 lp.setMargins(0, padding, 0, 0);
		 container.setLayoutParams(lp);

		return convertView;
	}

	@Override
	protected void onItemRemoved(Object removedItem, int position)
	{
		Card card = (Card) removedItem;

		showUndoPopup(card, position);
	}

	@Override
	protected void onSingleTapUp(Card card)
	{
		// Taps in edit mode are ignored, so editing never triggers a selection or detail search.
		if (!recentsView.editMode)
		{
			recentsView.control.handleRecentSelected(card);
		}
	}

	@Override
	protected void onSwipeTogo(Card card)
	{
		recentsView.control.onSwipeTogo(card);
	}

	final RecentsView recentsView;

	static class DeleteClickListener implements View.OnClickListener {
		final RecentsListView listView;
		final View itemView;
	
		DeleteClickListener(RecentsListView listview, View view)
		{
			this.listView = listview;
			this.itemView = view;
		  }

	  @Override
	  public void onClick(View v)
	  {
	    // The tag was set to the row's card in onGetItemView.
	    Card card = (Card)this.itemView.getTag();
	    this.listView.removeItem(card, this.itemView);
	  }
	}
}
