/*
 * Android frame view that shows the no-GPS layout, fading in and out through the animator helper.
 * The presenter moves it by adding an offset to the top padding captured at init and by switching
 * its frame gravity between top and bottom. Margins are reloaded from resources on each
 * configuration change.
 */
package com.evridor.navigation.widget.view.nogps;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public class NoGpsWidget extends BaseWidget implements NoGpsView {

	private int paddingTop;
	public NoGpsWidget(Context context) {
		super(context);
	}

	public NoGpsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoGpsWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void hide() {
		AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
	}

	@Override
	protected void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.com_evridor_navui_widget_nogps, null);
		addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// Captured once so that position() adds each offset to the original padding rather than
		// stacking them: a base of 8 plus an offset of 40 gives 48, and position(0) restores 8.
		paddingTop = getPaddingTop();
	}

	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Margins are set only when the parent supplies margin-capable layout params; otherwise
		// the change is ignored.
		if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)getLayoutParams();
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nogps_margintop);
			params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_nogps_marginbottom);
		}
	}

	public void position(final int offset) {
		setPadding(this.getPaddingLeft(), paddingTop + offset, this.getPaddingRight(), this.getPaddingBottom());
	}

	public void show() {
		AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
	}

	public void showAtTop(boolean atTop) {
		// Gravity changes apply only with FrameLayout params; any other params leave the placement
		// unchanged.
		if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            if (atTop) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
        }
	}
}
