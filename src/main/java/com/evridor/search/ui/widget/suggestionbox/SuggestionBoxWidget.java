package com.evridor.search.ui.widget.suggestionbox;

import android.view.View.OnFocusChangeListener;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.internal.views.popup.ListPopupMenu;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.Widget;

/**
 * The search box with its suggestion list, as its control ({@link SuggestionBoxControl}) and the
 * embedding app see it.
 */
public interface SuggestionBoxWidget extends Widget {

	void dismissProgressWheel();

	void dismissSuggestionList(boolean animate);

	void setOnBeforeSuggestionShowUpListener(OnBeforeSuggestionShowUpListener listener);

	void setOnQueryTextFocusChangedListener(OnFocusChangeListener listener);

	void setOnSuggestionDismissListener(OnSuggestionDismissListener listener);

	void setOnSuggestionScrollListener(AbsListView.OnScrollListener listener);

	void setOnSuggestionShowUpListener(OnSuggestionShowUpListener listener);

	void setSuggestionDisplayEnabled(boolean enableDisplay);

	void setSuggestionListPositionOffset(int xOffset, int yOffset);

	void setSuggestionListWidth(int width);

	void setSuggestionRequestEnabled(boolean enableRequest);

	void setUseDefaultBackground(boolean useDefaultBg);

	void showProgressWheel();

	void showSuggestionList();

	/** Shows the movie tip row for the movies a query matched. */
	void updateSuggestionList(ResultDescription query, ProxMatchContent[] contents);

	/** Shows the suggestions for the query text. */
	void updateSuggestionList(Suggestion[] listToDisplay, String queryText);

	/**
	 * Asked before the suggestion list or the movie tip is shown; false keeps it hidden.
	 */
	public interface OnBeforeSuggestionShowUpListener {

		boolean onBeforeMovieTipShowUp(ResultDescription query, ProxMatchContent[] contents);

		boolean onBeforeSuggestionShowUp(Suggestion[] suggestions);
	}

	/**
	 * Told when the suggestion list has been dismissed.
	 */
	public interface OnSuggestionDismissListener extends PopupWindow.OnDismissListener {
	}

	/**
	 * Told when the suggestion list has been shown.
	 */
	public interface OnSuggestionShowUpListener extends ListPopupMenu.OnShowUpListener {
	}
}
