/*
 * Runs a real SingleSearchRequest for "coffee" against the server and takes the first coupon offer
 * of the first result. It hands the offer and a card of the place to CouponDetailActivity through
 * NexgenApplication.putExtra rather than through an intent. Pressing redeem without the
 * transaction feature is expected to start PurchaseActivity with that feature's name as an extra.
 */
package com.jalnetec.app.nexgen.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.data.CouponOffer;
import com.evridor.common.data.POI;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.PurchaseActivity;
import com.jalnetec.app.nexgen.resources.AppContext;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Coupons: the deal of a place found by the server opens in CouponDetailActivity; redeem
 * needs the transaction feature, which is not bought, so the purchase screen opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest extends ScreenTest {

    @Test
    public void redeemWithoutTheFeatureOpensThePurchaseScreen() throws Exception {
        // A one-element array lets the lambda store the result, since lambdas capture only
        // effectively final locals.
        final SingleSearchInformation[] found = { null };
        SingleSearchListener listener = (SingleSearchListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { SingleSearchListener.class }, (proxy, method, args) -> {
                    // Only onSingleSearch is recorded; every other listener callback is ignored
                    // and returns null.
                    if (method.getName().equals("onSingleSearch")) {
                        found[0] = (SingleSearchInformation) args[0];
                    }
                    return null;
                });
        new SingleSearchRequest(AppContext.getInstance().getLtkContext(), "coffee",
                new SearchRegion[] { new SearchRegion(47.1000, -122.2000) }, listener).startRequest();
        // After the wait, the test relies on the first POI having at least one coupon offer; with
        // none, get(0) throws and the test fails.
        await("the coffee shops", () -> found[0] != null);
        POI shop = found[0].getPOI(0);
        CouponOffer offer = shop.getVendorEntertainment().getCouponOffers().get(0);

        // Both extras are stored before the activity is built, because the screen is built without
        // an intent.
        NexgenApplication.putExtra(CouponDetailActivity.OFFER_EXTRA, offer);
        NexgenApplication.putExtra(CouponDetailActivity.CARD_EXTRA, new Card(shop.getPlace()));
        CouponDetailActivity screen = Robolectric.buildActivity(CouponDetailActivity.class).setup().get();
        screen.findViewById(R.id.ltk_suk_btn_redeem).performClick();

        // getNextStartedActivity returns the intent the screen asked to start. PurchaseActivity
        // itself is never built, so only the target class and the feature name extra are checked.
        Intent purchase = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(FeatureCode.FEATURE_CODE_ENT_TRANSACT.name(),
                purchase.getStringExtra(PurchaseActivity.NEEDED_FEATURE_NAME_EXTRA));
    }
}
