/*
 * Shows the subscription bundles the user holds, with a purchase button and an unsubscribe menu
 * item. On each resume, refreshView reads the bundles and the subscription info from FeatureState
 * into the list and the button. Dialogs are built by id in onCreateDialog. The listener classes in
 * this package share the validationType and error fields and call back into refreshView and
 * requestSubscriptionStatus. Yes on the confirmation sends request 70005; its listener closes the
 * validating dialog, then either refreshes the view or shows the error dialog.
 */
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

import com.jalnetec.ab.auth.PurchaseOption;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.atlasbook.feature.FeatureCodes;
import com.jalnetec.app.atlasbook.feature.FeatureState;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.app.atlasbook.preference.ErrorDialogListener;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.nb.NBException;
import com.vznavigator.Tablet.R;

import java.util.Vector;

/**
 * This activity handles view for viewing account status
 */
public class MyAccountActivity extends BaseActivity {
    public static final int VALIDATING_DIALOG = 10;
    public static final int ERROR_DIALOG = 11;
    private static final int UNSUBSCRIBE_MENU_ID = 1;
    private static final int UNSUBSCRIBE_DIALOG = 0;
    /**
     * This has the same value as UNSUBSCRIBE_MENU_ID, but menu item ids and dialog ids are looked
     * up separately, so they do not clash.
     */
    static final int CONFIRM_DIALOG = 1;
    private String bundleTitle;
    private ListView bundleList;
    private Vector bundles;
    private Button actionButton;
    /**
     * Chooses the validating dialog's message: 1 for subscription, 0 (the field's default) for
     * licence. Any other value leaves the dialog without a message. It is read only when the
     * dialog is built.
     */
    int validationType;
    /**
     * Set by the status listener just before it shows the error dialog; it is null when the
     * failure was not an NBException.
     */
    NBException error;

    /**
     * Runs on resume, after a status reply, and after the validating dialog is cancelled. With no
     * bundles the list is made invisible rather than emptied, so it keeps its space in the layout.
     */
    final void refreshView() {
        bundles = FeatureState.getSubscribedBundles();
        if (bundles != null) {
            findViewById(R.id.subscriberList).setVisibility(View.VISIBLE);
            setupBundleList();
        } else {
            findViewById(R.id.subscriberList).setVisibility(View.INVISIBLE);
        }

        // The button shows only when a purchase option offers at least one bundle. A null
        // subscription info or a null option hides it.
        if (FeatureState.getSubscriptionInfo() != null && FeatureState.getSubscriptionInfo().getPurchaseOption() != null
                && FeatureState.getSubscriptionInfo().getPurchaseOption().getBundles().size() > 0) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void setupBundleList() {
        BundleListAdapter adapter = new BundleListAdapter(this, bundles);
        bundleList.setAdapter(adapter);
    }

    /**
     * Both the reply and the error come back through SubscriptionStatusListener, which moves to
     * the UI thread before it touches dialogs or views.
     */
    final void requestSubscriptionStatus() {
        AppContext.getInstance(this).sendRequest(70005,
                new Object[]{}, new SubscriptionStatusListener(this));
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setupActivity(this);
        this.setContentView(R.layout.myaccount_view);
        DialogUtil.setupLayout(this, R.id.subscriberList);
        ((TextView) findViewById(R.id.fb_name)).setText(R.string.IDS_MY_ACCOUNT);
        ((TextView) findViewById(R.id.view_desc)).setText(R.string.IDS_CURRENT_SERVICE);
        actionButton = (Button) findViewById(R.id.Button01);
        actionButton.setOnClickListener(new PurchaseButtonListener(this));
        // refreshView first runs in onResume, which follows onCreate, so actionButton and
        // bundleList are set before refreshView uses them.
        bundleList = (ListView) findViewById(R.id.bundle_chose_list);
    }

    /**
     * The framework keeps each dialog after it is first built, so the messages here are fixed at
     * that moment. The status listener calls removeDialog so that the next show rebuilds the
     * validating and error dialogs with the current validationType and error.
     */
    @Override
    protected Dialog onCreateDialog(final int aId) {
        Dialog sResult = null;
        if (aId == UNSUBSCRIBE_DIALOG) {
            AlertDialog.Builder builder = DialogFactory.createAlertBuilder(this, true);
            // bundleTitle is set in onPrepareOptionsMenu, which runs before the unsubscribe item
            // can be chosen.
            sResult = builder.setMessage(
                    CommonUtils.formatString(getApplicationContext(),
                            R.string.IDS_UNSUBSCRIBE_ALLOWS_YOU_TO_CANCEL,
                            new String[]{bundleTitle}))
                    .setPositiveButton(R.string.IDS_YES, new UnsubscribeYesListener(this))
                    .setNegativeButton(R.string.IDS_NO, new UnsubscribeNoListener(this))
                    .create();
        } else if (aId == CONFIRM_DIALOG) {
            AlertDialog.Builder builder = DialogFactory.createAlertBuilder(this, true);
            sResult = builder.setMessage(
                    CommonUtils.formatString(getApplicationContext(),
                            R.string.IDS_SELECT_YES_TO_CONFIRM, new String[]{
                            bundleTitle})).setPositiveButton(R.string.IDS_YES,
                    new ConfirmYesListener(this)).setNegativeButton(R.string.IDS_NO,
                    new ConfirmNoListener(this)).create();
        } else if (aId == VALIDATING_DIALOG) {
            ProgressDialog dialog = DialogFactory.createProgressDialog(this, null);
            sResult = dialog;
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
            sResult = new ErrorDialog(this, new ErrorDialogListener(this), ErrorMessages
                    .getMessage(error));
        } else if (aId == 3927450) {
            // 3927450 is the id that the exit menu item shows. The basic option menu supplies the
            // home and exit items.
            sResult = DialogUtil.createExitDialog(this);
        }
        return sResult;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu aMenu) {
        // The unsubscribe item is added before the shared menu is inflated. onPrepareOptionsMenu
        // finds it by this id to show or hide it.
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
                startMainActivity();
                break;
            case R.id.menu_exit:
                showDialog(3927450);
                break;
            // Ids not handled here return false, so normal processing of the selection goes on.
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu aMenu) {
        // Runs each time the menu opens. Example: with bundles [A, B] where only B is
        // unsubscribable, the loop stops at B, bundleTitle becomes B's title and the item shows.
        // With no bundles, or none unsubscribable, the item is hidden and bundleTitle keeps its
        // previous value.
        boolean sHasUnSubscriptable = false;
        if (bundles != null) {
            for (int i = 0; i < bundles.size(); i++) {
                PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) bundles
                        .get(i);
                if (FeatureCodes.isUnsubscribable(bundle.getFeatureCodes())) {
                    bundleTitle = bundle.getTitle();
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
