package com.evridor.navigation.widget.view.footer.planroute2;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.footer.rts2.RouteSelectionFooterWidget;

/**
 * The footer of a planned trip: the route selection footer, driven by the same presenter.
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
}
