/*
 * Builds the Advanced settings screen from the advanced preference XML. It binds the account,
 * EULA, privacy, share-traffic, custom-category and 3D-cities preferences. Dialogs are created by
 * numeric id in onCreateDialog; the EULA dialog reads the public dialogTitle and dialogMessage
 * fields, so these must be set before it is shown. The options menu offers home, exit and master
 * clear, with master clear disabled when blocked. onResume adds or removes the custom-category
 * entry to match the stored categories, starts a feature check whose listeners get a hide flag,
 * and refreshes the privacy and share summaries.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetec.app.atlasbook.commonui.AlertDialogHelper;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.nexgen.myaccount.MyAccountActivity;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.HomeNavigator;
import com.vznavigator.Tablet.R;

public class AdvancedPreferenceScreen extends BasePreferenceActivity {

    /**
     * Dialog ids passed to showDialog. Ids 14–16 have no case below, so they fall through to the
     * base class.
     */
    public static final int DIALOG_GETTING_LICENSE = 10;
    public static final int DIALOG_EULA = 11;
    public static final int DIALOG_ERROR = 12;
    public static final int DIALOG_CONFIRM_CLEAR =13;
    public static final int DIALOG_RESERVED_14 = 14;
    public static final int DIALOG_RESERVED_15 = 15;
    public static final int DIALOG_RESERVED_16 = 16;

    public static final int DIALOG_VALIDATING_SUBSCRIPTION = 17;
    
    public static final int DIALOG_PLEASE_WAIT = 18;
    
    Preference myAccountPref;
    
    Preference preference3dCitiesPref;

    private ChildListPreference privacyTypePref;

    private ChildListPreference shareTrafficPref;

    /**
     * onCreateDialog reads dialogMessage and dialogTitle when it first builds DIALOG_EULA. The
     * message is parsed as HTML.
     */
    public String dialogMessage;

    public CharSequence dialogTitle;

    private Preference eulaPref;

    /**
     * Kept in a field so that onResume can put it back on the screen after removing it.
     */
    private Preference customCategoryPref;

    private void bindEulaPreference() {
        eulaPref = findPreference("button_eula");
        eulaPref.setOnPreferenceClickListener(new EulaClickListener(this));
    }
    
    /**
     * Joins the available labels with ", ". Share type "0" with Wi-Fi sharing on gives "<traffic>,
     * <wifi>". Another type with Wi-Fi on gives only "<wifi>", and neither gives an empty summary.
     */
    private void updateShareSummary() {

        if (shareTrafficPref != null) {

            String shareType = AppSettings.getInstance(this).getShareTrafficType();
            boolean shareWifi = AppSettings.getInstance(this).isShareWifiEnabled();
            StringBuffer sb = new StringBuffer();
            if (shareType.equals("0")) {
                sb.append(getString(R.string.IDS_SHARE_TRAFFIC));
            }
            if (shareWifi) {
                if (shareType.equals("0")) {
                    sb.append(", ");
                }
                sb.append(getString(R.string.IDS_SHARE_WIFI));
            }
            shareTrafficPref.setSummary(sb.toString());
        }
    }

    final void clearData()
    {
        CommonUtils.clearAllData(this);
    }
    
    final void restoreDefaults()
    {
        CommonUtils.restoreDefaultSettings(this);
    }
    
    /**
     * Sends service request 90006 with null for both remaining arguments.
     */
    private void validateSubscription(){

        AppContext.getServiceManager(
                AdvancedPreferenceScreen.this).sendRequest(
                        90006,
                        null, null);
    }

    /**
     * Matches the stored privacy type case-insensitively against Ask, Allow and Deny. Any other
     * value leaves an empty summary.
     */
    public void updatePrivacySummary() {

        if (privacyTypePref != null) {

            String curPrivacy = AppSettings.getInstance(this).getPrivacyType();           
            String summary = "";

            if (curPrivacy.equalsIgnoreCase("Ask")) {
                summary = getString(R.string.IDS_ASK);
            } else if (curPrivacy.equalsIgnoreCase("Allow")) {
                summary = getString(R.string.IDS_ALLOW);
            } else if (curPrivacy.equalsIgnoreCase("Deny")) {
                summary = getString(R.string.IDS_DENY);
            }
            privacyTypePref.setSummary(summary);            
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityUtil.applyConfiguration(this);
    }
    
    /**
     * Every resource lookup in this activity first runs ActivityUtil.prepareResources on the base
     * context.
     */
    @Override
    public Resources getResources() {
        ActivityUtil.prepareResources(getBaseContext());
        return super.getResources();
    }   
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {        
        setTitle(R.string.IDS_ADVANCED);
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.advanced);

        // findPreference returns null for a missing key, which is why the summary methods check
        // these fields for null. A preference of another type fails the cast.
        privacyTypePref = (ChildListPreference) findPreference(getText(R.string.privacy_type));
        shareTrafficPref = (ChildListPreference) findPreference(getText(R.string.share_traffic));
        
        myAccountPref = findPreference(getResources().getString(R.string.IDS_MY_ACCOUNT));

        Intent myAccountIntent = new Intent();
        
        if ("8".equals("5")){
            myAccountIntent.setClass(this, MyAccountActivity.class);
        }
        else{
            myAccountIntent.setClass(this, MyAccountActivity.class);
        }
       
        // Both branches above target MyAccountActivity, and the intent is handed to the click
        // listener.
        myAccountPref.setOnPreferenceClickListener(new MyAccountClickListener(this, myAccountIntent));
        
        bindEulaPreference();
      
        customCategoryPref = findPreference(getResources().getString(R.string.IDS_CUSTOM_CATEGORY));
           
        preference3dCitiesPref = findPreference(getResources().getString(R.string.preference_3d_cities));
        
    }
    
    /**
     * Android calls this only the first time each id is shown and reuses the dialog afterwards, so
     * EULA text and messages are fixed at first display.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        
        Dialog dialog;
        ProgressDialog progress;

        switch (id) {

        case DIALOG_EULA: {
            android.app.AlertDialog.Builder builder = DialogFactory.createAlertDialogBuilder(
                    AdvancedPreferenceScreen.this, true);
            builder.setTitle(dialogTitle);
            // The dialog is not cancelable, so it is closed only through the OK button's listener.
            builder.setMessage(Html.fromHtml(dialogMessage))
                    .setCancelable(false);

            builder.setPositiveButton(getString(R.string.IDS_OK),
                    new EulaOkListener(this));
            dialog = builder.create();
            break;
        }

        case DIALOG_GETTING_LICENSE:
            progress = 
                DialogFactory.createProgressDialog(
                        AdvancedPreferenceScreen.this,
                        null);

            dialog = progress;
            progress.setMessage(getString(R.string.IDS_GETTING_LICENSE)+getString(R.string.IDS_ELLIPSIS));
            progress.setOnCancelListener(new LicenseCancelListener(this));
            break;
        case DIALOG_VALIDATING_SUBSCRIPTION: {
            progress = DialogFactory.createProgressDialog(
                    AdvancedPreferenceScreen.this, 
                    null);
            dialog = progress;
            progress.setMessage(getString(R.string.IDS_VALIDATING_SUBSCRIPTION)+getString(R.string.IDS_ELLIPSIS));
            progress.setOnCancelListener(new SubscriptionCancelListener(this));
            break;
        }

        case DIALOG_ERROR:

            dialog = new ErrorDialog(
                    AdvancedPreferenceScreen.this,
                    new ErrorDialogListener(this), 
                    R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
            break;
        case DIALOG_CONFIRM_CLEAR:
            
            dialog = DialogFactory
                .createAlertDialogBuilder(this,false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.IDS_WARNING))
                .setMessage(
                        getString(R.string.IDS_THIS_WILL_DELETE_ALL_PRODNAME_D))
                .setPositiveButton(R.string.IDS_YES,
                        new ClearConfirmListener(this))
                .setNegativeButton(R.string.IDS_NO,
                        new ClearCancelListener(this))
                .create();
            break;
        case DIALOG_PLEASE_WAIT:
            
            progress = DialogFactory.createProgressDialog(this, null);

            dialog = progress;
            progress.setMessage(getString(R.string.IDS_PLEASE_WAIT));
            // Unlike the licence and subscription progress dialogs, this one has no cancel path.
            progress.setCancelable(false);
            break;
        
        case 3927450:
            
            dialog =  DialogUtil.createExitDialog(this);
            break;
            
        default:
            // Ids not handled here, including the reserved ones, are built by the base class.
            dialog = super.onCreateDialog(id);
            break;
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.preference_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        switch (item.getItemId()) 
        {
        case R.id.menu_home:
            HomeNavigator.goHome(this);
            break;
        case R.id.menu_exit:
            showDialog(3927450);
            break;
        case R.id.master_clear:
            // When master clear is blocked, a helper alert is shown instead of the confirm-clear
            // dialog.
            if (CommonUtils.isMasterClearBlocked())
            {
               AlertDialogHelper.show(0, null);
            }
            else
            {
                showDialog(DIALOG_CONFIRM_CLEAR); 
                
            }
            break;
        }

        // The base handler runs for every item, including those handled above.
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        
        // Re-evaluated each time the menu opens, so the master clear item follows the current
        // block state.
        if (CommonUtils.isMasterClearBlocked())
            menu.findItem(R.id.master_clear).setEnabled(false);
        else
            menu.findItem(R.id.master_clear).setEnabled(true);
        
        // The home item is hidden when the configured home page is "map".
        if (AppSettings.getInstance(this).getHomePage().equals("map"))
            menu.findItem(R.id.menu_home).setVisible(false);
        
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {

    	// With no stored categories the entry is removed. Otherwise it is re-added only if it is
    	// not already on the screen, so it is never added twice.
    	if (AppSettings.getInstance(getApplicationContext()).getCustomCategories().length == 0) {
        	 if (customCategoryPref != null)
        	 {
                 getPreferenceScreen().removePreference(customCategoryPref);  
        	 }
        }
    	else {
    		if (getPreferenceScreen().findPreference(getResources().getString(R.string.IDS_CUSTOM_CATEGORY)) == null)
    			getPreferenceScreen().addPreference(customCategoryPref);
    			    		
    	}
    	
    	boolean hide = false;
    	
    	// hide is true when the 3D cities preference is already absent from the screen; both
    	// feature-check listeners receive this flag.
    	if (getPreferenceScreen().findPreference(getResources().getString(R.string.preference_3d_cities)) == null)
    			hide = true;
        
    	FeatureCheckSuccessListener s = new FeatureCheckSuccessListener(this,hide);
    	FeatureCheckFailureListener f = new FeatureCheckFailureListener(this,hide);
    	
    	// Checks feature "SCCP" with the default option. The success and failure listeners each
    	// get this activity and the hide flag.
    	FeatureManager.getInstance().checkFeature("SCCP", s,  
    			FeatureManager.DEFAULT_OPTION, f);
    	
        super.onResume();
           
        // Refreshed on every resume so that summaries reflect settings changed on child screens.
        updatePrivacySummary();
        
        updateShareSummary();

        updateShareSummary();
    }
}
