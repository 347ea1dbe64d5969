package com.jalnetec.app.nexgen.myaccount;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.billing.FeatureListManager;
import com.evridor.common.FeatureManager.FeatureCode;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.logging.ErrorMessages;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.nb.NBException;
import com.vznavigator.Tablet.R;

import java.util.Vector;

/**
 * This activity handles view for viewing account status: the features the account holds, as the
 * licence server grants them through the feature manager.
 */
public class MyAccountActivity extends BaseActivity {
    /**
     * Dialog ids 10 and 11 share a numbering space with the private ids 0 and 1 below, so they
     * must stay distinct from them.
     */
    public static final int VALIDATING_DIALOG = 10;
    public static final int ERROR_DIALOG = 11;
    private static final int UNSUBSCRIBE_MENU_ID = 1;
    static final int UNSUBSCRIBE_DIALOG = 0;
    static final int CONFIRM_DIALOG = 1;
    private String bundleTitle;
    private ListView bundleList;
    private Vector bundles;
    private Button actionButton;
    int validationType;
    NBException error;

    /**
     * Rebuilds the screen from the feature manager on each call. A null bundle list hides the list
     * but keeps its layout space. The action button shows only while navigation, the feature the
     * purchase screen offers, is not held.
     */
    final void refreshView() {
        bundles = getSubscribedBundles();
        if (bundles != null) {
            findViewById(R.id.subscriberList).setVisibility(View.VISIBLE);
            setupBundleList();
        } else {
            findViewById(R.id.subscriberList).setVisibility(View.INVISIBLE);
        }

        if (!FeatureAccess.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_NAVIGATION)) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes on every resume so the list and button reflect subscription changes made while
     * this screen was not in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void setupBundleList() {
        BundleListAdapter adapter = new BundleListAdapter(this, bundles);
        bundleList.setAdapter(adapter);
    }

    /** The features the account holds, in the feature manager's order; null when it holds none. */
    static Vector getSubscribedBundles() {
        Vector held = new Vector();
        for (FeatureCode code : FeatureCode.values()) {
            if (FeatureAccess.getInstance().isFeatureEnabled(code)) {
                held.add(code);
            }
        }
        return held.isEmpty() ? null : held;
    }

    /** A held feature can be unsubscribed when the account holds the cancellable feature too. */
    static boolean isUnsubscribable(FeatureCode code) {
        return code != FeatureCode.FEATURE_CODE_CANCELLABLE
                && FeatureAccess.getInstance().isFeatureEnabled(FeatureCode.FEATURE_CODE_CANCELLABLE);
    }

    /** The feature's name as the list and the dialogs show it: "FEATURE_CODE_TRAFFIC_ALERT" is "Traffic alert". */
    static String getTitle(FeatureCode code) {
        String name = code.name().substring("FEATURE_CODE_".length()).replace('_', ' ').toLowerCase();
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * The feature manager asks the licence server again, and SubscriptionStatusListener receives
     * the new feature list.
     */
    final void requestSubscriptionStatus() {
        FeatureListManager.getInstance().addFeatureStatusListener(new SubscriptionStatusListener(this));
        FeatureListManager.getInstance().notifySubscriptionUpdate();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.myaccount_view);
        ((TextView) findViewById(R.id.fb_name)).setText(R.string.IDS_MY_ACCOUNT);
        ((TextView) findViewById(R.id.view_desc)).setText(R.string.IDS_CURRENT_SERVICE);
        // refreshView reads actionButton and bundleList, so both must be looked up here; onResume
        // always runs after onCreate.
        actionButton = (Button) findViewById(R.id.Button01);
        actionButton.setOnClickListener(new PurchaseButtonListener(this));
        bundleList = (ListView) findViewById(R.id.bundle_chose_list);
    }

