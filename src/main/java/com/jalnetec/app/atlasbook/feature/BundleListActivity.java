/*
 * Shows the purchasable bundles held by PurchaseSession as a two-line list, narrowed by a feature
 * code and a set of country codes passed in the launching intent. onCreate fills the header and
 * the description line, wires the list listeners, and captures the filter extras and the bundle
 * vector. Each onResume then runs applyFilter, which uses filterBundles and matchesRegions to fill
 * filteredBundles and rebuilds the list adapter from it. The back key resets FeatureManager and
 * sends an app command instead of the default handling, and a child activity returning RESULT_OK
 * closes this screen as well.
 */
package com.jalnetec.app.atlasbook.feature;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnetec.ab.auth.PurchaseOption;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.nb.data.StyledText;
import com.jalnetec.nb.data.FormattedTextList;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class BundleListActivity extends BaseActivity {
	private static final String BUNDLE_TITLE_KEY = "bundle_title";
	private static final String BUNDLE_DESCRIPTION_KEY = "bundle_description";
	private ListView bundleList;
	/**
	 * Country-code filter from the intent; matchesRegions overwrites null or empty entries of this
	 * array in place, so the replacements persist across later onResume calls.
	 */
	private String[] countryCodes;
	/**
	 * Matches keyed by consecutive Integer positions from 0, so applyFilter can read them back in
	 * order with get(i); rebuilt on every applyFilter call.
	 */
	Hashtable filteredBundles;
	private Vector bundles;
	private String featureId;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any launched activity finishing with RESULT_OK closes this list as well, whatever the
		// request code.
		if (resultCode == Activity.RESULT_OK) {
			finish();			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myaccount_view);
    	DialogUtil.setupLayout(this, R.id.subscriberList);
    	
    	// set header text  	
    	TextView headerText = (TextView)findViewById(R.id.fb_name);
    	headerText.setText(R.string.IDS_PRODNAME_OPTIONS);
    	
    	// set the product description 
    	TextView productDesc = (TextView)findViewById(R.id.view_desc);
    	// Only the first styled item of the option's text block is used as the description.
    	if (PurchaseSession.getPurchaseOption() != null) {
    		FormattedTextList ftb = PurchaseSession.getPurchaseOption().getFormattedTextBlock();
    		if (ftb!=null) {
    			StyledText ft = ftb.getItem(0);
    			productDesc.setText(ft.getText());
    		}
    	}     	
    	
    	// hide the button
    	Button acceptButton = (Button) findViewById(R.id.Button01);
    	acceptButton.setVisibility(View.GONE);
    	    	
    	// Set list view
    	bundleList = (ListView) findViewById(R.id.bundle_chose_list);
    	bundleList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        bundleList.setOnItemSelectedListener(new ItemSelectedListener(this));
        bundleList.setOnItemClickListener(new ItemClickListener(this));
        // Both extras are optional; without them the filter fields stay null and filterBundles
        // lets every bundle through.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	featureId = bundle.getString("filter_featureId");
        	countryCodes = bundle.getStringArray("filter_countrycode");
        }
        // Captured once here; onResume filters this vector again each time the screen resumes, and
        // a null vector hides the list there.
        bundles = PurchaseSession.getBundles(); // get the list of bundles from PurchaseSession
	}
    
    private void applyFilter(String filterType, String[] filterValue){
    	 // show matching details by featureId or countrycode
	  	filteredBundles = new Hashtable();
	  	filterBundles(bundles, filterType, filterValue);
	  	
	  	// Update list with filtered bundles
    	if(filteredBundles.size() > 0){
    		ArrayList bundlesDisaply = new ArrayList();
    		for(int i = 0; i < filteredBundles.size(); i++){
            	Hashtable map = new Hashtable();
            	// get(i) autoboxes to the same Integer keys filterBundles stored, so every
            	// position from 0 to size-1 is present.
            	PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) filteredBundles.get(i);
            	map.put(BUNDLE_TITLE_KEY, bundle.getTitle());
            	map.put(BUNDLE_DESCRIPTION_KEY, bundle.getDescription());
            	bundlesDisaply.add(map);
            }
    		SimpleAdapter bundlelistAdapter = new SimpleAdapter(
    			      this, 
    			      bundlesDisaply, 
    			      R.layout.bundle_item_view, 
    			      new String[] {BUNDLE_TITLE_KEY, BUNDLE_DESCRIPTION_KEY}, 
    			      new int[] {R.id.bundleTitle, R.id.bundleDescription}
    		);
    		bundleList.setAdapter(bundlelistAdapter);
    	}
   }
    
    private void filterBundles(Vector bundles,  String filterType, String[] filterValue){
    	// filter bundles by FeatureCode and Country Code
    	boolean filterByFeature = (filterType!=null && filterType.length()!=0);
    	boolean filterByCountry = (filterValue != null && filterValue.length > 0);
    	if(bundles != null && bundles.size() > 0){
    		int index = 0;
        	for(int i=0; i < bundles.size(); i++){
        		// Reads this.bundles rather than the parameter; the only caller passes
        		// this.bundles, so both name the same vector.
        		PurchaseOption.Bundle b = (PurchaseOption.Bundle) this.bundles.get(i); 
        		// Example: a bundle with feature code F and regions US and CA passes for filter F
        		// with {US} and is stored at the next free index.
        		if (  
        			(!filterByFeature || b.hasFeatureCode(filterType))
        			&&
        			(!filterByCountry || matchesRegions(b, filterValue))
        			){
        			filteredBundles.put(index, b);
        			index++;
        		}
        	}
    	}
    }
    
    private boolean matchesRegions(PurchaseOption.Bundle b, String[] filterValue){
    	// Every requested code must be a region of the bundle; for example {"", "CA"} becomes
    	// {default region, "CA"}, and the bundle then needs both.
    	for (int k=0; k<filterValue.length; k++) {
			if (filterValue[k] == null || filterValue[k].length() == 0) {
				// Writes into the caller's array, which is the countryCodes field.
				filterValue[k] = AppContext.getInstance().getConfig().getDefaultRegion();
			}
			if (!b.hasRegion(filterValue[k]))
				return false;
		}
    	
    	return true;
    } 

    /**
     * Menu.FIRST is 1, used here only as a dialog id.
     */
    public static final int EXIT_DIALOG_ID = Menu.FIRST;
    @Override
	protected Dialog onCreateDialog(int id){
    	Dialog dialog = null;
    	switch(id){
    	case EXIT_DIALOG_ID:
    		AlertDialog.Builder builder = DialogFactory.createAlertBuilder(BundleListActivity.this, true);
    		// Not cancelable, so the dialog closes only through the yes or no listeners.
    		builder.setMessage(R.string.IDS_EXIT_PRODNAME)
    			.setPositiveButton(R.string.IDS_YES, new YesClickListener(this))
    		   .setNegativeButton(R.string.IDS_NO, new NoClickListener(this))
    		   .setCancelable(false);
    		dialog = builder.create();
            break;
        default:
        	dialog = super.onCreateDialog(id);
    	} 
    	return dialog;
    }

    /** Key Listener Imp for BACK key */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean ret = false;
    	switch(keyCode){
    	  case KeyEvent.KEYCODE_BACK:{
    		  // Back never reaches super.onKeyDown: pending feature state is cleared, command
    		  // 70009 is sent with this activity, and false is returned.
    		  FeatureManager.getInstance().reset();
    		  AppContext.getInstance().sendCommand(70009,  
    			     new Object[] { this }, null);
    		  break;
    	  }
    	  default:
    		  ret = super.onKeyDown(keyCode, event);
    	}
    	return ret;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if (bundles != null) {
    		((LinearLayout)findViewById(R.id.subscriberList)).setVisibility(View.VISIBLE);
    		applyFilter(featureId, countryCodes);	
    	} else {
    		((LinearLayout)findViewById(R.id.subscriberList)).setVisibility(View.INVISIBLE);
    	}
    	// When not -1, pendingRequestCode is used as a list position to restore the selection
    	// after the adapter is rebuilt.
    	if(pendingRequestCode != -1){
    		bundleList.setSelection(pendingRequestCode);
    	}
    }
}
