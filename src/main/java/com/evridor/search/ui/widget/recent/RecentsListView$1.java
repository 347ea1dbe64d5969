package com.evridor.search.ui.widget.recent;

import android.view.View;

import com.evridor.search.ui.model.Card;

class RecentsListView$1 implements View.OnClickListener {
	final RecentsListView listView;
	final View itemView;
	
	RecentsListView$1(RecentsListView listview, View view)
	{
		this.listView = listview;
		this.itemView = view;
	  }

  @Override
  public void onClick(View v)
  {
    // Read from the tag at click time, so a recycled row removes the card it currently shows.
    Card card = (Card)this.itemView.getTag();
    this.listView.removeItem(card, this.itemView);
  }
}
