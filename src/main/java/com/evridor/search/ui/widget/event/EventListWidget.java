package com.evridor.search.ui.widget.event;

import com.evridor.search.ui.widget.Widget;

/** The event list widget: a view whose control the caller takes once it is initialized. */
public interface EventListWidget extends Widget {

    @Override
    EventListControl getControl();
}
