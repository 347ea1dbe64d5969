/*
 * A header widget built on a ViewPager. Page 0 is the primary item, which shows the current
 * maneuver, and it is followed by one look-ahead item per maneuver in the list. The presenter
 * pushes turn, distance, exit and road names through the update methods. These go to the primary
 * item, and distance and exit also go to the first look-ahead item while the primary is not off
 * route. updateManeuverList rebuilds the pages, and PageChangeListener reports page selections to
 * the presenter and tracks the selected maneuver id. After each layout, RectApplyRunnable updates
 * the map's visible rectangle.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

import java.util.ArrayList;
import java.util.List;

public class NextManeuverWidget2 extends BaseWidget implements NextManeuverView {

    ViewPager viewPager;

    /**
     * Holds NextManeuverItemView objects: index 0 is primaryItem, and index k from 1 up is the
     * look-ahead item for maneuver k-1.
     */
    List items = new ArrayList();

    /**
     * The list last given to updateManeuverList; reset sets it back to null.
     */
    ManeuverList maneuverList;

    NextManeuverPresenter presenter;

    /**
     * -1 means no maneuver is selected; the value is kept across list rebuilds so that the same
     * maneuver can be reselected.
     */
    protected int mSelectedManeuverId = -1;

    private NextManeuverPagerAdapter pagerAdapter;

    private NextManeuverItemView primaryItem;

    /**
     * Set to items.get(1), the look-ahead item for maneuver 0, which mirrors distance and exit
     * updates.
     */
    private NextManeuverItemView secondaryItem;
    /**
     * Maneuver index last reported by PageChangeListener; ScrollDisabledTouchListener snaps back
     * to its page.
     */
    public int manueverIdIndex = -1;

    /**
     * Set by show and cleared by hide; RectApplyRunnable acts only while it is true.
     */
    boolean shown = false;

    /**
     * Records whether the rectangle has been applied since the last hide, so unchanged layouts do
     * not reapply it.
     */
    boolean rectApplied = false;

    public NextManeuverWidget2(Context context) {
        super(context);
    }

    public NextManeuverWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextManeuverWidget2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Falls back to the active route's list when no list was given, without storing it; the result
     * is null when the presenter, its context or the active route is missing.
     */
    final ManeuverList getManeuverList() {
        ManeuverList list = maneuverList;
        if (list == null) {
            if (presenter == null || presenter.getNavuiContext() == null ||
                    presenter.getNavuiContext().getActiveRoute() == null) {
                list = null;
            }
            else {
                list = presenter.getNavuiContext().getActiveRoute().getManeuverList();
            }
        }
        return list;
    }

    @Override
    public void disableViewPagerScroll() {
        viewPager.setOnTouchListener(new ScrollDisabledTouchListener(this));
    }

    @Override
    public void enableViewPagerScroll() {
        viewPager.setOnTouchListener(new ScrollEnabledTouchListener(this));
    }

    @Override
    public boolean hasManeuvers() {
        // Checks only the stored list, not the active-route fallback.
        return maneuverList != null && maneuverList.getNumberOfManeuvers() > 0;
    }

    @Override
    public void hide() {
        AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_flutter_out);
        shown = false;
        rectApplied = false;
    }

    @Override
    protected void initView() {
        Context context = getContext();
        viewPager = new ViewPager(context);
        addView(viewPager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // The primary item exists from the start but becomes a pager page only once
        // updateManeuverList adds it to items.
        primaryItem = new NextManeuverItemView(this, context, 0, false);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        getLayoutParams().height = getResources().getDimensionPixelSize(
                R.dimen.com_evridor_navui_nextmaneuver_nextturn_layout_height);

        // With no pages built yet, only the primary item needs re-inflating.
        if (items == null || items.isEmpty()) {
            primaryItem.onConfigurationChanged(newConfig);
        }
        else {
            for (NextManeuverItemView item: (List<NextManeuverItemView>) items) {
                item.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Posting runs the rectangle update after the current layout pass; changed forces a
        // reapply, and the bottom edge becomes the rectangle's top.
        post(new RectApplyRunnable(this, changed, b, r));
    }

    @Override
    public void reset() {
        maneuverList = null;
        primaryItem.reset();
    }

    @Override
    public void resetToFirstManeuver() {
        viewPager.setCurrentItem(0);
        // Reports -1 to the presenter and clears the selection.
        presenter.maneuverSelected(maneuverList, -1);
        mSelectedManeuverId = -1;
    }

    @Override
    public void setNextManeuverPresenter(NextManeuverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show() {
        AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_flutter_in);
        shown = true;
    }

    @Override
    public void updateManeuverExitNumber(String exitNumber) {
        if (primaryItem != null) {
            primaryItem.updateManeuverExitNumber(exitNumber);
        }
        if (!primaryItem.isOffRoute() && secondaryItem != null) {
            secondaryItem.updateManeuverExitNumber(exitNumber);
        }
    }

    @Override
    public void updateManeuverList(ManeuverList maneuverList) {
        this.maneuverList = maneuverList;
        // The adapter is detached before items is cleared, so the pager never works from a count
        // that no longer matches the list.
        viewPager.setAdapter(null);
        items.clear();

        // For an empty or null list the pager stays without an adapter and items stays empty.
        if (this.maneuverList != null &&
                this.maneuverList.getNumberOfManeuvers() > 0) {
            items.add(primaryItem);
            int selected = -1;
            for (int i = 0; i < this.maneuverList.getNumberOfManeuvers(); i++) {
                items.add(new NextManeuverItemView(this, getContext(), i, true));
                if (this.maneuverList.getManeuver(i).getManeuverID() == mSelectedManeuverId) {
                    // For example, with maneuver ids 10, 11 and 12 and id 11 selected, items gets
                    // 4 entries and selected becomes 2, the page for maneuver 1.
                    selected = i + 1;
                }
            }
            secondaryItem = (NextManeuverItemView) items.get(1);

            pagerAdapter = new NextManeuverPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);

            // When the previous selection is not in the new list, the pager returns to page 0 and
            // the presenter is told the current maneuver is selected.
            if (selected == -1) {
                viewPager.setCurrentItem(0);
                presenter.maneuverSelected(this.maneuverList, NextManeuverPresenter.CURRENT_MANEUVER_INDEX);
            }
            else {
                viewPager.setCurrentItem(selected);
            }
        }
    }

    @Override
    public void updateNextRoadName(String primaryStreet, String secondaryStreet,
            ManeuverCode maneuverCode, boolean isOffRoute) {
        if (primaryItem != null) {
            primaryItem.updateNextRoadName(primaryStreet, secondaryStreet, maneuverCode, isOffRoute);
        }
    }

    @Override
    public void updateNextTurn(String nextTurn, ManeuverCode maneuverCode) {
        if (primaryItem != null) {
            primaryItem.updateNextTurn(nextTurn, maneuverCode);
        }
    }

    @Override
    public void updateNextTurnDis(double distance) {
        if (primaryItem != null) {
            primaryItem.updateNextTurnDis(distance);
        }
        // The first look-ahead item mirrors the distance only while the primary item is not off
        // route; the same rule applies to exit numbers above.
        if (!primaryItem.isOffRoute() && secondaryItem != null) {
            secondaryItem.updateNextTurnDis(distance);
        }
    }

    @Override
    public void updatePedestrianOffRoute() {
        if (primaryItem != null) {
            primaryItem.updatePedestrianOffRoute();
        }
    }

}
