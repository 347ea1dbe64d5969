/*
 * Shows one bundle's price options as radio buttons and carries the chosen option through purchase
 * to completion. onCreate reads the bundle name from the intent, labels the accept button and
 * calls showBundle, which builds one button per price from its styled text and pre-selects the
 * recommended price. validatePurchase either sends an SCCP check command or calls
 * completeAndFinish, which runs any pending FeatureManager request and finishes with RESULT_OK.
 * openCitiesInfo passes city data through the cache manager to a picker whose OK result also
 * completes, and onCreateDialog builds the progress, error, upgrade and authorization dialogs by
 * id.
 */
package com.jalnetec.app.atlasbook.feature;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetec.ab.auth.PurchaseOption;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.app.atlasbook.preference.FTTCityActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.StyledText;
import com.jalnetec.nb.data.FormattedTextList;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;
import java.util.Vector;

public class BundlePriceListActivity extends BaseActivity {
	
	/**
	 * Scratch state for the styled text of the price currently being built in showBundle; reset to
	 * null for each price.
	 */
	FormattedTextList currentTextBlock;
	StyledText   currentText;
	private String bundleName;
	TextView promotionCodeField;
	/**
	 * Data string of the selected price, shown under the bundle title by showMessageDialog.
	 */
	String selectedPriceData;
	Vector priceOptions;
	private RadioGroup priceGroup;
	/**
	 * Set by showBundle only when a bundle with the requested name is found; sent with each
	 * purchase command.
	 */
	private String selectedBundleName;
	private String bundleTitle;
	protected View.OnKeyListener keyListener = new BackKeyListener(this);
	/**
	 * Dialog ids for onCreateDialog; the wait dialog uses a separate literal id there.
	 */
	public static final int VALIDATING_DIALOG_ID = 10;
	public static final int ERROR_DIALOG_ID = 11;
	public static final int UPGRADE_DIALOG_ID = 12;
	public static final int NOT_AUTHORIZED_DIALOG_ID = 13;
	public static final int DOWNLOAD_DIALOG_ID = 14;

	/**
	 * Type of the selected price, passed to the purchase command together with the bundle name.
	 */
	String selectedPriceType;	

	
	final void showMessageDialog(Activity c, int title, int ok, int cancel) {
        AlertDialog.Builder builder = DialogFactory.createAlertBuilder(this, true);
		builder.setTitle(title);
		// The message is the bundle title, a newline, then the selected price data.
		String codes = bundleTitle + " \n";
		codes += selectedPriceData;
		
		builder.setMessage(codes);
		
        // A zero resource id leaves that button out of the dialog.
        if (ok != 0) {
        	builder.setPositiveButton(ok, new PositiveClickListener(this));
        }
        if (cancel != 0) {
        	builder.setNegativeButton(cancel, new NegativeClickListener(this));
        }

		builder.create().show();
	}
	
	public static final int CITY_PICKER_REQUEST_ID = 1;
	private void openCitiesInfo(Object[] result) {
			
		
		// Results are stored under keys 0 to length-1, so the picker can read them back by
		// position using the count passed as an extra.
		Hashtable citiesData = new Hashtable();
		Intent intent = new Intent(this, FTTCityActivity.class);
		for (int i = 0; i < result.length; i++) {
			citiesData.put(i, result[i]);
		}
		int id = AppContext.getInstance().getCacheManager().cacheData((byte) 127, citiesData, (short) 1);
		CacheEntry entry = AppContext.getInstance().getCacheManager().getCacheEntry(id);
		if (entry != null) {
			entry.setState(0);
		}
		// The picker receives the cache id and item count; an OK result from it completes the
		// purchase in onActivityResult.
		intent.putExtra("cities_info_number_cache", result.length);
		intent.putExtra("cities_info_cache", id);
		startActivityForResult(intent, CITY_PICKER_REQUEST_ID);
	}	
	
