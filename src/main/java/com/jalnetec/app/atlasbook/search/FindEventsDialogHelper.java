package com.jalnetec.app.atlasbook.search;

/** The events screen's search in progress: found summaries open in the event summary list. */
class FindEventsDialogHelper extends SearchAnswer {
    FindEventsDialogHelper(FindEventsView screen) {
        super(screen, EventSummaryResultList.class);
    }
}
