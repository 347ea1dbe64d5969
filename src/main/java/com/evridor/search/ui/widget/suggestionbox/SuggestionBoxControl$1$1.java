/*
 * Runnable that the delayed timer task posts to the main loop; when run, it shows the suggestion
 * box's progress wheel through that task's control.
 */
package com.evridor.search.ui.widget.suggestionbox;

class SuggestionBoxControl$1$1
        implements Runnable
{

    SuggestionBoxControl$1$1(SuggestionBoxControl$1 suggestionboxcontrol$1)
    {
        super();
        timerTask = suggestionboxcontrol$1;
    }

    @Override
	public void run()
    {
        timerTask.control.suggestionBoxWidget.showProgressWheel();
    }

    final SuggestionBoxControl$1 timerTask;
}
