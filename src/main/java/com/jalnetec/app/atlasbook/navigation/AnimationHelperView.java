/*
 * ViewAnimator that slides between two reusable pages to animate moves from one view to another.
 * The constructor loads four slide animations and adds two AnimationPage children. onPageOut hands
 * the outgoing view to the page now shown and onPageIn hands the incoming view to the other page.
 * transitionForward or transitionBackward then calls showNext to slide to that page. With only two
 * children, showNext always flips to the other page, so the in and out calls must come before the
 * transition.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.jalnetec.app.util.log.Logger;
import com.vznavigator.Tablet.R;

public class AnimationHelperView extends ViewAnimator{
	
	private Animation slideInLeft;
	private Animation slideInRight;
	private Animation slideOutLeft;
	private Animation slideOutRight;

	static final int[] pageTintLevels = new int[]{22,55,61};
	static final int[] pageShadeLevels = new int[]{216, 209, 193};
	
	/**
	 * Stored for callers through setViewSwitchListener; this class only keeps it.
	 */
	ViewSwitchListener listener;

	public AnimationHelperView(Context context)
	{
		super(context);

		slideInLeft = AnimationUtils.loadAnimation(context, R.anim.nav_slide_in_left);
		slideInRight = AnimationUtils.loadAnimation(context, R.anim.nav_slide_in_right);
		slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.nav_slide_out_left);
		slideOutRight = AnimationUtils.loadAnimation(context, R.anim.nav_slide_out_right);
		
		// p2 is created before p1 but p1 is added first, so p1 is child 0 and the page shown at
		// the start.
		AnimationPage p2 = new AnimationPage(this, context);
		AnimationPage p1 = new AnimationPage(this, context);
		
		addView(p1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		addView(p2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		
        // Only the two out animations get listeners: sliding out left fires a show listener and
        // sliding out right a hide listener.
        slideOutLeft.setAnimationListener(new ShowAnimationListener(this));
        slideOutRight.setAnimationListener(new HideAnimationListener(this));
        
        setBackgroundColor(Color.BLACK);
		setVisibility(INVISIBLE);

	}

    void onPageIn(View view, boolean switching){
        Logger.debug("ANIM", "IN view:" + view.getClass());
        
        // With two children the page that is not current is the one showNext brings in: if child 0
        // is current index 1 is used, otherwise index 0.
        int idx = (this.getCurrentView() == this.getChildAt(0) ? 1 : 0);
        
        ((AnimationPage)this.getChildAt(idx)).setPageView(view);
    }

    void onPageOut(View view, boolean switching){
        Logger.debug("ANIM", "OUT view:" + view.getClass());

        ((AnimationPage)this.getCurrentView()).setPageView(view);
    }


	/**
	 * Forward uses the right-slide pair and backward the left-slide pair; both call showNext,
	 * since with two pages the next child is always the other one and direction comes only from
	 * the animations.
	 */
	void transitionForward(){
		this.setInAnimation(slideInRight);
		this.setOutAnimation(slideOutRight);
		this.showNext();
	}
	
	void transitionBackward(){
		this.setInAnimation(slideInLeft);
		this.setOutAnimation(slideOutLeft);
		this.showNext();
	}

	void setViewSwitchListener(ViewSwitchListener listener)
	{
		this.listener = listener;
	}
	
}
