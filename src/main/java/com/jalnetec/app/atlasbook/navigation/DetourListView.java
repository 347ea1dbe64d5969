/*
 * Vertical, black-backed screen listing the directions of one trip with a button to navigate it.
 * The constructor builds a title reading current or detour route, a header with both arrows
 * hidden, a direction list that takes the leftover height and a bottom button bound to the trip
 * through NavigateButtonListener. It adds them in that order and then binds the trip so the header
 * and the list both show it.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

public class DetourListView extends LinearLayout {
	private NavigationMainActivity activity;
	private NavigatorHeaderView header;
	private DirectionListView directionList;
	private RelativeLayout buttonContainer;
	/**
	 * Chooses between the current and detour wording of the title.
	 */
	boolean isCurrent;
	
	public DetourListView(NavigationMainActivity context, ITrip trip, boolean isCurrent) {
		super(context);
		this.setBackgroundColor(Color.BLACK);
		this.activity = context;
		this.isCurrent = isCurrent;

		header = new NavigatorHeaderView(activity, (short) 6);
		header.setRightArrowVisible(false);
		header.setLeftArrowVisible(false);
		header.setSecondTextVisible(true);

	    directionList = new DirectionListView(activity, trip, false, true);
	    directionList.setHidden(false);
	    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    // Weight 1 with a WRAP_CONTENT height lets the direction list take the height left between
	    // the header and the button bar.
	    param.weight = 1;
	    directionList.setLayoutParams(param);
	    
	    buttonContainer = new RelativeLayout(activity);
	    LinearLayout.LayoutParams buttonScrollParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		// The bottom margin of 8 and the minimum width of 145 both go through CommonUtils.dipToPx
		// before use.
		buttonScrollParams.setMargins(0, 0, 0, CommonUtils.dipToPx(buttonContainer.getContext(), 8));
		buttonContainer.setLayoutParams(buttonScrollParams);
		buttonContainer.setBackgroundColor(Color.BLACK);
		buttonContainer.setGravity(Gravity.CENTER);
		Button button = new Button(buttonContainer.getContext());
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);        
		button.setText(activity.getString(R.string.IDS_NAVIGATE));
		button.setLayoutParams(buttonParams);
		button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Text size 16 is in scaled pixels, so it follows the user's font size setting.
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		button.setMinWidth(CommonUtils.dipToPx(buttonContainer.getContext(), 145));
		button.setClickable(true);
		button.setOnClickListener(new NavigateButtonListener(this,activity, trip));
		buttonContainer.addView(button);
		
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
        View fakeTitle = View.inflate(context, R.layout.pref_fake_title, null);
        TextView text = (TextView)fakeTitle.findViewById(R.id.pref_fake_title);
        String second = isCurrent ? activity.getString(R.string.IDS_CURRENT) : activity.getString(R.string.IDS_DETOUR);
        text.setText(second + " " + activity.getString(R.string.IDS_ROUTE));
        addView(fakeTitle, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        addView(header);
        addView(directionList);
        addView(buttonContainer);
        // Runs only after every child has been added; calling bindTrip again points the header and
        // the list at another trip.
        bindTrip(trip);

	}
	
	void bindTrip(ITrip trip) {
		header.onTripUpdate(trip);
		directionList.showTrip(trip);
	}

	public void finishNavigation() {
		// Only asks the activity to refresh its view.
		activity.refreshView();
	}
	
	void onResume() {
	}
	
	void onPause() {
	}
}
