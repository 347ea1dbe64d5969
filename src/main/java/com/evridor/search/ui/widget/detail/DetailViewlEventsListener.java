package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.ImageView;

import com.evridor.common.data.CouponOffer;
import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

import java.util.Date;

/**
 * What the user does on a detail page. The widget only reports it; the embedding app does the work
 * (dial, share, open the web page, show the gallery, the reviews, a deal, a movie or a theater).
 */
public interface DetailViewlEventsListener {

	void onFavoriteIconClick(ImageView favoriteIcon, Card card);

	void onHeaderClick(Card card);

	void onLocalDealClick(Card card, CouponOffer couponOffer);

	void onMovieClick(EventContent eventContent, Card[] theaters, Date searchTime);

	void onPhoneCallClick(String phoneNumber, Card card);

	void onPhotoGalleryClick(Card card);

	void onReviewsClick(Card card);

	void onShareClick(View parent, Card card);

	void onTheaterClick(Card card, EventContent[] movies, Date searchTime);

	void onWebPageUrlClick(String clickingUrl, Card card);
}
