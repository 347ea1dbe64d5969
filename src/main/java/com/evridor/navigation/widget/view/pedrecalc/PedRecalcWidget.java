/*
 * Tappable Android view for pedestrian off-route recalculation. It inflates its layout and fades
 * in and out through the animator helper. When a touch finishes, it hides itself and asks the
 * presenter given to setNavRetryPresenter to send the recalculation event.
 */
package com.evridor.navigation.widget.view.pedrecalc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

/**
 * This class is responsible for displaying the pedestrian re-calculation widget.
 * 
 */
public class PedRecalcWidget extends BaseWidget implements PedRecalcView {
	
	PedRecalcPresenter navRetryPresenter;
	
	public PedRecalcWidget(Context context) {
		super(context);
	}

	public PedRecalcWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PedRecalcWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void hide() {
		AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);
	}

	@Override
	protected void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.com_evridor_navui_widget_pedrecalc, null);
		addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The presenter must be set before the first tap, since the listener calls it directly.
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acting only on ACTION_UP sends one request per tap, and returning true consumes
				// every touch event so the whole gesture comes to this listener.
				if (event.getActionMasked() == MotionEvent.ACTION_UP) {
					hide();
					navRetryPresenter.requestOffrouteRecalc();
				}
				return true;
			}
		});
	}

	public void setNavRetryPresenter(PedRecalcPresenter navRetryPresenter) {
		this.navRetryPresenter = navRetryPresenter;
	}

	public void show() {
		AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
	}

}
