/*
 * Hosts content in a FrameLayout that holds two stacked, full-size copies of a content layout and
 * reveals or hides them, with optional animators. A caller obtains the next copy from
 * getNextViewForContentLoading, fills it, then calls showView, which switches the visible child to
 * that copy. The first showView call reveals the whole container. hideView conceals it again. The
 * fields shown and contentLoadPending carry state between these calls, so the order (take the next
 * view, then showView) decides whether a switch happens.
 */
package com.evridor.navigation.widget.view.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;

public class SwitchView extends FrameLayout {
    /**
     * Index of the child that showView reveals; getNextViewForContentLoading advances it in a
     * cycle over the children.
     */
    private int currentIndex = 0;

    /** in case of double contentLayout, this flag indicate a new content should be loaded */
    private boolean contentLoadPending = false;
    
    /**
     * When null, children are revealed by a plain visibility change instead of AnimatorHelper.
     */
    private Animator inAnimator;

    private Animator outAnimator;

    /**
     * Whether the container is currently revealed; showView uses it to tell a first reveal from a
     * content switch, and hideView does nothing while it is false.
     */
    private boolean shown = false;

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * A resource id of 0 means the attribute is absent; a lone contentLayout is inflated twice, so
     * there are still two copies to switch between.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.com_evridor_navui_switchview);
        int contentLayoutId = typedArray.getResourceId(
                R.styleable.com_evridor_navui_switchview_contentLayout, 0);
        int altContentLayoutId = typedArray.getResourceId(
                R.styleable.com_evridor_navui_switchview_backContentLayout, 0);
        if (contentLayoutId > 0) {
            if (altContentLayoutId > 0) {
                setContentLayout(contentLayoutId, altContentLayoutId);
            } else {
                setContentLayout(contentLayoutId);
            }
        }

        int inId = typedArray.getResourceId(R.styleable.com_evridor_navui_switchview_animSwitchIn,
                0);
        if (inId > 0) {
            setInAnimator(context, inId);
        }
        int outId = typedArray.getResourceId(R.styleable.com_evridor_navui_switchview_animSwitchOut,
                0);
        if (outId > 0) {
            setOutAnimator(context, outId);
        }
        typedArray.recycle();
    }

    /**
     * Only the child at index is shown (animated if inAnimator is set); every other child is
     * hidden, with outAnimator or by becoming INVISIBLE.
     */
    private void showChildAt(int index) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childToShow = getChildAt(i);
            if (i == index) {
                if (inAnimator != null) {
                    AnimatorHelper.show(childToShow, inAnimator);
                } else {
                    childToShow.setVisibility(View.VISIBLE);
                }
            } else {
                if (outAnimator != null) {
                    AnimatorHelper.hide(childToShow, outAnimator);
                } else {
                    childToShow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Wraps around the children: with two children the index goes 0 to 1, then 1 back to 0. It
     * marks a load as pending so that the next showView switches to the returned view.
     */
    public View getNextViewForContentLoading() {
        contentLoadPending = true;
        ++currentIndex;
        if (currentIndex >= getChildCount()) {
            currentIndex = 0;
        }
        return getChildAt(currentIndex);
    }

    /**
     * Only acts when shown; it animates the first VISIBLE child out together with the container,
     * or just makes the container INVISIBLE.
     */
    public void hideView() {
        if (shown) {
            int v = -1;
            // find the visible view
            for (int i = 0; i < getChildCount(); ++i) {
                if (getChildAt(i).getVisibility() == View.VISIBLE) {
                    v = i;
                    break;
                }
            }
            // If no child is VISIBLE, v stays -1 and getChildAt returns null, so the
            // plain-visibility branch is taken.
            View currentView = getChildAt(v);
            if (outAnimator != null && currentView != null) {
                AnimatorHelper.hide(this, currentView, outAnimator);
            } else {
                this.setVisibility(View.INVISIBLE);
            }
            shown = false;
        }
    }

    public void setContentLayout(int layoutId) {
        setContentLayout(layoutId, layoutId);
    }

    /**
     * Non-positive ids are ignored and leave the current children in place; otherwise any old
     * children are replaced by the two new copies.
     */
    public void setContentLayout(int layout1, int layout2) {
        if (layout1 <= 0 || layout2 <= 0) {
            return;
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        View contentView = LayoutInflater.from(getContext()).inflate(layout1, null);
        addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Inflated copies start INVISIBLE, so nothing appears until showView picks one.
        contentView.setVisibility(View.INVISIBLE);
        // Add another content to switch for animation
        View contentView2 = LayoutInflater.from(getContext()).inflate(layout2, null);
        addView(contentView2, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentView2.setVisibility(View.INVISIBLE);
    }

    public void setInAnimator(Animator inAnimator) {
        this.inAnimator = inAnimator;
    }

    public void setInAnimator(Context context, int resId) {
        Animator inAnimator = AnimatorInflater.loadAnimator(context, resId);
        setInAnimator(inAnimator);
    }
    
    public void setOutAnimator(Animator outAnimator) {
        this.outAnimator = outAnimator;
    }

    public void setOutAnimator(Context context, int resId) {
        Animator outAnimator = AnimatorInflater.loadAnimator(context, resId);
        setOutAnimator(outAnimator);
    }

    /**
     * On the first call it hides all children and reveals the container with the child at
     * currentIndex. Later calls switch children only if getNextViewForContentLoading was called
     * since the last showView.
     */
    public void showView() {
        if (!shown) {
            // this is the first time we show
            int childCount = getChildCount();
            // hide all child views
            for (int i = 0; i < childCount; ++i) {
                getChildAt(i).setVisibility(View.INVISIBLE);
            }

            View viewToShow = getChildAt(currentIndex);
            if (viewToShow != null) {
                AnimatorHelper.show(this, viewToShow, inAnimator);
            }
        } else if (contentLoadPending) {
            // Focus is checked before the switch, because hiding the old child can drop it; focus
            // is then moved forward into the content again.
            boolean requestFocus = getFocusedChild() != null;
            showChildAt(currentIndex);

            if (requestFocus) {
                requestFocus(View.FOCUS_FORWARD);
            }
        }
        shown = true;
        // Clearing the flag makes repeated showView calls without a new load do nothing.
        contentLoadPending = false;
    }
}
