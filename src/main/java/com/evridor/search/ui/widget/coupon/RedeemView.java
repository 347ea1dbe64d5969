package com.evridor.search.ui.widget.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.data.Coupon;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ViewUtils;

/**
 * The screen shown while a redeemed coupon is used at the counter: its title, description, promo
 * code and conditions, and a Done button.
 */
public class RedeemView extends FrameLayout {

    public RedeemView(Context context) {
        super(context);
        init();
    }

    public RedeemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_coupon_redeem, this);
    }

    /**
     * Shows the coupon; a line the coupon lacks is hidden. A coupon without a promo code hides
     * the promo code block.
     */
    public void setData(Coupon coupon) {
        ViewUtils.setText(R.id.ltk_suk_title, this, coupon.getTitle(), View.GONE);
        ViewUtils.setText(R.id.ltk_suk_offertext, this, coupon.getDescription(), View.GONE);
        ViewUtils.setText(R.id.ltk_suk_valid_content, this, coupon.getConditions(), View.GONE);
        String code = coupon.getCouponCode();
        findViewById(R.id.ltk_suk_promocode_container).setVisibility(
                code == null || code.trim().length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.ltk_suk_promocode)).setText(code);
    }

    public void setOnDoneButtonClickListener(OnClickListener listener) {
        findViewById(R.id.ltk_suk_btn_done).setOnClickListener(listener);
    }
}
