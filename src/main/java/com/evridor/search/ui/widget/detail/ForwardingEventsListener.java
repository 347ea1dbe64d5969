/*
 * Gives every detail page builder one fixed events listener, which relays each callback to
 * whatever listener the DetailView holds when the event happens. The lookup is done per call, so a
 * listener set with setViewlEventsListener after pages were built still gets their events. While
 * no listener is set, every callback does nothing. Each method passes its arguments through
 * unchanged.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.ImageView;

import com.evridor.common.data.CouponOffer;
import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

import java.util.Date;

/**
 * Forwards detail page events to the listener set on the {@link DetailView}, if any.
 */
class ForwardingEventsListener implements DetailViewlEventsListener {
    
    /**
     * The listener is read from here on every call rather than cached, so a later replacement
     * takes effect at once.
     */
    final DetailView detailView;
    
    ForwardingEventsListener(DetailView detailView) {
        this.detailView = detailView;
    }
    
    @Override
    public void onFavoriteIconClick(ImageView favoriteIcon, Card card) {
        // This null check is repeated in each method; callbacks that arrive before a listener is
        // set are dropped, not queued.
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onFavoriteIconClick(favoriteIcon, card);
        }
    }
    
    @Override
    public void onHeaderClick(Card card) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onHeaderClick(card);
        }
    }
    
    @Override
    public void onLocalDealClick(Card card, CouponOffer couponOffer) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onLocalDealClick(card, couponOffer);
        }
    }
    
    /**
     * The theater cards and search time are forwarded as the page supplied them, so the receiver
     * can open the movie with the same context.
     */
    @Override
    public void onMovieClick(EventContent eventContent, Card[] theaters, Date searchTime) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onMovieClick(eventContent, theaters, searchTime);
        }
    }
    
    @Override
    public void onPhoneCallClick(String phoneNumber, Card card) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onPhoneCallClick(phoneNumber, card);
        }
    }
    
    @Override
    public void onPhotoGalleryClick(Card card) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onPhotoGalleryClick(card);
        }
    }
    
    @Override
    public void onReviewsClick(Card card) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onReviewsClick(card);
        }
    }
    
    @Override
    public void onShareClick(View parent, Card card) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onShareClick(parent, card);
        }
    }
    
    /**
     * The movie array and search time travel with the theater card, so the receiver can open that
     * theater's page.
     */
    @Override
    public void onTheaterClick(Card card, EventContent[] movies, Date searchTime) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onTheaterClick(card, movies, searchTime);
        }
    }
    
    @Override
    public void onWebPageUrlClick(String clickingUrl, Card card) {
        if (detailView.eventsListener != null) {
            detailView.eventsListener.onWebPageUrlClick(clickingUrl, card);
        }
    }
}