    private void showBundle(String bundleName) {
        TextView bundleTitleTextView = (TextView)findViewById(R.id.bundleTitle);
        TextView descTextView = (TextView)findViewById(R.id.bundleDescription);
        // Linear search by exact name; only the first match is rendered, because the loop breaks
        // after it. With no match, no buttons are added and selectedBundleName stays unset.
        for(int i = 0; i < PurchaseSession.getBundles().size(); i++){
        	PurchaseOption.Bundle bundle = (PurchaseOption.Bundle)PurchaseSession.getBundles().get(i); 
         	if(bundle.getName().equals(bundleName)){
        		selectedBundleName = bundle.getName();
        		bundleTitle = bundle.getTitle();
                bundleTitleTextView.setText(bundleTitle);
                descTextView.setText(bundle.getDescription());
                priceOptions = bundle.getPriceOptions();
                 
                for(int j = 0; j<priceOptions.size(); j++){
                	PurchaseOption.Price price = (PurchaseOption.Price)priceOptions.get(j);
                	RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                	RadioButton button = new RadioButton(this);
                	// The radio id equals the index in priceOptions, so a checked id maps straight
                	// back to its price.
                	button.setId(j);
                	currentTextBlock =null;
                    currentText = null; 
                	currentTextBlock = price.getFormattedTextBlock();
                	if (currentTextBlock != null) {
                		int n = currentTextBlock.getFormattedTextCount();
						for (int k = 0; k < n; k++) {
							currentText = currentTextBlock.getItem(k);
							// Each styled item becomes either a newline or an HTML fragment
							// appended to the button, so one price label can mix bold, coloured
							// and linked runs.
							if (currentText.isNewLine()) {								
								button.append("\n");
							} else {
								CharSequence tempSeq=null;
								String link = currentText.getHref();
								// A link without an http prefix gets one added, and the link
								// movement method makes the resulting span clickable on the
								// button.
								if (link != null) {
									if (!link.startsWith("http"))
										link = "http://" + link;

									button.setMovementMethod(LinkMovementMethod
											.getInstance());
								}
								
								// font style 1 is bold
								if (currentText.getFontStyle() == 1) {
									// Colour 0 produces no font tag; a non-zero colour is written
									// as its decimal number into the font color attribute.
									if (currentText.getColor() == 0) {
										if (link == null)
											tempSeq = Html
													.fromHtml("<b>"
															+ currentText.getText()
															+ "</b>");
										else
											tempSeq = Html
													.fromHtml("<b><a href="
															+ link + ">"
															+ currentText.getText()
															+ "</a> </b>");

									} else {
										if (link == null)
											tempSeq = Html
													.fromHtml("<font color='"
															+ currentText.getColor()
															+ "'><b>"
															+ currentText.getText()
															+ "</b></font>");
										else
											tempSeq = Html
													.fromHtml("<font color='"
															+ currentText.getColor()
															+ "'><b><a href="
															+ link + ">"
															+ currentText.getText()
															+ "</a> </b></font>");

									}

								} else {
									if (currentText.getColor() == 0) {
										if (link == null)
											tempSeq = Html
													.fromHtml(currentText.getText());
										else
											tempSeq = Html
													.fromHtml("<a href=" + link
															+ ">"
															+ currentText.getText()
															+ "</a> ");

									} else {

										if (link == null)
											tempSeq = Html
													.fromHtml("<font color='"
															+ currentText.getColor()
															+ "'>"
															+ currentText.getText()
															+ "</font>");
										else
											tempSeq = Html
													.fromHtml("<font color='"
															+ currentText.getColor()
															+ "'><a href=" + link
															+ ">"
															+ currentText.getText()
															+ "</a></font> ");

									}
								}
								button.append(tempSeq);
							}

                		}

                		
                		// Only labels built from more than one item are top-aligned; single-item
                		// labels keep the default gravity.
                		if (n > 1) {
                			button.setGravity(Gravity.TOP);                			
                		}

                	} else {
                		// Without a text block, the raw price data is trimmed and shown in the
                		// small font.
                		String s = price.getData();
                		s = s.trim();
                		button.setText(s); 
                		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.font_size_small_fnt));
                	}                	
                	
                	// Every button except the last gets a divider drawable below it.
                	if (j < priceOptions.size() - 1) {
                		button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getApplicationContext().getResources().getDrawable(R.drawable.divider));
                	}
                	priceGroup.addView(button, j, params);
                	
            		// A recommended price is pre-checked and becomes the selection. If several are
            		// recommended the last one wins, and if none is, this method leaves the
            		// selection fields unset.
            		if(price.isRecommended()){
            			priceGroup.check(j);
            			selectedPriceType = price.getType();
            			selectedPriceData = price.getData();
            		}
                }
                //Show promotion field
            	if(selectedBundleName.equalsIgnoreCase("VNM") != true)
            		promotionCodeField.setHint(R.string.IDS_PROMOTION_CODE);
            	else
            		promotionCodeField.setVisibility(View.GONE);
            	break;
            }
        }
        
        // Attached after the recommended price is checked, so that pre-selection does not pass
        // through the listener.
        priceGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }
	
    private void removeLastPromotionChar(){
    	Toast.makeText(this, R.string.IDS_PROMOTION_CODE_LONG, Toast.LENGTH_SHORT).show();
    	// Drops the last character; the field must be non-empty, since an empty text would give
    	// subSequence(0, -1), which throws.
    	CharSequence subString = promotionCodeField.getText().toString().subSequence(0,promotionCodeField.getText().toString().length() - 1);
    	promotionCodeField.setTextKeepState(subString);
    }
	
	final void completeAndFinish(){
    	// A pending feature request is executed once and then cleared before the activity finishes
    	// with RESULT_OK.
    	FeatureRequest feature = FeatureManager.getInstance().getPendingRequest();
    	if (feature != null) {
    		feature.execute();
    		FeatureManager.getInstance().reset();
    	}
    	finishWithResult();
    }
	
    private boolean needsSccpValidation() {    	
    	// Validation is needed only when the SCCP feature is enabled and the user has not yet
    	// accepted it.
    	return AppContext.getInstance().getConfig().isFeatureEnabled("SCCP") && 
    		!AppSettings.getInstance(this).hasAcceptedSccp();    	    	
    }
	
	public void submitPurchase(String promotioncode){
		AppContext defaultContext = AppContext.forContext(this);
		// Command 70003 carries the bundle name, price type and promotion code; its outcome
		// arrives in PurchaseCallback.
		defaultContext.sendCommand(70003,
				new Object[] {selectedBundleName, selectedPriceType, promotioncode},
				new PurchaseCallback(this));
	}

	public void finishWithResult(){
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	
	public void validatePurchase() {
		// When validation is needed, command 90001 is sent with ValidationCallback; otherwise
		// completion happens right away.
		if (needsSccpValidation()) {			    		
			ValidationCallback callback = new ValidationCallback(this);
			AppContext.getInstance().sendCommand(90001, null, callback);
		} else {
			completeAndFinish();
		}
	}
	
	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
    	super.onActivityResult(requestCode, resultCode, intent);
    	// Only an OK from the city picker completes the purchase; a cancelled picker leaves this
    	// screen open.
    	if (requestCode == CITY_PICKER_REQUEST_ID && resultCode == RESULT_OK) {
				completeAndFinish();				    		
    	} 
    }	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.price_list_view);
		DialogUtil.setupLayout(this, R.id.price_list_parent);
        TextView headerText = (TextView)findViewById(R.id.fb_name);
        headerText.setText(R.string.IDS_PURCHASE);
        priceGroup = (RadioGroup) findViewById(R.id.RadioGroup01);
        promotionCodeField = (TextView)findViewById(R.id.promotion_key);
    	promotionCodeField.setVisibility(View.GONE);
        // The intent must carry extras, since getExtras() is dereferenced directly.
        bundleName = getIntent().getExtras().getString("name_of_bundle");
        
        Button b = (Button)findViewById(R.id.Button02);
        // Button labels come from the session's purchase option, which must already be set.
        b.setText(PurchaseSession.getPurchaseOption().getAcceptText());
        b.setOnClickListener(new AcceptClickListener(this));
        
        b = (Button)findViewById(R.id.Button01);
        b.setText(PurchaseSession.getPurchaseOption().getDeclineText());
        b.setOnClickListener(new DeclineClickListener(this));
        // The decline button gets a listener but is hidden.
        b.setVisibility(View.GONE);
        showBundle(bundleName);
    }

	int validationType;
	private int maxRetries = 30;
    NBException validationError;
    
    @Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case VALIDATING_DIALOG_ID:
			dialog = DialogFactory.createProgressDialog(this, null);
	        // validationType 1 selects the subscription message and 0 the license message; any
	        // other value leaves the dialog without a message.
	        if (validationType == 1) {
	            ((ProgressDialog)dialog).setMessage(getString(R.string.IDS_VALIDATING_SUBSCRIPTION) + getString(R.string.IDS_ELLIPSIS));
	        } else if (validationType == 0) {
	            ((ProgressDialog)dialog).setMessage(getString(R.string.IDS_VALIDATING_LICENSE) + getString(R.string.IDS_ELLIPSIS));
	        }

			((ProgressDialog)dialog).setCancelable(false);
			break;
		case ERROR_DIALOG_ID:			
			// Managed dialogs are created once per id, so the message reflects validationError as
			// it was when this dialog was first shown.
			dialog = new ErrorDialog(this, new ErrorRetryListener(this), ErrorMessages.getMessage(validationError));
			((ErrorDialog) dialog).setOnCancelListener(new ErrorCancelListener(this));
			break;
		case UPGRADE_DIALOG_ID:
			dialog = DialogFactory.createAlertBuilder(this, true)
			    .setMessage(CommonUtils.formatString(getApplicationContext(), R.string.IDS_CONGRATULATIONS_ON_YOUR_UPGRADE, new Object[]{bundleTitle}))
			    .setPositiveButton(R.string.IDS_OK, new UpgradeOkListener(this)).create();
			((AlertDialog)dialog).setOnCancelListener(new UpgradeCancelListener(this));			
			break;
		case NOT_AUTHORIZED_DIALOG_ID:
			dialog = DialogFactory.createAlertBuilder(this, true)
				.setMessage(R.string.IDS_PURCHASE_REQUEST_IS_NOT_AUTHORIZED)
				.setPositiveButton(R.string.IDS_YES, new NotAuthorizedOkListener(this)).create();			
			((AlertDialog)dialog).setOnCancelListener(new NotAuthorizedCancelListener(this));
			break;
		case DOWNLOAD_DIALOG_ID:{
			// Unlike the validating dialog, the download dialog can be cancelled, which goes to
			// DownloadCancelListener.
			dialog = DialogFactory.createProgressDialog(this, null);			
			((ProgressDialog)dialog).setMessage(getString(R.string.IDS_DOWNLOADING_DATA) + getString(R.string.IDS_ELLIPSIS));
			((ProgressDialog)dialog).setCancelable(true);			
			((ProgressDialog)dialog).setOnCancelListener(new DownloadCancelListener(this));
			}
			break;
		case 3927450: // wait dialog
			dialog = DialogUtil.createWaitDialog(this);
			break;		
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean ret = false;
		switch(keyCode){
		  case KeyEvent.KEYCODE_BACK:
               // If the promotion field holds text, Back asks for confirmation before leaving;
               // with an empty field it falls through to the default handling.
               if (promotionCodeField.getText().length() > 0) {
                   DialogUtil.showConfirmDialog(this,
                           R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE,R.string.IDS_YES,R.string.IDS_NO,
                           new BackPressedListener(this), null);
               } else {
                   ret = super.onKeyDown(keyCode, event);
               }
              // Other keys return false without calling super, since the switch has no default
              // branch.
              break; 
        }
		return ret;
    }
}
