/*
 * Shows a redemption view for a coupon taken from NexgenApplication's extra store under
 * COUPON_EXTRA, and finishes at once if there is none. Back never leaves directly. It opens a
 * dialog asking whether redeeming is finished, and only the positive button, through
 * CouponRedeemDismissListener, acts on the answer.
 */
package com.jalnetec.app.nexgen.search;

import android.app.AlertDialog;
import android.os.Bundle;

import com.evridor.common.data.Coupon;
import com.evridor.search.ui.widget.coupon.RedeemView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.vznavigator.Tablet.R;

public class CouponRedeemActivity extends BaseActivity {
    public static final String COUPON_EXTRA = CouponRedeemActivity.class.getName() + ".Coupon";

    final void confirmFinishRedeem() {
        // The negative button has no listener, so "No" just dismisses the dialog and the screen
        // stays open.
        new AlertDialog.Builder(this).setTitle(R.string.IDS_ARE_YOU_FINISHED_REDEEMING).setPositiveButton(R.string.IDS_YES_IM_DONE, new CouponRedeemDismissListener(this)).setNegativeButton(R.string.IDS_NO_UPPER, null).create().show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the system back press does not finish the activity
        // by itself.
        confirmFinishRedeem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            setContentView(R.layout.coupon_redeem);
            RedeemView redeemView = (RedeemView) findViewById(R.id.redeem);
            Coupon coupon = (Coupon) NexgenApplication.takeExtra(COUPON_EXTRA);
            if (coupon == null) {
                finish();
                return;
            }
            redeemView.setData(coupon);
            redeemView.setOnDoneButtonClickListener(new CouponRedeemClickListener(this));
        }
    }
}
