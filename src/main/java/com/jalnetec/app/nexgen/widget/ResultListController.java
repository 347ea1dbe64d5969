package com.jalnetec.app.nexgen.widget;

import android.view.View;
import android.widget.FrameLayout;

import com.jalnetec.app.nexgen.detail.ResultListFragment;
import com.jalnetec.app.nexgen.mapsearch.ui.views.RouteOverlay;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;

/**
 * Shows and hides the result list (search results or the category list) over the map, and keeps
 * the footer in step with it.
 */
public class ResultListController implements MainViewController, RouteOverlay, View.OnClickListener {
    private final ResultListFragment resultListFragment;
    private final FrameLayout container;
    private final View listButton;
    private FooterView footer;
    private boolean listShown = false;
    private boolean categoryShown = false;
    /* what the map view states set on the list */
    private boolean multiple;
    private String headerText;
    private boolean headerShown;
    private int selectedIndex = -1;
    private boolean scrollEnabled = true;
    private boolean focused;
    private boolean animated;
    private boolean highlighted;

    public ResultListController(ResultListFragment fragment, FrameLayout container, View listButton) {
        this.resultListFragment = fragment;
        this.container = container;
        this.listButton = listButton;
        if (listButton != null) {
            listButton.setOnClickListener(this);
        }
    }

    @Override
    public void setFooter(FooterView footer) {
        this.footer = footer;
    }

    /** Shows the search results, expanded. */
    public void show() {
        listShown = true;
        categoryShown = false;
        container.setVisibility(View.VISIBLE);
        setExpanded(true);
    }

    /** Shows the category list. */
    public void showCategories(boolean expand) {
        categoryShown = true;
        listShown = false;
        container.setVisibility(View.VISIBLE);
        setExpanded(expand);
    }

    @Override
    public void showResults(com.evridor.common.LTKRequest request,
            com.evridor.search.singlesearch.SingleSearchInformation info, Object[] results) {
        resultListFragment.handleSearchResults(request, info, results);
    }

    public void hide() {
        listShown = false;
        categoryShown = false;
        resultListFragment.setDrawerOpen(false);
        container.setVisibility(View.GONE);
        if (listButton != null) {
            listButton.setVisibility(View.GONE);
        }
        updateFooter();
    }

    /** Opens the list over the map, or folds it away leaving the list button to open it again. */
    public void setExpanded(boolean expanded) {
        resultListFragment.setDrawerOpen(expanded);
        if (listButton != null) {
            listButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
        updateFooter();
    }

    /** Whether search results stand on the main screen, open or folded away. */
    public boolean isResultListShown() {
        return listShown;
    }

    /** Whether the results are open over the map. */
    @Override
    public boolean isListShown() {
        return listShown && resultListFragment.isDrawerOpen();
    }

    public boolean isCategoryShown() {
        return categoryShown;
    }

    /** Go-to is offered only while no category list stands over the map. */
    @Override
    public boolean isGotoDisabled() {
        return categoryShown;
    }

    @Override
    public void showMap(boolean showMap) {
        setExpanded(!showMap);
    }

    @Override
    public void onClick(View v) {
        if (v == listButton) {
            setExpanded(true);
        }
    }

    private void updateFooter() {
        if (footer != null) {
            footer.updateFooter();
        }
    }

    /* ---- RouteOverlay: the list as the map view states drive it ---- */

    /** Puts the search's results in the list and shows it. */
    @Override
    public void setItems(com.evridor.common.LTKRequest request,
            com.evridor.search.singlesearch.SingleSearchInformation info, Object[] slots) {
        showResults(request, info, slots);
        show();
    }

    @Override
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    @Override
    public void setHeaderText(String text) {
        headerText = text;
    }

    @Override
    public void setHeaderShown(boolean shown) {
        headerShown = shown;
    }

    @Override
    public boolean isShowingDetail() {
        return false;
    }

    @Override
    public boolean hasSelection() {
        return selectedIndex >= 0;
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void clearSelection() {
        selectedIndex = -1;
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public void setAnimated(boolean animated, boolean expanded) {
        this.animated = animated;
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void setOptions(boolean first, boolean second) {
    }

    /** The list leaves the screen (a detail or the trip takes its place, or the search ended). */
    @Override
    public void close() {
        hide();
    }

    @Override
    public void refresh() {
        updateFooter();
    }
}