    /**
     * showDialog builds each id only once, so bundleTitle is read when that dialog is first shown.
     * Ids not listed here return null.
     */
    @Override
    protected Dialog onCreateDialog(final int aId) {
        Dialog sResult = null;
        if (aId == UNSUBSCRIBE_DIALOG) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true);
            sResult = builder.setMessage(
                    getString(R.string.IDS_UNSUBSCRIBE_ALLOWS_YOU_TO_CANCEL).replace("{0}", bundleTitle))
                    .setPositiveButton(R.string.IDS_YES, new UnsubscribeYesListener(this))
                    .setNegativeButton(R.string.IDS_NO, new UnsubscribeNoListener(this))
                    .create();
        } else if (aId == CONFIRM_DIALOG) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true);
            sResult = builder.setMessage(
                    getString(R.string.IDS_SELECT_YES_TO_CONFIRM).replace("{0}", bundleTitle)).setPositiveButton(R.string.IDS_YES,
                    new ConfirmYesListener(this)).setNegativeButton(R.string.IDS_NO,
                    new ConfirmNoListener(this)).create();
        } else if (aId == VALIDATING_DIALOG) {
            ProgressDialog dialog = new ProgressDialog(this);
            sResult = dialog;
            // Only 1 (subscription) and 0 (license) set a message; any other validationType leaves
            // the progress dialog without text.
            if (validationType == 1) {
                dialog
                        .setMessage(getString(R.string.IDS_VALIDATING_SUBSCRIPTION)
                                + getString(R.string.IDS_ELLIPSIS));
            } else if (validationType == 0) {
                dialog.setMessage(getString(R.string.IDS_VALIDATING_LICENSE)
                        + getString(R.string.IDS_ELLIPSIS));
            }
            dialog.setOnCancelListener(new ValidatingCancelListener(this));
        } else if (aId == ERROR_DIALOG) {
            int message = error == null ? 0 : ErrorMessages.getMessageResId(error.getErrorCode());
            sResult = new AlertDialog.Builder(this).setMessage(message != 0 ? message : R.string.IDS_THE_REQUEST_FAILED_FOR)
                    .setPositiveButton(R.string.IDS_OK, null).create();
        }
        return sResult;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu aMenu) {
        // The unsubscribe item is added before the shared menu is inflated. onPrepareOptionsMenu
        // relies on findItem(UNSUBSCRIBE_MENU_ID) finding it.
        aMenu.add(
                Menu.NONE, UNSUBSCRIBE_MENU_ID, 0, R.string.IDS_UNSUBSCRIBE)
                .setIcon(R.drawable.my_account_unsubscribe);
        getMenuInflater().inflate(R.menu.basic_option_menu, aMenu);
        return super.onCreateOptionsMenu(aMenu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem aMenuItem) {
        switch (aMenuItem.getItemId()) {
            case UNSUBSCRIBE_MENU_ID:
                showDialog(UNSUBSCRIBE_DIALOG);
                break;
            case R.id.menu_home:
                finish();
                break;
            case R.id.menu_exit:
                AppContext.getInstance().exit(true);
                break;
            // Returning false lets unhandled items fall through to the framework.
            default:
                return false;
        }
        return true;
    }

    /**
     * Runs before each menu display. The first unsubscribable bundle sets bundleTitle, which the
     * unsubscribe and confirm dialogs show. The item is hidden when bundles is null or none
     * qualifies.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu aMenu) {
        boolean sHasUnSubscriptable = false;
        if (bundles != null) {
            for (int i = 0; i < bundles.size(); i++) {
                FeatureCode bundle = (FeatureCode) bundles
                        .get(i);
                if (isUnsubscribable(bundle)) {
                    bundleTitle = getTitle(bundle);
                    sHasUnSubscriptable = true;
                    break;
                }
            }
        }

        if (sHasUnSubscriptable) {
            aMenu.findItem(UNSUBSCRIBE_MENU_ID).setVisible(true);
        } else {
            aMenu.findItem(UNSUBSCRIBE_MENU_ID).setVisible(false);
        }

        return super.onPrepareOptionsMenu(aMenu);
    }

}
