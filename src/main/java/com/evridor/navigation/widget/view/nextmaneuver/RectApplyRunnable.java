/*
 * Runs after each layout of the widget. While the widget is shown and visible, it sets the map's
 * visible rectangle to span from the widget's bottom edge down to the container height less the
 * footer bar height. It applies once per show unless the layout changed.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.view.View;

import com.evridor.common.data.Rectangle;
import com.evridor.navigation.ui.R;

class RectApplyRunnable implements Runnable {

    final NextManeuverWidget2 widget;
    final boolean forceShow;
    final int top;
    final int right;

    RectApplyRunnable(NextManeuverWidget2 widget, boolean forceShow, int top, int right) {
        this.widget = widget;
        this.forceShow = forceShow;
        this.top = top;
        this.right = right;
    }

    @Override
    public void run() {
        // forceShow carries onLayout's changed flag, so a changed layout reapplies even after
        // rectApplied is set.
        if (widget.shown && (forceShow || !widget.rectApplied) &&
                widget.getVisibility() == View.VISIBLE) {
            widget.rectApplied = true;
            Rectangle rect = widget.presenter.getNavuiContext().getMapVisibleRect();
            int footerHeight = widget.presenter.getNavuiContext().getContext().getResources()
                    .getDimensionPixelSize(R.dimen.com_evridor_navui_footer_bar_height1);
            int bottom =
                    widget.presenter.getNavuiContext().getWidgetContainer().getHeight() - footerHeight;

            // For example, widget bottom 200, right 1080, container 1920 and footer 120 give 0,
            // 200, 1080, 1800.
            rect.set(0, this.top, this.right, bottom);
        }
    }

}
