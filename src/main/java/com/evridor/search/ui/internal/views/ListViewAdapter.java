package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * A list adapter whose rows are {@link ListItem}s, each keeping its own view. A row added without
 * a layout of its own takes the adapter's layout; rows made from plain texts show their text in
 * the adapter's text view.
 */
public class ListViewAdapter extends BaseAdapter {

	private final Context context;
	private final int layout;
	private final int textViewId;
	private final List<ListItem> items = new ArrayList<ListItem>();

	/**
	 * @param layout     the layout of a row
	 * @param textViewId the text view of that layout that shows a row's text
	 * @param texts      rows to start with, one per text
	 */
	public ListViewAdapter(Context context, int layout, int textViewId, String... texts) {
		this.context = context;
		this.layout = layout;
		this.textViewId = textViewId;
		if (texts != null) {
			for (String text : texts) {
				ListItem item = new ListItem(context, layout);
				item.setText(textViewId, text);
				items.add(item);
			}
		}
	}

	public Context getContext() {
		return context;
	}

	public void add(ListItem item) {
		if (item.getContentViewId() == null) {
			item.setContentView(layout);
		}
		items.add(item);
		notifyDataSetChanged();
	}

	public void removeAll() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each row keeps its own view, so convertView is not reused.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return items.get(position).getView();
	}
}
