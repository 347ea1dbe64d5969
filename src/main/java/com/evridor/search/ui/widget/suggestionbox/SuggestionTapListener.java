/*
 * Turns a confirmed single tap on the suggestion list into a query submission. The tap point is
 * mapped to a row, and the keyboard is hidden. For a Suggestion row, its first non-empty line is
 * copied into the query field. The row's tag is then submitted to the control and the popup is
 * dismissed. A row whose tag is not a Suggestion, such as a movie tip row, is submitted without
 * changing the text.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.ListItem;
import com.evridor.search.ui.model.Suggestion;

class SuggestionTapListener extends GestureDetector.SimpleOnGestureListener {
    private final SuggestionBoxView outerView;
    private final ListView listView;

    SuggestionTapListener(SuggestionBoxView outerView, ListView listView) {
        this.outerView = outerView;
        this.listView = listView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
        ListItem item = outerView.mSuggestionPopup.getAdapter().getItem(position);
        if (item != null) {
            WindowUtils.hideKeyboard(outerView.getContext(), outerView.getQueryTextView().getWindowToken());
            // The field stays disabled while the text is replaced, the query is submitted and the
            // popup is dismissed, and it is re-enabled afterwards.
            outerView.getQueryTextView().setEnabled(false);
            Object tagObj = item.getView().getTag();
            if (tagObj instanceof Suggestion) {
                Suggestion sg = (Suggestion) tagObj;
                // Turning requests off around setText stops onQueryTextChange from asking the
                // control for suggestions for the picked text.
                outerView.setSuggestionRequestEnabled(false);
                // Line1 takes precedence over line2, and line2 over line3. If all three are null
                // or empty, the field keeps its current text.
                if (sg.getLine1() != null && !sg.getLine1().equals("")) {
                    outerView.getQueryTextView().setText(sg.getLine1());
                } else if (sg.getLine2()!= null && !sg.getLine2().equals("")) {
                    outerView.getQueryTextView().setText(sg.getLine2());
                } else if (sg.getLine3() != null && !sg.getLine3().equals("")) {
                    outerView.getQueryTextView().setText(sg.getLine3());
                }
                outerView.setSuggestionRequestEnabled(true);
            }
            outerView.control.submitQuery(tagObj);
            outerView.dismissSuggestionList();
            outerView.getQueryTextView().setEnabled(true);
        }
        // The tap is always reported as consumed, even when no row was under it.
        return true;
    }
}
