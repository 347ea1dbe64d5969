/*
 * Maps pager pages to maneuver selections: page p stands for maneuver p-1, and page 0 is the
 * current maneuver.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final NextManeuverWidget2 widget;

    PageChangeListener(NextManeuverWidget2 nextManeuverWidget2) {
        widget = nextManeuverWidget2;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, page 3 gives maneuver 2. It is reported only when its id differs from the
        // selected one, but indexes 0 and -1 are always reported.
        int i = position - 1;
        if (widget.maneuverList != null && widget.maneuverList.getNumberOfManeuvers() > i) {
            if (i <= 0 || widget.mSelectedManeuverId != widget.maneuverList.getManeuver(i)
                    .getManeuverID()) {
                widget.presenter.maneuverSelected(widget.maneuverList, i);
                widget.manueverIdIndex = i;
            }
            widget.mSelectedManeuverId = widget.maneuverList.getManeuver(i < 0 ? 0 : i)
                    .getManeuverID();
            // On page 0 the selected id is first set to maneuver 0's id, then resetToFirstManeuver
            // reports -1 again and clears the selection to -1.
            if (i < 0) {
                widget.resetToFirstManeuver();
                return;
            }
        }
    }
}
