/*
 * Hosts the purchase flow. setUpContent inflates the purchase layout and, only when location and
 * phone permissions are granted, sets BillingConfig, initializes FeatureAccess and starts a
 * billing controller in the purchase container with PurchaseResultListener. showPurchaseScreen
 * then installs finish and decline listeners and shows the purchase screen. Activity results are
 * forwarded to whatever listener the billing library binds through bindOnActivityResult.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.content.Intent;

import com.evridor.billing.BillingCheckListener;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.BillingController;
import com.evridor.billing.BillingFactory;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.evridor.billing.util.Nimlog;
import com.vznavigator.Tablet.R;

public class PurchaseActivity extends BaseActivity implements OnActivityResultConnector {

    private static final String TAG = "PurchaseActivity";
    /**
     * Intent extra keys; showPurchaseScreen reads ALF_EXTRA as a boolean that defaults to false.
     */
    public static final String ALF_EXTRA = "com.vznavigator.alf";
    public static final String FREE_DIR_EXTRA = "com.vznavigator.freedir";
    public static final String ENTERTAINMENT_EXTRA = "com.vznavigator.entertainment";
    public static final String PURCHASE_INPUT_SOURCE_EXTRA = "com.vznavigator.purchaseinputsource";
    public static final String NEEDED_FEATURE_NAME_EXTRA = "com.vznavigator.neededfeaturename";

    private OnActivityResultListener activityResultListener;
    /**
     * Built with the object, so it already exists when BaseActivity.onCreate calls setUpContent
     * and passes it to startBilling.
     */
    private BillingCheckListener billingCheckListener = new PurchaseResultListener(this);;
    /**
     * Stays null without the permissions, so showPurchaseScreen may only run once setUpContent has
     * created it.
     */
    BillingController billingController;

    final void showPurchaseScreen() {
        Intent intent = getIntent();
        boolean alf = intent.getBooleanExtra(ALF_EXTRA, false);
        // The finish listener is set before the screen is shown and replaces the one given to
        // startBilling; the decline listener is set only afterwards.
        billingController.setOnBillingCheckListener(new PurchaseFinishListener(this));
        billingController.showPurchaseScreen(alf);
        billingController.setOnDeclineListener(new PurchaseDismissListener(this));
    }

    /**
     * Static settings applied before FeatureAccess.init and the controller factory run in
     * setUpContent.
     */
    private void configureBilling() {
        BillingConfig.setAppLicenseKey("YOUR_APP_LICENSE_KEY");
        BillingConfig.setBillingVendor("verizon");
        BillingConfig.setDebugMode(false);
        BillingConfig.setLicenseKeyProductID("YOUR_PRODUCT_ID");
        BillingConfig.setUseGoogleBilling(false);
}
    @Override
    public void setUpContent() {
        setContentView(R.layout.fragment_purchase);
        PermissionChecker permissionChecker = new PermissionChecker(this);
        if(permissionChecker.hasLocationPhonePermissions()) {
            configureBilling();
            FeatureAccess.init(this);
            // Passing this activity as the OnActivityResultConnector is how the controller can
            // reach bindOnActivityResult to register its result listener.
            billingController = BillingFactory.getGoogleBillingController(
                    AppContext.getInstance().getLtkContext(), this, R.id.purchase_view_containter, this, true);
            billingController.startBilling(billingCheckListener, true);
        }
    }

    @Override
    public void bindOnActivityResult(Activity activity, OnActivityResultListener activityResultListener) {
        // Binds only for this activity; a listener offered for another activity is ignored and any
        // earlier one stays.
        if (this == activity) {
            this.activityResultListener = activityResultListener;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Nimlog.debug(TAG, "[onActivityResult] requestCode=" +
                requestCode + ", resultCode=" + resultCode);
        // Results that arrive before any listener is bound are logged and then dropped.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
