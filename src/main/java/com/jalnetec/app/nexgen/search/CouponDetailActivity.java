/*
 * Shows one coupon offer for a card. Both objects are taken from NexgenApplication's extra store
 * under OFFER_EXTRA and CARD_EXTRA, not from the intent, and the screen finishes at once if either
 * is missing. The back arrow, the redeem button and coupon requests go to listeners that hold this
 * activity. A result from a child started with COUPON_REQUEST_CODE, or any RESULT_OK result,
 * finishes this screen.
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;
import android.os.Bundle;

import com.evridor.common.data.CouponOffer;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.coupon.CouponDetailView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

public class CouponDetailActivity extends BaseActivity {
    /**
     * The class name prefix keeps these keys apart from other entries in the shared extra store.
     */
    public static final String CARD_EXTRA = CouponDetailActivity.class.getName() + ".Card";
    public static final int COUPON_REQUEST_CODE = 10000;
    public static final String OFFER_EXTRA = CouponDetailActivity.class.getName() + ".Offer";
    Card card;
    private CouponOffer offer;

    final void closeScreen() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Example: request code 10000 with RESULT_CANCELED still
        // finishes, because either test alone is enough.
        if (requestCode == COUPON_REQUEST_CODE || resultCode == -1) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            setContentView(R.layout.coupon_detail);
            CouponDetailView couponDetailView = (CouponDetailView) findViewById(R.id.detail);
            couponDetailView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            // Both values are read before the check, so a missing offer and a missing card are
            // handled by the same early finish.
            this.offer = (CouponOffer) NexgenApplication.takeExtra(OFFER_EXTRA);
            this.card = (Card) NexgenApplication.takeExtra(CARD_EXTRA);
            if (this.offer == null || this.card == null) {
                finish();
                return;
            }
            // Reached only when both offer and card are non-null.
            couponDetailView.setData(this.card, this.offer);
            couponDetailView.setOnBackArrowClickListener(new CouponDetailCloseListener(this));
            couponDetailView.setRedeemBtnClickListener(new RedeemClickListener(this, couponDetailView));
            couponDetailView.setOnCouponRequestListener(new CouponRequestListener(this));
        }
    }
}
