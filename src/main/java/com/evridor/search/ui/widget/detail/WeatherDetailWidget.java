package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.widget.Widget;

/** The weather detail widget: its control takes the weather, and the widget shows it on refresh. */
public interface WeatherDetailWidget extends Widget {

    @Override
    WeatherDetailControl getControl();

    /** Shows the control's weather again. */
    void refresh();
}
