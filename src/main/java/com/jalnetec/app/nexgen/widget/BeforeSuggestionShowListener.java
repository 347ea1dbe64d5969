/*
 * Gates the suggestion box's movie tips and suggestion lists against the app's navigation state,
 * and records each decision on the shared SuggestionBoxWrapper. Each callback first reports the
 * state to the owner. It then either returns false to hold the display back, setting
 * owner.suppressed when a movie tip already occupies the screen, or returns true to let it
 * through.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxWidget.OnBeforeSuggestionShowUpListener;
import com.jalnetec.app.nexgen.search.AppNavigator;

class BeforeSuggestionShowListener implements OnBeforeSuggestionShowUpListener {
    
    final SuggestionBoxWrapper owner;
    
    BeforeSuggestionShowListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onBeforeMovieTipShowUp(ResultDescription resultDesc, ProxMatchContent[] contents) {
        // The state is recorded before any check, so it is updated even when the tip is then
        // suppressed.
        owner.updateSuggestionState(false, true);
        // if movietip is showing or coverview is showing, simply ignore
        if (AppNavigator.getInstance().getNavigationController().isMovieTipShowing()
                || owner.coverView.getVisibility() == View.VISIBLE) {
            owner.suppressed = true;
            return false;
        }
        // A blocked movie tip is suppressed in the same way as one that would overlap the cover
        // view or an open tip.
        if (AppNavigator.getInstance().getNavigationController().isMovieTipBlocked()) {
            owner.suppressed = true;
            return false;
        }
        AppNavigator.getInstance().getNavigationController().showMovieTip();
        return true;
    }

    @Override
    public boolean onBeforeSuggestionShowUp(Suggestion[] suggestions) {
        // The controller is told to show suggestions before the checks run, so this happens even
        // when false is returned.
        AppNavigator.getInstance().getNavigationController().showSuggestions();
        owner.updateSuggestionState(true, false);
        if (AppNavigator.getInstance().getNavigationController().isMovieTipShowing()) {
            owner.suppressed = true;
            return false;
        }
        // A blocked owner declines without marking itself suppressed.
        if (owner.blocked) {
            return false;
        }
        return true;
    }

}
