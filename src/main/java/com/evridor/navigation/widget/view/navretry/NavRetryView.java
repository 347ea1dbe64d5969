package com.evridor.navigation.widget.view.navretry;

import com.evridor.navigation.widget.view.Widget;

/**
 * Package-private, so only this package's widget and presenter see the retry calls.
 */
interface NavRetryView extends Widget {

    /**
     * Sets the presenter for this view.
     * 
     * @param presenter
     *            {@link NavRetryPresenter} to set.
     */
    public void setNavRetryPresenter(NavRetryPresenter presenter);

    /**
     * Shows the countdown Navigation Retry alert message.
     */
    public void showCountdownRetry();

}
