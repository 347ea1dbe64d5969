/*
 * A search box for the add-interest screen that shows matching brand suggestions in a drop-down
 * popup. Each text change asks the control for suggestions. The control's results come back
 * through AddInterestView to showSuggestions, which fills the popup and sizes it to at most
 * maxItems rows. A tap on a row clears the query, hands that row's interest to the control and
 * closes the popup. setControl must be called before the user types or taps, because both paths
 * use control.
 */
package com.evridor.search.ui.widget.addinterest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.BaseSearchBoxView;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.internal.views.ListViewAdapter;
import com.evridor.search.ui.internal.views.popup.ListPopupMenu;
import com.evridor.search.ui.model.Interest;

public class AddInterestSuggestionBox extends BaseSearchBoxView
{
	AddInterestControl control;
	
	/**
	 * Field initializers run after the superclass constructor returns, so getContext and
	 * getResources are usable here.
	 */
	private final int itemHeight = WindowUtils.dip2px(getContext(),
			getResources().getInteger(R.integer.ltk_suk_loction_item_height_offset));

	private final int maxItems = getResources().getInteger(R.integer.ltk_suk_max_height_items);

	public AddInterestSuggestionBox(Context context)
	{
		super(context);
		initSearchBox();
	}

	public AddInterestSuggestionBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initSearchBox();
	}

	private void initSearchBox()
	{
		// The platform search widget's parts are looked up by their fully qualified android id
		// names. If a lookup found nothing, the calls below would throw.
		ImageView btnCancelSearchInput = (ImageView) findViewById(getContext().getResources().getIdentifier(
						"android:id/search_close_btn", null, null));

		// Set new listener as we need to clear the results
		btnCancelSearchInput.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Clear the search criteria
				getSuggestionPopup().dismiss();
				// Clears the text without submitting it.
				AddInterestSuggestionBox.this.setQuery("", false);
				WindowUtils.hideKeyboard(AddInterestSuggestionBox.this.getContext(), getWindowToken());
			}
		});

		TextView searchTextView = (TextView) findViewById(getContext().getResources().getIdentifier(
							"android:id/search_src_text", null, null));
		
		searchTextView.setTextAppearance(getContext(), R.style.ltk_suk_add_interest_suggestion_box_text);
		
		LinearLayout searchPlate = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/search_plate", null, null));
		
		searchPlate.setBackgroundResource(R.drawable.ltk_suk_search_box);
	}
	
	void setControl(AddInterestControl control)
	{
		this.control = control;
	}
	
	void refreshQuery()
	{
        // Re-applies the current text without submitting it; AddInterestView calls this when the
        // keyboard appears.
        this.setQuery(getQuery(), false);
	}
	
	void hideSuggestions()
	{
    	if(getSuggestionPopup().isShowing())
    	{
    		getSuggestionPopup().dismiss();
    	}
	}

	void showSuggestions(Interest[] suggestions)
	{
		// An empty query discards the results, so a search that finishes after the box was cleared
		// shows nothing.
		if(!getQuery().toString().equals("") )
		{
			/* Return and dismiss if null or empty */
	    	if(suggestions == null || suggestions.length == 0)
	    	{
	    		getSuggestionPopup().dismiss();
	    		return;
	    	}
	    	
	    	ListViewAdapter adapter = getSuggestionPopup().getAdapter();
	    	adapter.removeAll();
	    	
	    	for (Interest suggestion : suggestions)
	    	{
	    		InterestListItem item = new InterestListItem(getContext());
	    		item.setInterest(suggestion);
    			adapter.add(item);
	    		// Add text to the list item view
	    		item.setText(R.id.ltk_suk_item_text,
						suggestion.getName());
	    	}

	    	// Show or update the popup menu with filtered data
			// An open popup is closed first so it reopens with the height for the new results.
			hideSuggestions();
			if (!getSuggestionPopup().isShowing())
			{
				// The height is capped at maxItems rows: if maxItems were 5, eight results give a
				// 5-row popup and three results give 3 rows. The x offset centres the popup under
				// the box, for example (1080 - 900) / 2 = 90.
				int size = suggestions.length > maxItems ? maxItems
						: suggestions.length;
				// mSuggestionPopup is already set here, because getSuggestionPopup was called
				// above.
				mSuggestionPopup.setHeight(size * itemHeight);
				getSuggestionPopup().showAsDropDown(
						AddInterestSuggestionBox.this,
						(this.getWidth() - getSuggestionPopup().getWidth()) / 2,
						0);
			}
		}
	}

	@Override
	protected ListPopupMenu getSuggestionPopup()
	{
		// The popup is created once and reused, so later calls return the same instance.
		if (mSuggestionPopup != null)
		{
			return mSuggestionPopup;
		}
		
		mSuggestionPopup = new ListPopupMenu(getContext(),
				R.layout.ltk_suk_searchview_location_item,
				R.id.ltk_suk_item_text);

		mSuggestionPopup.setPopupBackgroundColor(getContext().getResources().getColor(R.color.ltk_suk_dark_gray));
		// The popup is not focusable, so keystrokes stay in the search field while it is open.
		mSuggestionPopup.setFocusable(false);
		mSuggestionPopup.setOutsideTouchable(true);
		
		int margin = WindowUtils.dip2px(getContext(), 60);
		// The popup is 60dp narrower than the screen, and showSuggestions uses this width to
		// centre it.
		mSuggestionPopup.setWidth(WindowUtils.getScreenWidth(getContext()) - margin);
		
		final ListView listView = mSuggestionPopup.getListView();
		// This height is provisional; showSuggestions sets the real one before each show.
		mSuggestionPopup.setHeight(WindowUtils.getDisplayMetrics(getContext()).heightPixels / 2 - this.getHeight());
		listView.setDuplicateParentStateEnabled(true);
		
		GestureDetector.SimpleOnGestureListener gListener = new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				// Taps between or below rows give INVALID_POSITION and are not consumed.
				int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
				if (position == ListView.INVALID_POSITION)
				{
					return false;
				}
				// Clearing the query first means showSuggestions ignores any results that arrive
				// for the old text.
				AddInterestSuggestionBox.this.setQuery("", false);
				InterestListItem item = (InterestListItem) mSuggestionPopup.getAdapter().getItem(position);
				control.onInterestSelected(item.getInterest());
				mSuggestionPopup.dismiss();
				return true;
			}
		};
		final GestureDetector detector = new GestureDetector(getContext(), gListener);
		
		// The detector sees every touch, and only a confirmed single tap counts as a selection.
		listView.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				return detector.onTouchEvent(event);
			}
		});
		
		return mSuggestionPopup;
	}
	
	@Override
	protected void onQueryTextChange(String filter)
    {
		// Every text change, including clearing the box, starts a new suggestion search.
		control.searchSuggestions(filter);
    }

	@Override
	protected void onQuerySubmit(String query) {
		
	}
	
}
