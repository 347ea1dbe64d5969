/*
 * Hosts the add-interest screen: two expandable column grids of brands and categories loaded from
 * the control, plus a suggestion search box. The constructors create no content. initialize builds
 * the control, inflates the layout, fills both grids and then connects the control's search
 * results to the search box. onMeasure watches for large height changes and tells the search box
 * when the soft keyboard appears or disappears, so it can refresh or hide suggestions. Taps in
 * either grid go through ItemClickListener to the control.
 */
package com.evridor.search.ui.widget.addinterest;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.ExpandableColumnLayout;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.internal.views.ListViewAdapter;
import com.evridor.search.ui.model.Interest;

import java.util.ArrayList;
import java.util.List;

public class AddInterestView extends FrameLayout
{
	/**
	 * These values equal the "type" strings that AddInterestControl reads from the JSON asset and
	 * assigns, and items are sorted into grids by them.
	 */
	static final String BRAND = "brand";
	static final String CATEGORY = "categorie";
	static final String BOOKMARK = "bookmark";
	
    AddInterestSuggestionBox searchBox;
	AddInterestControl control;
    private ExpandableColumnLayout brandsLayout;
	private ExpandableColumnLayout categoriesLayout;
    private List<InterestListItem> brandItems;
	private List<InterestListItem> categoryItems;
	
	private KeyboardListener keyboardListener;
	
	
	public AddInterestView(Context context)
	{
		super(context);
	}
	
	public AddInterestView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
    }

	public AddInterestView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
    }
	
	private void setupColumnLayout(ExpandableColumnLayout columnLayout, final String type)
	{
		int landscapeNumColumns = 3;
		int protraitNumColumns = 2;
		
		int orientation = getResources().getConfiguration().orientation;
		// Portrait uses 2 columns, and any other orientation uses 3. The count is fixed when the
		// grid is set up.
		int numColumns = (orientation == Configuration.ORIENTATION_PORTRAIT) ? protraitNumColumns : landscapeNumColumns;
			
		columnLayout.setColumnNum(numColumns);
		columnLayout.setHorizontalMargin(10);
		columnLayout.setAdapter(buildAdapter(type));
		columnLayout.setCollapseState(6);
		columnLayout.setOnItemClickListener(new ItemClickListener(this));
		columnLayout.setExpanderLayout(R.layout.ltk_suk_category_expander, R.id.ltk_suk_expand, R.id.ltk_suk_collapse);
	}
	
	/**
	 * Items of any other type, such as bookmarks, go into neither list and are not shown.
	 */
	private void splitItems(InterestListItem[] interestItems)
	{
		categoryItems = new ArrayList<InterestListItem>();
		brandItems = new ArrayList<InterestListItem>();
		
		for(InterestListItem item: interestItems)
		{
			String type = item.getInterest().getType();
			if(BRAND.equals(type))
			{
				brandItems.add(item);
			}
			else if(CATEGORY.equals(type))
			{
				categoryItems.add(item);
			}
		}
	}
	
	/**
	 * The split must come before setupColumnLayout, because buildAdapter reads brandItems and
	 * categoryItems.
	 */
	private void populateItems()
	{
		InterestListItem[] items = control.getInterestItems();
		splitItems(items);
		
    	setupColumnLayout(brandsLayout, BRAND);
    	setupColumnLayout(categoriesLayout, CATEGORY);
	}
	
	private View onCreateView()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
		// The layout is inflated without a parent; initialize attaches the result with addView.
		View addInterestView = inflater.inflate(R.layout.ltk_suk_add_interest_view, null);
		
    	brandsLayout = (ExpandableColumnLayout)addInterestView.findViewById(R.id.ltk_suk_brands_gridview);
    	categoriesLayout = (ExpandableColumnLayout)addInterestView.findViewById(R.id.ltk_suk_categories_gridview);
    	searchBox = (AddInterestSuggestionBox)addInterestView.findViewById(R.id.ltk_suk_search_box_view);
    	// control is already set here, because initialize creates it before calling onCreateView.
    	searchBox.setControl(control);
		populateItems();
		
		setKeyboardListener(new KeyboardListener()
		{
			@Override
			public void onKeyboardShown()
			{
				searchBox.refreshQuery();
			}

			@Override
			public void onKeyboardHidden()
			{
				searchBox.hideSuggestions();		
			}
		});
		return addInterestView;
	}
	
	/**
	 * type is compared by reference, so it must be the BRAND or CATEGORY constant itself; any
	 * other string yields an empty adapter.
	 */
	private ListViewAdapter buildAdapter(final String type)
	{
    	final ListViewAdapter adapter = new ListViewAdapter(getContext(), R.layout.ltk_suk_category_item, R.id.ltk_suk_category_item_text);
    	if(type == BRAND)
    	{
    		for(InterestListItem brandItem: brandItems)
    		{
    			adapter.add(brandItem);
    		}
    	}
    	else if(type == CATEGORY)
    	{
    		for(InterestListItem categoryItem: categoryItems)
    		{
    			adapter.add(categoryItem);
    		}
    	}
		return adapter;
	}
	
	final void setKeyboardListener(KeyboardListener listener)
	{
		this.keyboardListener = listener;
	}
	
	void showSuggestions(Interest[] suggestions)
	{
		searchBox.showSuggestions(suggestions);
	}
	
	public AddInterestControl getControl() {
		return control;
	}

	public void initialize(LTKContext ltkContext, LocationProvider lp)
	{
		// The order matters: onCreateView needs control, and the result listener is wired after
		// the views exist so that results have a search box to go to.
		this.control = new AddInterestControl(getContext(), ltkContext, lp);
		addView(onCreateView());
		control.setResultListener(new InterestsCallback()
		{
			@Override
			public void onInterestsFound(Interest[] interest)
			{
				showSuggestions(interest);
			}
		});
	}
	
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// A large drop in the available height is taken as the soft keyboard being shown
		if(keyboardListener != null)
		{		
			int newHeight = MeasureSpec.getSize(heightMeasureSpec);
			// This is read before super.onMeasure, so it holds the height from the previous
			// measure pass.
			int initialHeight = this.getMeasuredHeight();
			
			int diff = Math.abs(newHeight - initialHeight);
			
			// A shrink larger than a third of the screen counts as the keyboard appearing. For
			// example, on a 1920px screen the threshold is 640, so a drop from 1800 to 1000 (800)
			// counts. A growth larger than the same threshold reports the keyboard as hidden.
			if(initialHeight > newHeight && diff > WindowUtils.getScreenHeight(getContext()) / 3)
			{
				keyboardListener.onKeyboardShown();
			}
			else if(newHeight > initialHeight && diff > WindowUtils.getScreenHeight(getContext()) / 3)
			{
				keyboardListener.onKeyboardHidden();
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
