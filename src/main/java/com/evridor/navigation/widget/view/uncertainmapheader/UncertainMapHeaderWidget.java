/*
 * Android view that displays one road name supplied by the uncertain map header presenter.
 * initView inflates the layout and looks up the text view that loadMajorRoadName later fills. show
 * and hide run the flutter-in and flutter-out animators through AnimatorHelper.
 */
package com.evridor.navigation.widget.view.uncertainmapheader;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

/**
 * Shows the major road name of the active route.
 * 
 */

public class UncertainMapHeaderWidget extends BaseWidget implements UncertainMapHeaderView {
	private TextView majorRoadNameView;

	public UncertainMapHeaderWidget(Context context) {
		super(context);
	}

	public UncertainMapHeaderWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UncertainMapHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void hide() {
		AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
	}

	@Override
	protected void initView() {
		// Inflated without a parent, then added as a child that fills this frame, so it follows
		// the widget's own size.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_uncertainmapheader_1, null);
		addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		majorRoadNameView = (TextView) findViewById(R.id.com_evridor_navui_widget_uncertainmapheader_majorroad_name);
	}

	@Override
	public void loadMajorRoadName(String majorRoadName) {
		majorRoadNameView.setText(majorRoadName);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		android.view.ViewGroup.LayoutParams params = getLayoutParams();
		// The height is read again from resources after a configuration change because the
		// dimension can differ per configuration; only the layout params object is updated here.
		params.height = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_uncertainmap_height);
	}

	@Override
	public void show() {
		AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
	}
}
