package com.evridor.navigation.widget.view.alert;

import com.evridor.navigation.widget.view.Widget;

/**
 * The Interface AlertView shows alert message.
 */
interface AlertView extends Widget {
    /**
     * Sets the presenter of the view.
     *
     * @param presenter the presenter
     */
    void setAlertPresenter(AlertPresenter presenter);

    /**
     * Sets the message text.
     *
     * @param text the text
     */
    void loadText(String text);
}
