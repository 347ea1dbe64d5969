/*
 * Timer task that scheduleProgressWheel schedules after debounceDelayMs. When it fires, it posts a
 * runnable to the main loop, so the widget call runs there rather than on the timer's thread.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.connector.dispatch.MainLoopPosting;

import java.util.TimerTask;

/**
 * This timed task is delayed to show progress bar
 * 
 */
class SuggestionBoxControl$1 extends TimerTask {

    SuggestionBoxControl$1(SuggestionBoxControl suggestionBoxControl)
    {
        super();
        control = suggestionBoxControl;
    }

    @Override
	public void run()
    {
        MainLoopPosting.getInstance().post(new SuggestionBoxControl$1$1(this));
    }

    final SuggestionBoxControl control;
}
