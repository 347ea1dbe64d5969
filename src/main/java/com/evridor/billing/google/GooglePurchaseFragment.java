/*
 * Shows a list of subscription price options and runs the purchase through Google Play in-app
 * billing, handing the chosen or already-owned subscription to the billing controller. When the
 * fragment's activity is created, one of two paths runs. If Google billing is on, IabHelper is set
 * up and the inventory is queried for every price type in the stored purchasing bundles; an active
 * purchase goes straight to the controller, otherwise the available SKUs fill the list, and if
 * there are none an error dialog is shown. If Google billing is off, every price option is listed
 * without SKU details. Purchase results come back through the connector-bound listener into
 * onActivityResult and on to IabHelper, and every exit removes the fragment and notifies the
 * controller.
 */
package com.evridor.billing.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnetec.ab.auth.PurchaseOption;
import com.evridor.billing.BillingConfig;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.evridor.billing.R;
import com.evridor.billing.carrier.GalleryFragment;
import com.evridor.billing.common.OnDestroyListener;
import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.billing.google.util.IabHelper;
import com.evridor.billing.google.util.IabResult;
import com.evridor.billing.google.util.Inventory;
import com.evridor.billing.google.util.Purchase;
import com.evridor.billing.google.util.SkuDetails;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.nb.data.StyledText;
import com.jalnetec.nb.data.FormattedTextList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class GooglePurchaseFragment extends Fragment {

	private View mRootView;
	private ListView mPriceList;
	/**
	 * Orientation recorded by onOrientationChanged; onConfigurationChanged compares against it so
	 * that only real orientation changes are handled.
	 */
	private int mLastOrientation;

	private static final String TAG = "GooglePurchaseFragment";

	/**
	 * Optional callback, set through setOnDestroyListener and run from onDestroyView after the
	 * view references are cleared; it may be null.
	 */
	private OnDestroyListener mDestroyListener;

	/**
	 * Zero-based image indexes passed to GalleryFragment, one for each of the views image1 to
	 * image5 wired in initImagePage.
	 */
	private static final int GALLERY_THUMB1 = 0;
	private static final int GALLERY_THUMB2 = 1;
	private static final int GALLERY_THUMB3 = 2;
	private static final int GALLERY_THUMB4 = 3;
	private static final int GALLERY_THUMB5 = 4;

	/** Callback for purchase process */
	IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener;

	/**
	 * Forwards activity results delivered by the connector into this fragment's onActivityResult.
	 * It is bound in onAttach and replaced by null in onDetach.
	 */
	private OnActivityResultListener mListener;

	/** For handling activity returns to the fragment */
    private OnActivityResultConnector mConnector;

	public static final int STORAGE_PREFERENCE = 1;
	public static final int SCREENSHOT_SELECTION = 2;

	/**
	 * Billing controller that receives either the chosen purchase through startSubscriptionRequest
	 * or an EVENT_ERROR through dispatchBillingEvent.
	 */
	private BillingControllerImpl impl;


	/**
	 * The controller and the connector must be supplied here, because onAttach, onDetach,
	 * updateLicense and finishOnError all use them.
	 */
	public GooglePurchaseFragment(BillingControllerImpl impl, OnActivityResultConnector connector) {
	    this.impl = impl;
	    this.mConnector = connector;

	    mListener = new OnActivityResultListener() {

	      @Override
          public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        GooglePurchaseFragment.this.onActivityResult(requestCode, resultCode, data);
          }

	    };
	}

	/**
	 * Word-wraps desc into HTML lines joined by <br/>, measuring with the view's paint. Words are
	 * packed greedily while the measured line stays narrower than maxWidth. prepText is counted
	 * only on the first line, which reserves room for a prefix. When lines no longer fit into the
	 * height left after the view's own measured height, the width limit is lifted, so all
	 * remaining words go on one final line. The trailing <br/> is removed before returning.
	 */
	private String clipTextView(TextView tv, String desc, int width, int height, String prepText) {

		TextPaint tp = tv.getPaint();
		Rect bounds = new Rect();
		tp.getTextBounds(desc, 0, desc.length(), bounds);

		// A measure spec of 0 is UNSPECIFIED with size 0, so the view reports its natural height,
		// and that height is subtracted from the box height below.
		tv.measure(0, 0);
		int lineHeight = tv.getLineHeight();
	    int availableHeight = height - tv.getMeasuredHeight();
	    int lineNo = 0;
	    String[] words = desc.split(" ");
	    StringBuffer newString = new StringBuffer();
	    int i = 0;
	    // If the view alone already fills the height, wrapping is skipped from the start and the
	    // whole text comes back as one line.
	    int maxWidth = availableHeight > 0 ? width : Integer.MAX_VALUE;
	    while (i < words.length) {
	    	// Once the lines produced so far fill the available height, the width is unbounded.
	    	// This also ends the loop when one word is wider than width: that word gives empty
	    	// lines until lineNo reaches this limit.
	    	if (availableHeight - lineNo * lineHeight <= 0) {
	    		  maxWidth = Integer.MAX_VALUE;
	    	 }
	    	StringBuffer buf = new StringBuffer();
	    	while (i < words.length) {
	    		String newText = buf.toString() + words[i] + " " + prepText;
	    		tp.getTextBounds(newText, 0, newText.length(), bounds);
		        tv.measure(0, 0);
		        // Example with empty prepText, width 100 and words measuring 40 px each with their
		        // space: "aa bb " measures 80 and fits, and adding "cc " would measure 120, so the
		        // line breaks before cc.
		        if (bounds.width() >= maxWidth) {
		            break;
		        }
		        buf.append(words[i] + " ");
		        i++;
	    	}
		    newString.append(buf.toString());
		    newString.append("<br/>");
		    // Only the first line reserves width for the prefix.
		    prepText = "";
		    lineNo++;
		}
	    // Removes the separator after the last line, so that "a <br/>b <br/>" becomes "a <br/>b ".
	    int index = newString.lastIndexOf("<br/>");
	    if (index >= 0 ) {
	    	newString.delete(newString.lastIndexOf("<br/>"), newString.length());
	    }
		return newString.toString();
	}


  private ImageView createDivider() {
	    GooglePurchaseFragment.LinearLayoutDivider divider = new GooglePurchaseFragment.LinearLayoutDivider(getActivity());
	    divider.setImageResource(android.R.drawable.divider_horizontal_dim_dark);
	    return divider;
	  }

	  /**
	   * ImageView that takes the drawable's intrinsic width and the full height offered by the
	   * spec. It pads top and bottom equally so that a band of half the app icon size stays in the
	   * middle. Example: height 100 and icon size 48 give half 24 and padding (100-24)/2 = 38 on
	   * each side.
	   */
	  private class LinearLayoutDivider extends ImageView {
	    private Drawable dividerDrawable;

	    public LinearLayoutDivider(Context context) {
	      super(context);
	    }

	    @Override
	    public void setImageResource(int resid) {
	      // The drawable is kept so that onMeasure can read its intrinsic width.
	      dividerDrawable = getResources().getDrawable(resid);
	      super.setImageResource(resid);
	    }

	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	      if (dividerDrawable != null) {
	        int size = MeasureSpec.getSize(heightMeasureSpec);
	        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 2;
	        if (size > padding) {
	          padding = (size - padding) / 2;
	          setPadding(0, padding, 0, padding);
	        }
	        int width = dividerDrawable.getIntrinsicWidth();
	        int height = size;
	        setMeasuredDimension(width, height);
	        return;
	      } else {
	        // With no drawable set through setImageResource, ImageView's normal measuring applies.
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	      }
	    }
	  }


	/*******************************************************************
	 *  Google Play Billing
	 */

	/** The helper object */
	IabHelper billingHelper;
	/**
	 * True between onAttach and onDetach.
	 */
	boolean isAttached = false;
    /**
     * Created on the UI thread by showProgressDialog and dismissed when the inventory query
     * finishes.
     */
    ProgressDialog mWaitProgress;

	/** Callback when subscription query completed.
	 * This may pop up the purchase screen or subscription status message
	 */
	IabHelper.QueryInventoryFinishedListener inventoryFinishedListener;

	/**
	 * Request code for the purchase activity, used so that results coming back through
	 * onActivityResult belong to this purchase flow.
	 */
	final static private int PURCHASE_REQUEST_CODE = 10002;


	/** Decodes the Base64 app license key from the billing configuration */
	private String getBase64IabToken(){
		// The license key is stored Base64-encoded in the configuration. It is decoded with the
		// platform default charset into the string IabHelper is built with.
		return new String(Base64.decode(BillingConfig.getAppLicenseKey(), Base64.DEFAULT));
	}

	/** Developer payload passed to the purchase flow */
	private String getPayload(){
		return "blah";
	}

	/**
	 * The helper is created first and the listeners next, because the setup callback passes
	 * inventoryFinishedListener to the inventory query and so needs it to exist already.
	 */
	private void startGooglePlayBilling(){
		Nimlog.d(TAG, "startGooglePlayBilling");
		/** Create in-app billing helper */
		billingHelper = new IabHelper(getActivity(), getBase64IabToken());
		billingHelper.enableDebugLogging(BillingConfig.isDebugMode());

		createIabListeners();
		/** Setup/validate the helper and the listeners */
		billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {
				Nimlog.d(TAG, "onIabSetupFinished " + result.getResponse() );
				if (result.isSuccess()) {
					Nimlog.d(TAG, "in app billing setup success, request inventory");
					// The progress dialog goes up before the asynchronous query of all billing
					// types with details, and inventoryFinishedListener dismisses it. Setup
					// failure instead leads to the error dialog, which ends the flow through
					// finishOnError.
					showProgressDialog();
					//Successfully started, launch query for subscriptions
					billingHelper.queryInventoryAsync(true, getBillingTypes(ClientStoredInfo.getPurchasingBundles()), inventoryFinishedListener);

				}
				else {
					Nimlog.d(TAG, "in app billing setup failed " + result.getMessage() );
					showErrorDialog(getResources().getString(R.string.com_evridor_billing_google_billing_setup_error));
				}
			}
		});
	}

	/**
	 * Builds the two IabHelper callbacks used later: one for the inventory query started after
	 * setup, and one for the purchase flow started from the confirm dialog.
	 */
	private void createIabListeners(){

		Nimlog.d(TAG, "createIabListeners");
		/** Create the inventory listener.
		 * If there is a saved subscription, use it.
		 * If not show the subscription screen.
		 */
		inventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
			// Checks in a fixed order: an active purchase of any listed price type comes first,
			// then SKUs that can be bought, and otherwise an error.
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				Nimlog.d(TAG, "onQueryInventoryFinished " + result.getResponse() );
				// The dismiss runs before the result is checked, so the dialog also closes on
				// failure.
				dismissProgressDialog();
				if (result.isFailure()) {
					Nimlog.d(TAG, "inventory retrieval failed " + result.getMessage() );
					showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));
					return;
				}
				else {
					// Inventory refresh suceeded
					Nimlog.d(TAG, result.getMessage() + " " + inventory.toString() );

					// Workflow -
					// If subscription is active, skip subscription screen, load it
					// If subscriptions are available, show subscription screen
					// Otherwise show an error message


					PurchaseBundle iabData = getSubscribedPurchase(inventory,  ClientStoredInfo.getPurchasingBundles());
					// purchase state 0: purchased
					if (iabData != null && iabData.getPurchase().getPurchaseState() == 0){
						/**  Load the data */
						Nimlog.d(TAG, iabData.getPurchase().getOriginalJson());
						// updateLicense removes this fragment, and the return keeps the price
						// screen from being built.
						updateLicense(iabData);
						return;
					}

					// The result is null only when the bundles or the inventory are null, and
					// empty when no price type has SKU details.
					List currentlyAvailable = getAvailableSkus(inventory, ClientStoredInfo.getPurchasingBundles());
					if (currentlyAvailable != null && !currentlyAvailable.isEmpty()){
						initPurchaseScreen(currentlyAvailable);
						return;
					}

					// This is reached when nothing has been purchased and nothing can be bought.
					showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));

				}

			}
		};

		/** Load the purchase if it's ok.
		 * Otherwise show an error message.
		 */
		purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				Nimlog.d(TAG, "onIabPurchaseFinished " + result.getResponse() );
				if (result.isFailure()) {
					Nimlog.d(TAG, "in app purchase failed " + result.getMessage() );
					showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));

				} else {
					Nimlog.d(TAG, result.getMessage() + " " + purchase.getOriginalJson() );
					// A purchase state of 0 means purchased. The SKU is matched back to a bundle
					// and price, and when no price type matches, null is what gets passed on.
					if (purchase.getPurchaseState() == 0) {
						/** Call the update to the license manager */
						updateLicense(getSubscribedPurchase(purchase, ClientStoredInfo.getPurchasingBundles()));
					}
					else{
						showErrorDialog(getResources().getString(R.string.com_evridor_billing_error_expired_subscription));
					}

				}
			}
		};

	}

	/**
	 * Does nothing when no dialog has been created yet or when it is already hidden.
	 */
	final void dismissProgressDialog(){
		if (mWaitProgress != null &&  mWaitProgress.isShowing()){
			mWaitProgress.dismiss();
		}
	}
	/**
	 * Removes this fragment and then hands the bundle to the controller. When Google billing is
	 * off, the bundle's Purchase is null.
	 */
	final void updateLicense(PurchaseBundle iabData)
	{
		Nimlog.d(TAG, "updateLicense with previously purchased subscription");

		getFragmentManager().beginTransaction().remove(this).commit();
		impl.startSubscriptionRequest(iabData);

	}

	/**
	 * Whether the dialog is dismissed with OK or cancelled with back, finishOnError runs, so every
	 * way out of an error ends the fragment and reports EVENT_ERROR.
	 */
	final void showErrorDialog(final String message){
		/** The callback may be on a background thread, and the dialog needs to be run on the UI thread */
		Runnable showDialog  = new Runnable(){

			public void run() {
				new AlertDialog.Builder(getActivity())
		        .setMessage(message)
		        .setPositiveButton(getString(R.string.com_evridor_billing_ok),
		           new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		            	   finishOnError();
		               }
		           }
		        )
		        .setOnCancelListener(new OnCancelListener() {

		            public void onCancel(DialogInterface dialog) {
		                finishOnError();
		            }
		        })
		        .create()
		        .show();
			}
		};
		getActivity().runOnUiThread(showDialog);



	}

	/**
	 * Launch the google purchase flow.
	 */
	final void launchGooglePurchaseFlow(SkuDetails skuDetails){
		// "subs" requests a subscription purchase. The result reaches purchaseFinishedListener
		// once onActivityResult passes it to the helper.
		billingHelper.launchPurchaseFlow(getActivity(), skuDetails.getSku(), "subs", PURCHASE_REQUEST_CODE,
				purchaseFinishedListener, getPayload());
	}

	/** Get SkuBundles that are actually available to be purchased.
	 */
	final Vector getAvailableSkus(Inventory inventory, Vector bundles){
		Vector purchases = null;
		if (bundles != null && inventory != null){
			purchases = new Vector();
			for(Iterator bitr = bundles.iterator(); bitr.hasNext();){
				PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) bitr.next();
				for(Iterator pitr = bundle.getPriceOptions().iterator(); pitr.hasNext();){
					PurchaseOption.Price price = (PurchaseOption.Price) pitr.next();
					if (inventory.hasDetails(price.getType())){
						purchases.add(new SkuBundle(bundle, price, inventory.getSkuDetails(price.getType())));
					}
				}
			}
		}
		return purchases;
	}

	/** SkuBundles without SKU details, used when Google billing is off */
	private Vector getBogusSkus(Vector bundles){
		Vector purchases = null;
		if (bundles != null){
			purchases = new Vector();
			for(Iterator bitr = bundles.iterator(); bitr.hasNext();){
				PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) bitr.next();
				for(Iterator pitr = bundle.getPriceOptions().iterator(); pitr.hasNext();){
					PurchaseOption.Price price = (PurchaseOption.Price) pitr.next();
					purchases.add(new SkuBundle(bundle, price, null));
				}
			}
		}
		return purchases;
	}

	/**  Pairs a purchase option bundle and price with the IAB SkuDetails
	 */
	class SkuBundle {
		private SkuDetails skuDetails;
		private PurchaseOption.Bundle bundle;
		private PurchaseOption.Price price;
		SkuBundle(PurchaseOption.Bundle bundle, PurchaseOption.Price price,  SkuDetails skuDetails){
			this.bundle = bundle;
			this.price = price;
			this.skuDetails = skuDetails;
		}
		SkuDetails getSku(){
			return skuDetails;
		}
		PurchaseOption.Bundle getBundle(){
			return bundle;
		}
		PurchaseOption.Price getPrice(){
			return price;
		}
	}


	/**
	 * Return the bundle that has a price option of the given type
	 */
	private PurchaseOption.Bundle getMatchingBundle(String sku, Vector bundles){
		if (bundles != null){
			for(Iterator bitr = bundles.iterator(); bitr.hasNext();){
				PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) bitr.next();
				for(Iterator pitr = bundle.getPriceOptions().iterator(); pitr.hasNext();){
					if (((PurchaseOption.Price) pitr.next()).getType().equals(sku)){
						return bundle;
					}
				}
			}
		}
		return null;
	}


	/**
	 * Return the purchase bundle with a valid subscription
	 */
	private PurchaseBundle getSubscribedPurchase(Purchase iabData, Vector bundles){
		PurchaseOption.Bundle bundle = null;
		if (bundles != null && iabData != null){
			for(Iterator bitr = bundles.iterator(); bitr.hasNext();){
				bundle = (PurchaseOption.Bundle) bitr.next();
				for(Iterator pitr = bundle.getPriceOptions().iterator(); pitr.hasNext();){
					PurchaseOption.Price price = (PurchaseOption.Price) pitr.next();
					if (iabData.getSku().equals(price.getType())){
						return new PurchaseBundle(bundle, price, iabData);
					}
				}
			}
		}
		return null;
	}


	/**
	 * Returns the first price option, earlier bundles first, for which the inventory holds a
	 * purchase in state 0 (purchased). A purchase in another state is passed over and the scan
	 * goes on.
	 */
	private PurchaseBundle getSubscribedPurchase(Inventory inventory, Vector bundles){
		PurchaseOption.Bundle bundle = null;
		if (bundles != null && inventory != null){
			for(Iterator bitr = bundles.iterator(); bitr.hasNext();){
				bundle = (PurchaseOption.Bundle) bitr.next();
				for(Iterator pitr = bundle.getPriceOptions().iterator(); pitr.hasNext();){
					PurchaseOption.Price price = (PurchaseOption.Price) pitr.next();
					if (inventory.hasPurchase(price.getType())){
						// purchase state 0: purchased
						if (inventory.getPurchase(price.getType()).getPurchaseState() == 0){
							return new PurchaseBundle(bundle, price, inventory.getPurchase(price.getType()));
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Gets all the IAB billing types from the purchase option.
	 * These are to query the inventory service
	 */
	final List getBillingTypes(Vector bundles){
		PurchaseOption.Bundle bundle = null;
		List skus = null;
		if (bundles != null ){
			skus = new Vector();
			for(Iterator bitr = bundles.iterator(); bitr.hasNext();){
				bundle = (PurchaseOption.Bundle) bitr.next();
				for(Iterator pitr = bundle.getPriceOptions().iterator(); pitr.hasNext();){
					PurchaseOption.Price price = (PurchaseOption.Price) pitr.next();
					skus.add(price.getType());
				}
			}
		}
		return skus;
	}

	/**
	 * Records the current orientation. It is called from onCreateView and from
	 * onConfigurationChanged.
	 */
	private void onOrientationChanged()
	{
		mLastOrientation = getActivity().getResources().getConfiguration().orientation;
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
		}

	}


	/**
	 * Each of the five thumbnails replaces the gallery container with a GalleryFragment opened at
	 * its index. Adding the change to the back stack lets back return to the price list.
	 */
	private void initImagePage()
	{
		{
			mRootView.findViewById(R.id.image1).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB1)).addToBackStack(null).commit();

				}
			});

			mRootView.findViewById(R.id.image2).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB2)).addToBackStack(null).commit();

				}
			});

			mRootView.findViewById(R.id.image3).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB3)).addToBackStack(null).commit();

				}
			});

			mRootView.findViewById(R.id.image4).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB4)).addToBackStack(null).commit();

				}
			});

			mRootView.findViewById(R.id.image5).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB5)).addToBackStack(null).commit();

				}
			});
		}
	}

	/**
	 * Fills the list and then reveals the root view that onCreateView hid. The list needs at least
	 * one SkuBundle, because its first entry supplies the header title and description.
	 */
	final void initPurchaseScreen(List purchases){

		populateBundlePriceList(purchases);
		mRootView.setVisibility(View.VISIBLE);

	}





	/**
	 * Shared scratch state. fb is first set by getDescriptionBlock and then overwritten for each
	 * price in populateBundlePriceList, and ftext holds the last item converted by
	 * polulateFormattedText.
	 */
	private FormattedTextList fb;
	private StyledText ftext;
	/**
	 * Header views. The adapter also reads them: the title for the first row and the description
	 * text for clipping.
	 */
	private TextView title;
	private TextView description;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		isAttached = true;
        // Binding the listener lets activity results reach this fragment through the connector.
        mConnector.bindOnActivityResult(activity, mListener);

	}

	@Override
	public void onDestroyView() {
		// The view references are dropped with the view, and the destroy listener runs after that.
		super.onDestroyView();
		mPriceList = null;
		mRootView = null;
		if (mDestroyListener!= null){
			mDestroyListener.onDestroyView();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Other configuration changes skip the orientation handler but still reach the superclass.
		if (mLastOrientation != newConfig.orientation)
		{
			onOrientationChanged();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, and the returned view is placed by the fragment manager. It
		// stays GONE until initPurchaseScreen has run.
		mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.com_evridor_billing_price_list_view, null);
		/** Hide the views until the purchase check is performed */
		mRootView.setVisibility(View.GONE);

		mPriceList = (ListView) mRootView.findViewById(R.id.com_evridor_billing_price_list);
		initImagePage();

		title = (TextView) mRootView.findViewById(R.id.msg_title);
		description = (TextView) mRootView.findViewById(R.id.msg);
		onOrientationChanged();
		return mRootView;

	}

	private String parseFormattedTextToHtml(StyledText ftext, String linkedString){

		String href = ftext.getHref();
		if (href != null && !href.startsWith("http"))
		{
			href = "http://" + href;
		}
		StringBuffer htmlText = new StringBuffer();
		if (ftext.getColor() != 0)
		{
			// The color is written as a decimal int.
			htmlText.append("<font color='" + ftext.getColor() + "' size='" + (int)ftext.getFontSize() + "'>");
		}
		else
		{
			htmlText.append("<font size='" + (int)ftext.getFontSize() + "'>");
		}
		// font style 1: bold, 3: italic
		if (ftext.getFontStyle() == 1)
		{
			htmlText.append("<b>");
		}
		else if (ftext.getFontStyle() == 3)
		{
			htmlText.append("<i>");
		}
		if (href != null)
		{
			htmlText.append("<a href=" + href + ">" + linkedString + "</a>");
		}
		else
		{
			htmlText.append(linkedString);
		}
		if (ftext.getFontStyle() == 1)
		{
			htmlText.append("</b>");
		}
		else if (ftext.getFontStyle() == 3)
		{
			htmlText.append("</i>");
		}
		htmlText.append("</font>");

		return htmlText.toString();
	}

	/**
	 * Each item is parsed with Html.fromHtml and appended as the Spanned's string, so the result
	 * is plain text with the styling spans dropped. A newline item becomes the text of a parsed
	 * <br/>, and a null list gives "".
	 */
	private String polulateFormattedText(FormattedTextList ftb){
		StringBuilder sb = new StringBuilder(100);
		if (ftb != null)
		{
			int len = ftb.getFormattedTextCount();
			for (int i=0; i<len; i++)
			{
				ftext =  ftb.getItem(i);
				if (ftext.isNewLine())
				{
					sb.append(Html.fromHtml("<br/>"));
				}
				else
				{
					String htmlText = parseFormattedTextToHtml(ftext, ftext.getText());
					sb.append(Html.fromHtml(htmlText));
				}
			}
		}
		return sb.toString();
	}

	private void populateBundlePriceList(List purchaseInfo){

		// The header text is set from the first entry now, and set again from the same bundle
		// after the list is built.
		getDescriptionBlock();

		ArrayList info = new ArrayList();
		String bundleTitle = "";
		String bundleDesc = "";
		title.setText(((SkuBundle) purchaseInfo.get(0)).getBundle().getTitle());
		description.setText(((SkuBundle) purchaseInfo.get(0)).getBundle().getDescription());

		for (int i=0; i<purchaseInfo.size(); ++i)
		{
			SkuBundle sb = (SkuBundle) purchaseInfo.get(i);
			fb = null;
			fb = sb.getPrice().getFormattedTextBlock();
			boolean hasSubtitle = false;
			// Only the first row gets displayTitles, so the bundle title shows once above the
			// list.
			if (i == 0)
			{
				hasSubtitle = true;
				bundleTitle = sb.getBundle().getTitle();
				bundleDesc = sb.getBundle().getDescription();
			}

			// A non-empty formatted text block takes precedence; otherwise the price's raw data
			// string is used, trimmed.
			if (fb != null && fb.getFormattedTextCount() > 0)
			{
				 info.add(new PriceItemData(polulateFormattedText(fb), hasSubtitle, sb));
			}
			else
			{
				info.add(new PriceItemData(sb.getPrice().getData().trim(), hasSubtitle, sb));
			}
		}

		// The closing "no thanks" row has no SkuBundle, and a click on it runs the activity's back
		// handling instead of a purchase.
		info.add(new PriceItemData(getResources().getString(R.string.com_evridor_billing_no_thanks), false, null));

		PriceAdapter adapter = new PriceAdapter(getActivity(), info);

		mPriceList.setAdapter(adapter);
		mPriceList.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				PriceItemData item = (PriceItemData) parent.getItemAtPosition(position);
				// skuBundle is null only for the closing row added above.
				if (item.skuBundle != null)
				{
					showPurchaseConfirmDialog(item.skuBundle);
				}
				else
				{
					getActivity().onBackPressed();
				}
			}
			});

		// The ListView's height is fixed so that all rows show without scrolling inside it.
		setListViewHeightBasedOnChildren(mPriceList);
		title.setText(bundleTitle);
		description.setText(bundleDesc);
	}

	/**
	 * The height is computed from a fixed row dimension instead of measuring children: rows times
	 * row height, plus dividers between rows. Example: 4 rows of 60 px with 2 px dividers give 240
	 * + 3*2 = 246.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
	ListAdapter listAdapter = listView.getAdapter();
	if (listAdapter == null) {
	    // pre-condition
	    return;
	}

	int totalHeight = 0;
	int itemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.com_evridor_Billing_price_item_height);
	totalHeight = itemHeight * listAdapter.getCount();

	ViewGroup.LayoutParams params = listView.getLayoutParams();
	params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	listView.setLayoutParams(params);
	}

	/**
	 * Pass any activity results to the billing helper instance so it can consume the data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Nimlog.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// When the helper reports that it handled the result, the purchase listener takes it from
		// there; other results go to the default handling.
		if(!billingHelper.handleActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/* (non-Javadoc)
	 * @see android.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The configuration flag picks the path: Google setup with an inventory query, or a list
		// built from all stored price options.
		if (BillingConfig.isUseGoogleBilling()){
			startGooglePlayBilling();
		}
		else{
			initPurchaseScreen(getBogusSkus(ClientStoredInfo.getPurchasingBundles()));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		isAttached = false;

		// Unbinds by giving null in place of the listener bound in onAttach.
		mConnector.bindOnActivityResult(getActivity(), null);
	}

	/**
	 * Removes this fragment and then reports EVENT_ERROR to the controller.
	 */
	public void finishOnError() {
		   getFragmentManager().beginTransaction().remove(GooglePurchaseFragment.this).commit();
		   impl.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_ERROR);

	}

	/**
	 * Row model: price is the text parsed as HTML in the row, displayTitles is set for the first
	 * row only, and skuBundle is null for the closing row.
	 */
	class PriceItemData
	{
		public String price;
		public boolean displayTitles;
		public SkuBundle skuBundle;
		PriceItemData(String price, boolean displayTitles, SkuBundle skuBundle)
		{
			this.price = price;
			this.displayTitles = displayTitles;
			this.skuBundle = skuBundle;
		}
	}

	/**
	 * Adapter over PriceItemData rows. Recycled row views keep their child views in a
	 * PriceViewHolder stored as the view tag.
	 */
	class PriceAdapter extends BaseAdapter
	{


		private LayoutInflater mInflater;
		ArrayList mPrices;


		class PriceViewHolder
		{
			TextView price;
			RadioButton radioBtn;
			TextView title;
			TextView desc;
		}

		PriceAdapter(Context context, ArrayList prices)
		{
			mInflater = LayoutInflater.from(context);
			mPrices = prices;
		}

		@Override
		public int getCount() {
			return mPrices.size();
		}

		@Override
		public Object getItem(int position) {
			return mPrices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			PriceViewHolder holder = null;
			final int fposition = position;
			int orientation = getActivity().getResources().getConfiguration().orientation;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.com_evridor_billing_priece_item, null);
				holder = new PriceViewHolder();
				holder.radioBtn = (RadioButton) convertView.findViewById(R.id.price_check);
				holder.price = (TextView)convertView.findViewById(R.id.price_item);
				holder.desc = (TextView)convertView.findViewById(R.id.price_desc);
				holder.title = (TextView)convertView.findViewById(R.id.price_item_title);
				convertView.setTag(holder);
			}
			else
			{
				holder = (PriceViewHolder) convertView.getTag();
			}

			CharSequence clippedText = null;
			int availableHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.com_evridor_Billing_description_textview_height);
			int availableWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.com_evridor_Billing_description_textview_width);
	        // The header description is clipped to the description box, with width reserved for
	        // the prefix string on the first line. The returned <br/>-joined HTML is then parsed
	        // for display.
	        clippedText = clipTextView(holder.desc, description.getText().toString(), availableWidth, availableHeight, "RESPECT THE GPS ");
	        holder.desc.setText(Html.fromHtml(String.valueOf(clippedText)));

			// Clears checked state that a recycled view may still carry. The listener ignores
			// unchecked events, so this does not trigger a click.
			holder.radioBtn.setChecked(false);
			// Checking a row's radio button performs the list's item click at this position, the
			// same as tapping the row.
			holder.radioBtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked)
					{
						RadioButton rb = (RadioButton) buttonView;
						((ListView)mPriceList).performItemClick(rb, fposition, 0);
					}
				}
			});

			holder.price.setText(Html.fromHtml(((PriceItemData) mPrices.get(position)).price));
			holder.price.setTextAppearance(getActivity(), R.style.com_evridor_billing_price_tv_style);
			if (((PriceItemData) mPrices.get(position)).displayTitles)
			{
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(title.getText());
			}
			else
			{
				holder.title.setVisibility(View.GONE);
			}
			// The radio text color depends on orientation: white in landscape and black in
			// portrait.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				holder.desc.setVisibility(View.GONE);
				holder.radioBtn.setTextColor(getResources().getColor(R.color.white));
			}
			else
			{
				holder.desc.setVisibility(View.GONE);
				holder.radioBtn.setTextColor(getResources().getColor(R.color.black));
			}
			return convertView;

		}
	}

	/**
	 * Loads the client store message's product description block into fb. The field is left as it
	 * was when there is no message.
	 */
	private void getDescriptionBlock() {
		if (ClientStoredInfo.getClientStoreMessage() != null) {
			fb = ClientStoredInfo.getClientStoreMessage().getProductDescFormattedText();
			Nimlog.d(TAG, "getDescriptionBlock: " + fb);
		}
	}

	/**
	 * Asks the user to confirm the chosen bundle and price. Accept either starts the Google
	 * purchase flow for its SKU, or, when Google billing is off, passes the bundle on directly
	 * with no Purchase. Decline only closes the dialog.
	 */
	final void showPurchaseConfirmDialog(final SkuBundle bundle){

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.com_evridor_billing_please_confirm_your_selection)
        .setMessage(bundle.getBundle().getTitle() + " \n" + bundle.getPrice().getData())
        .setPositiveButton(R.string.com_evridor_billing_accept,
           new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   if (BillingConfig.isUseGoogleBilling()){
            		   launchGooglePurchaseFlow(bundle.getSku());
            	   }
            	   else{
            		   updateLicense(new PurchaseBundle(bundle.getBundle(), bundle.getPrice(), null));
            	   }
               }
            }
		)
		.setNegativeButton(R.string.com_evridor_billing_decline,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}
		)
        .create();
		dialog.show();

	}

	/**
	 * The dialog cannot be cancelled by the user, so only the inventory callback's
	 * dismissProgressDialog removes it.
	 */
	final void showProgressDialog(){
		/**
		 * The callback may be on a background thread, and the dialog needs to be run on the UI thread
		 */
		Runnable showDialog  = new Runnable() {

			public void run() {
				mWaitProgress = new ProgressDialog(getActivity());
				mWaitProgress.setCanceledOnTouchOutside(false);
				mWaitProgress.setCancelable(false);
				mWaitProgress.show();
			}
		};
		getActivity().runOnUiThread(showDialog);
	}


  /**
   * Stores the callback that onDestroyView runs. Passing null clears it.
   */
  public void setOnDestroyListener(OnDestroyListener listener) {
    this.mDestroyListener = listener;
  }

}
