package com.evridor.search.ui.widget.bubble;

import com.evridor.search.ui.widget.Widget;

/** The bubble shown over a pin: one card, its distance and a Go button. */
public interface BubbleWidget extends Widget {

    @Override
    BubbleController getControl();

    /** Shows the control's card again. */
    void refresh();

    void setBubbleViewListener(BubbleViewListener listener);

    void setDistanceVisible(boolean visible);
}
