package com.evridor.navigation.widget.view.footer.arrival;

import com.evridor.navigation.widget.view.Widget;

/**
 * The footer shown on arrival, with the end-trip and menu buttons.
 */
interface ArrivalFooterView extends Widget {
    void setStartingNavFooterPresenter(ArrivalFooterPresenter presenter);

    void handleMenuKey();
}
