/*
 * Turns the detail view's user actions into calls on the app-wide navigation controller and into
 * analytics logs. Each handler receives the Card involved. Several handlers first select that card
 * with the controller, then navigate to a web page, the coupon screen, the dialer, the gallery or
 * the share flow. Analytics events carry an InvocationContext tagged with the details-card screen
 * and the search module. The owning DetailFragment supplies the Activity for intents, its detail
 * view for removing favorite route rows, and the hasPendingUpdate flag, which a web-page open sets
 * and ResetScrollCallback later clears.
 */
package com.jalnetec.app.nexgen.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.InvocationContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.CouponOffer;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.VendorContent;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.detail.DetailViewlEventsListener;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.CouponDetailActivity;

import java.util.Date;

class DetailEventsListener implements DetailViewlEventsListener
{

    final DetailFragment owner;

    DetailEventsListener(final DetailFragment DetailFragment)
    {
        owner = DetailFragment;
    }

    @Override
    public void onFavoriteIconClick(final ImageView favoriteIcon, final Card card)
    {
        // After the favorite toggles, any favorite route row the detail view holds for the card's
        // place is dropped, whichever way the toggle went.
        AppNavigator.getInstance().getNavigationController().toggleFavorite(card);

        owner.detailView.getControl().removeSuperFavoriteRouteInfo(card.getPlace());
    }

    /**
     * Header clicks are accepted but do nothing.
     */
    @Override
    public void onHeaderClick(final Card card)
    {

    }

    @Override
    public void onLocalDealClick(final Card card, final CouponOffer offer)
    {
        AppNavigator.getInstance().getNavigationController().selectCard(card);
        // The offer and the card are stored in NexgenApplication under the CouponDetailActivity
        // keys before the activity starts, so both are in place when it opens.
        NexgenApplication.putExtra(CouponDetailActivity.OFFER_EXTRA, offer);
        NexgenApplication.putExtra(CouponDetailActivity.CARD_EXTRA, card);
        owner.startActivity(new Intent(owner.getActivity(), CouponDetailActivity.class));
    }

    @Override
    public void onMovieClick(final EventContent movie, final Card[] theaterCards, final Date showDate)
    {
        AppNavigator.getInstance().getNavigationController().movieSelected(movie, theaterCards, showDate);
    }

    @Override
    public void onPhoneCallClick(final String phoneNumber, final Card card)
    {
        AppNavigator.getInstance().getNavigationController().selectCard(card);
        // Dialing needs a device with telephony and at least one phone number on the place. The
        // number dialed is the one the detail page shows (a premium place's direct line).
        if (DetailFragment.hasTelephony(owner.getActivity()) && card.getPlace().getPhoneNumberCount() > 0)
        {
            // Uri.fromParts takes the number as the scheme-specific part and encodes it.
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            final Uri phoneUri = Uri.fromParts("tel", phoneNumber, null);
            final Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.getActivity().startActivity(intent);
        }
		// The CALL event sits outside the telephony check, so it is logged even when no dialer was
		// opened.
		InvocationContext mInvocationContext = new InvocationContext();
		
		mInvocationContext.setInputSource(card.getInputSource());
		mInvocationContext.setInvocationMethod("link-click");
		mInvocationContext.setScreenId("details-card");
		mInvocationContext.setSourceModule("search");
		
		AnalyticsService.getInstance().handleLog(
				Analytics.EventType.CALL, card.getPoi(), true,
				mInvocationContext);
    }

    @Override
    public void onPhotoGalleryClick(final Card card)
    {
        AppNavigator.getInstance().getNavigationController().openPhotoGallery(card);
    }

    @Override
    public void onReviewsClick(final Card card)
    {
        AppNavigator.getInstance().getNavigationController().selectCard(card);
        // Assumes the card has at least one vendor content and that the first one is a
        // VendorContent. An empty list throws, and any other type fails the cast.
        final String reviewUrl = ((VendorContent) card.getVendorContents().get(0)).getWebPageUrl();
        AppNavigator.getInstance().getNavigationController()
                .openWebPage(reviewUrl, card.getName(), 2, null);
        // For a card with no POI the reviews page still opens, but the web URL is not logged.
        if (null != card.getPoi())
        {
            Analytics.logWebUrl(card.getPoi(), true, reviewUrl);
            Nimlog.info("DetailFragment", "Analytics - Log web url: " + reviewUrl);
        }
    }

    @Override
    public void onShareClick(final View shareButton, final Card card)
    {
        AppNavigator.getInstance().getNavigationController().share(card, null);
		InvocationContext mInvocationContext = new InvocationContext();
		
		mInvocationContext.setInputSource(card.getInputSource());
		mInvocationContext.setInvocationMethod("button");
		mInvocationContext.setScreenId("details-card");
		mInvocationContext.setSourceModule("search");
		
		// Unlike the web-URL path, the share log has no POI null check, so card.getPoi() is passed
		// as is, even when it is null.
		AnalyticsService.getInstance().handleLogShareEvent(
				card.getPoi(), 0,
				mInvocationContext);
    }

    @Override
    public void onTheaterClick(final Card theaterCard, final EventContent[] movies, final Date showDate)
    {
        AppNavigator.getInstance().getNavigationController().theaterSelected(theaterCard, movies, showDate);
    }

    @Override
    public void onWebPageUrlClick(final String webPageUrl, final Card card)
    {
        // While hasPendingUpdate is set, ScrollTrackingListener records offsets without reporting
        // them. ResetScrollCallback clears the flag 500 ms after the opened page reports that its
        // view is ready.
        owner.hasPendingUpdate = true;
        AppNavigator.getInstance()
                .getNavigationController()
                .openWebPage(webPageUrl, null, 1, new ResetScrollCallback(this));
        // Here the card is selected after the page opens; the other selecting handlers select it
        // first.
        AppNavigator.getInstance().getNavigationController().selectCard(card);

        if (null != card.getPoi())
        {
    		InvocationContext mInvocationContext = new InvocationContext();

    		mInvocationContext.setInputSource(card.getInputSource());
    		mInvocationContext.setInvocationMethod("link-click");
    		mInvocationContext.setScreenId("details-card");
    		mInvocationContext.setSourceModule("search");
    		
    		AnalyticsService.getInstance().handleLog(
    				Analytics.EventType.WEBURL, card.getPoi(), true,
    				mInvocationContext);
            Nimlog.info("DetailFragment", "Analytics - Log web url: " + webPageUrl);
        }
    }

}
