package com.jalnetec.app.nexgen.widget;

import android.view.View;

import java.util.Date;

import com.evridor.common.data.Location;
import com.evridor.common.data.StaticPOI;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.mapsearch.ui.views.DetailPanel;
import com.jalnetec.app.nexgen.detail.DetailFragment;
import com.jalnetec.app.nexgen.views.DetailViewSlidingLayout;

/**
 * Slides a card's detail panel over the map and tells the footer whether a card is shown and
 * whether its panel is collapsed.
 */
public class DetailController implements DetailState, DetailPanel {
    private final DetailFragment detailFragment;
    private final DetailViewSlidingLayout slidingLayout;
    private final View container;
    private Card card;
    /* what the result detail state sets on the panel */
    private Object content;
    private boolean headerVisible;
    private boolean titleVisible;
    private boolean enabled = true;
    private boolean active;
    private boolean paused;
    private int page;

    public DetailController(DetailFragment fragment, DetailViewSlidingLayout layout, View thumb) {
        this.detailFragment = fragment;
        this.slidingLayout = layout;
        this.container = thumb;
    }

    /** Shows the card's details and opens the panel. */
    public void showCard(Card card) {
        this.card = card;
        detailFragment.showContent(new Card[] {card}, null, 0, null, false);
        detailFragment.showCard(card);
        container.setVisibility(View.VISIBLE);
        slidingLayout.setVisibility(View.VISIBLE);
        slidingLayout.open(true);
    }

    /** Closes the panel; no card is shown afterwards. */
    public void hide() {
        card = null;
        detailFragment.setExpanded(false);
        slidingLayout.setOpen(false);
        slidingLayout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    @Override
    public boolean isCardShown() {
        return card != null && container.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isCardCollapsed() {
        return !detailFragment.isExpanded();
    }

    /* ---- DetailPanel: the panel as the result detail state drives it ---- */

    /** Shows the slots, the one at index first (items null: the panel is emptied). */
    @Override
    public void setItemsWithDates(Object items, Object extra, int index, Date[] dates, int viewMode) {
        content = items != null ? items : extra;
        page = index;
        detailFragment.showContent(items, extra, index, dates, headerVisible);
    }

    @Override
    public void setItems(Object items, Object extra) {
    }

    /** Asks for the card's full details; the answer goes to the listener. */
    @Override
    public void selectCard(Card card, SearchListener listener) {
        this.card = card;
        content = card;
        detailFragment.showPlaceDetail(card, listener);
    }

    @Override
    public void selectCard(Card card) {
        showSelected(card);
    }

    @Override
    public void showLocation(Location location, SearchListener listener) {
        content = location;
        detailFragment.showLocationDetail(location, listener);
    }

    @Override
    public void showPoi(StaticPOI poi, SearchListener listener) {
        content = poi;
        detailFragment.showStaticPoiDetail(poi, listener);
    }

    @Override
    public void showSelected(Card card) {
        this.card = card;
        detailFragment.showCard(card);
    }

    @Override
    public void unselect() {
        card = null;
    }

    /** Opens the panel over the map, or takes it away keeping what it holds. */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            container.setVisibility(View.VISIBLE);
            slidingLayout.setVisibility(View.VISIBLE);
            slidingLayout.open(true);
        } else {
            slidingLayout.setOpen(false);
            slidingLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    @Override
    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        detailFragment.setScrollLocked(!scrollable);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public float getScrollOffset() {
        return detailFragment.getScrollPosition();
    }

    @Override
    public boolean isEmpty() {
        return content == null;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void clear() {
        content = null;
        detailFragment.showContent(null, null, 0, null, false);
    }

    /** The state is left: the panel closes. */
    @Override
    public void reset() {
        content = null;
        hide();
    }
}
