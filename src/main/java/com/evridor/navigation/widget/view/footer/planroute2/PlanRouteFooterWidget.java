package com.evridor.navigation.widget.view.footer.planroute2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.footer.rts2.RouteSelectionFooterWidget;

/**
 * The footer of a planned trip: the route selection footer, driven by the same presenter, with
 * its turn list and route options but no Start, as a planned trip has no guidance.
 */
public class PlanRouteFooterWidget extends RouteSelectionFooterWidget {

    public PlanRouteFooterWidget(Context context) {
        super(context);
    }

    public PlanRouteFooterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanRouteFooterWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Each activation starts from the start-button state: here the footer shows no Start. */
    @Override
    public void hideRouteInfo(boolean animation) {
        super.hideRouteInfo(false);
        this.findViewById(R.id.com_evridor_navui_widget_rtsfooter_startbutton).setVisibility(View.GONE);
    }
}
