/*
 * Shows carrier price options in a retained fragment, lets the user pick and confirm one, and
 * hands the choice to the billing controller. onCreateView builds a FrameLayout and calls
 * populateViewForOrientation, which inflates the layout, looks up its views and wires the
 * thumbnails to a gallery. It then reads the purchasing bundles, filters them in getAvailableSkus,
 * and passes them to initPurchaseScreen, which either shows a "not available" alert or fills the
 * list through populateBundlePriceList and makes the hidden root visible. Boolean extras on the
 * host's intent control the filtering, the texts and what the last "decline" row does. A
 * configuration change rebuilds the whole layout unless the gallery is showing.
 */
package com.evridor.billing.carrier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager.OnBackStackChangedListener;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.ab.auth.PurchaseOption;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.evridor.billing.R;
import com.evridor.billing.common.OnDestroyListener;
import com.evridor.billing.google.PurchaseBundle;
import com.evridor.billing.google.internal.BillingControllerImpl;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.InvocationContext;
import com.evridor.common.analytics.Analytics;
import com.jalnetec.nb.data.StyledText;
import com.jalnetec.nb.data.FormattedTextList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Needs the two-argument constructor: with the default one impl stays null, so
 * populateViewForOrientation and initPurchaseScreen return at once and the screen stays empty.
 */
public class PurchaseFragment extends Fragment {
  private static final String TAG = "PurchaseFragment";
  private OnActivityResultConnector mConnector;
  private OnActivityResultListener mListener;
  private OnDestroyListener mDestroyListener;
  /**
   * Overwritten by getDescriptionBlock, then again for each price in populateBundlePriceList, so
   * after a fill it holds the last price's text block.
   */
  private FormattedTextList fb;
  /**
   * Set to each item in turn as polulateFormattedText walks a list, so it ends up holding the last
   * item walked.
   */
  private StyledText ftext;
  /**
   * Written only by onOrientationChanged.
   */
  private int mLastOrientation;
  private BillingControllerImpl impl;
  private TextView title;
  private TextView description;
  private TextView description2;
  private ImageView backbutton;
  private ListView mPriceList;
  /**
   * Compared with PurchaseOption.Price.getType(); for entertainment transactions, price options of
   * any other type are dropped.
   */
  private final String PRICEOPTION_TYPE_RECURRING = "r";
  /**
   * Intent extra key whose string value, if present, becomes the analytics input source in
   * onCreate.
   */
  public static final String PURCHASE_INVOCATION_CONTEXT_INPUT_SOURCE_INTENT = "com.vznavigator.purchaseinputsource";
  /**
   * Boolean intent extra that turns on recurring-only filtering, a different empty-list message,
   * the alternate description texts, and the analytics event in onCreate.
   */
  public static final String ENTERTAINMENT_TRANSACTION_FEATURE = "com.vznavigator.entertainment";
  /**
   * Boolean intent extra that picks the label of the final list row and lets that row call
   * mDeclineListener.
   */
  public static final String FREE_DIRECTIONS_FEATURE = "com.vznavigator.freedir";
  /**
   * Set through setOnDeclineListener; the list calls it only when the free-directions extra is
   * true.
   */
  View.OnClickListener mDeclineListener;
  /**
   * True between onAttach and onDetach.
   */
  boolean isAttached=false;
  /**
   * Reference to the inflated layout, which is the FrameLayout container itself. It is GONE until
   * a list is filled and is set to null in onDestroyView.
   */
  private View mRootView;
  
  // Gallery view Variables
  /** Screenshot Storage Preference. */
  public static final int STORAGE_PREFERENCE = 1;
  /** Screenshot Selection. */
  public static final int SCREENSHOT_SELECTION = 2;
  /**
   * Zero-based index passed to GalleryFragment; image1 to image5 map to 0 to 4.
   */
  private static final int GALLERY_THUMB1 = 0;
  private static final int GALLERY_THUMB2 = 1;
  private static final int GALLERY_THUMB3 = 2;
  private static final int GALLERY_THUMB4 = 3;
  private static final int GALLERY_THUMB5 = 4;

  
  

  /**
   * Default constructor; without a billing controller no screen is built.
   */
  public PurchaseFragment(){}

  /**
   * Class constructor specifying bundle to purchase.
   * @param impl - Billing controller instance
   */
  public PurchaseFragment(BillingControllerImpl impl, OnActivityResultConnector connector) {
    this.impl = impl;
    mConnector=connector;
    // The carrier's purchase starts no activity, so this listener takes no activity result.
    mListener=new OnActivityResultListener() {
      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
      }
    };
  }

  
  /**
   * onActivityCreated() method of Purchase Fragment.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Bundles are read again here, so the list reflects ClientStoredInfo at activity creation as
    // well as when the view is built.
    List skuBundles = getAvailableSkus(ClientStoredInfo.getPurchasingBundles());

    initPurchaseScreen(skuBundles);
  }

  /**
   * onAttach() method of Purchase Fragment.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Routes activity results to mListener while the fragment is attached; onDetach clears the
    // binding by passing null.
    isAttached=true;
    if (mConnector != null) {
      mConnector.bindOnActivityResult(activity, mListener);
    }
    
  }

  /**
   * onCreate() method of Purchase Fragment.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance survives activity recreation and keeps impl and mConnector from the
    // constructor. A fresh instance made with the default constructor would have neither.
    setRetainInstance(true);
    // Each step is null-checked, so a missing controller, host or intent just skips the analytics
    // event.
    if( (impl != null) && 
    (impl.getHost() != null ) && 
    (impl.getHost().getIntent() != null ) && 
    (impl.getHost().getIntent().getBooleanExtra(PurchaseFragment.ENTERTAINMENT_TRANSACTION_FEATURE, false)) ){
        String inputSource = impl.getHost().getIntent().getStringExtra(PURCHASE_INVOCATION_CONTEXT_INPUT_SOURCE_INTENT);
        InvocationContext inputCtx = new InvocationContext();
        // The input source is optional; without the extra the context keeps its default.
        if( inputSource != null ) inputCtx.setInputSource(inputSource);

        // Set the default values for the application
        inputCtx.setInvocationMethod("button");
        inputCtx.setScreenId("details-card");
        inputCtx.setSourceModule("search");

        // Logged once per onCreate when the entertainment extra is true.
        Analytics.logUserAction("coupon-redeem-upsell-shown", inputCtx);
    }
  }


  /**
   * onCreateView() method of Purchase Fragment.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A plain FrameLayout gives a stable container whose children populateViewForOrientation can
    // swap on orientation change without replacing the fragment's view.
    FrameLayout fl = new FrameLayout(getActivity());
    populateViewForOrientation(inflater, fl);
    
    //Handling the case when Back stack is empty and we click on back button.
    getFragmentManager().addOnBackStackChangedListener(new OnBackStackChangedListener() {
        
        @Override
        public void onBackStackChanged() {
            int stackHeight = getFragmentManager().getBackStackEntryCount();
            if (stackHeight == 0){
                getActivity().onBackPressed();  
            }
        }
    });
    
    return fl;
  }


/**
   * onDetach() method of Purchase Fragment.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    isAttached=false;
    if(mConnector != null) {
      // Passing null unbinds the listener bound in onAttach.
      mConnector.bindOnActivityResult(getActivity(), null);
    }
  }

  /**
   * onDestroyView() method of Purchase Fragment.
   */
  @Override
  public void onDestroyView(){
    super.onDestroyView();
    // The views are gone, so their references are dropped; populateViewForOrientation must run
    // again before populateBundlePriceList can use them.
    mPriceList = null;
    mRootView=null;
    if( mDestroyListener != null ){
      mDestroyListener.onDestroyView();
    }
  }

  /**
   * onConfigurationChanged() method of Purchase Fragment.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig){
    super.onConfigurationChanged(newConfig);
    // handle gallery case
    Fragment galleryFragment = getFragmentManager().findFragmentByTag("GALLERY");
    // Rebuilding is skipped while the gallery is visible, because removing the layout would pull
    // it out from under the gallery.
    if(galleryFragment==null || !galleryFragment.isVisible()){
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // getView() is the FrameLayout from onCreateView. Re-inflating loads the orientation's
        // layout and reloads and refills the price list.
        populateViewForOrientation(inflater, (ViewGroup) this.getView());
    }
  }

  /**
   * getAvailableSkus() method.
   */
  private Vector getAvailableSkus(Vector bundles) {
    // Builds one SkuBundle per kept price option. For example, bundles with 2 and 1 prices give 3
    // entries. In an entertainment transaction, prices of types "r", other and "r" keep 2. Null
    // bundles give an empty vector, which initPurchaseScreen treats as nothing to buy.
    Vector fullSkuList = new Vector();

    if (bundles != null) {
      // impl and its host intent are used without a null check, so impl must be set whenever
      // bundles are non-null.
      boolean isEntertainmentTransaction = impl.getHost().getIntent().getBooleanExtra(ENTERTAINMENT_TRANSACTION_FEATURE, false);
      for (Object obj : bundles) {
        PurchaseOption.Bundle bundle = (PurchaseOption.Bundle) obj;
        Collection priceOptions = bundle.getPriceOptions();
        for (Object pricoObj : priceOptions) {
          // For entertainment transactions, keep only recurring price options
          if (isEntertainmentTransaction && !((PurchaseOption.Price)pricoObj).getType().equals(PRICEOPTION_TYPE_RECURRING)) continue;
          fullSkuList.add(new SkuBundle(bundle, (PurchaseOption.Price) pricoObj, null));
        }
      }
    }
    return fullSkuList;
  }

  /**
   * getDescriptionBlock() method of Purchase Fragment.
   */
  private void getDescriptionBlock() {
    // When no client store message exists, fb keeps its previous value.
    if (ClientStoredInfo.getClientStoreMessage() != null) {
      fb = (FormattedTextList)ClientStoredInfo.getClientStoreMessage().getProductDescFormattedText();
      Nimlog.d(TAG , "getDescriptionBlock: " + fb);
    }
  }


  /**
   * Each thumbnail replaces the gallery container with a GalleryFragment at the matching index.
   * The transaction is tagged "GALLERY" and added to the back stack so Back pops it.
   */
  private void initImagePage() {
    mRootView.findViewById(R.id.image1).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB1), "GALLERY").addToBackStack(null).commit();
            }
        });
    mRootView.findViewById(R.id.image2).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB2), "GALLERY").addToBackStack(null).commit();
            }
        });
    mRootView.findViewById(R.id.image3).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB3), "GALLERY").addToBackStack(null).commit();
            }
        });
    mRootView.findViewById(R.id.image4).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB4), "GALLERY").addToBackStack(null).commit();
            }
        });
    mRootView.findViewById(R.id.image5).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.com_evridor_billing_gallery_container, new GalleryFragment(GALLERY_THUMB5), "GALLERY").addToBackStack(null).commit();
            }
        });
    
  }
  
  
  /**
   * initPurchaseScreen() method of Purchase Fragment.
   */
  private void initPurchaseScreen(List skuBundles) {

    // Without a controller nothing is shown and no dialog appears.
    if ( impl == null)
      return;
    boolean isEntertainmentTransaction = impl.getHost().getIntent().getBooleanExtra(ENTERTAINMENT_TRANSACTION_FEATURE, false);
    // With nothing to buy, the alert's OK button dismisses it and then runs the activity's back
    // handling, leaving the screen.
    if (skuBundles.isEmpty()) {
      String msg = isEntertainmentTransaction ?
          getResources().getString(R.string.com_evridor_billing_local_deals_are)
          : getResources().getString(R.string.com_evridor_billing_feature_not_available);

      AlertDialog alert = new AlertDialog.Builder(getActivity())
      .setMessage(msg)
      .setPositiveButton(R.string.com_evridor_billing_ok,
          new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          getActivity().onBackPressed();
        }})
        .create();
      alert.show();
    } else {
      // Fills the list first, then reveals the root that populateViewForOrientation left GONE.
      populateBundlePriceList(skuBundles);
      if( mRootView!=null ) {
        mRootView.setVisibility(View.VISIBLE);
      }
    }
  }


  private void onOrientationChanged() {
    mLastOrientation = getActivity().getResources().getConfiguration().orientation;
    if( getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
    }
  }

  private String parseFormattedTextToHtml( StyledText ftext, String label) {
    // Get the HREF for the TextView
    String href = ftext.getHref();
    if( (href != null) && (!href.startsWith("http"))){
      href = "http://" + href;
    }

    StringBuffer html = new StringBuffer();

    if( ftext.getColor() != 0 ) 
      html.append("<font color='"+ftext.getColor()+"' size='"+(int)ftext.getFontSize()+"'>");
    else
      html.append("<font size='"+(int)ftext.getFontSize()+"'>");
    if( ftext.getFontStyle() == 1 ) 
      html.append("<b>");
    else if( ftext.getFontStyle() == 3 ) 
      html.append("<i>");

    if( href != null) {
      html.append("<a href="+href+">"+label+"</a>");
    } else {
      html.append(label);
    }

    if( ftext.getFontStyle() == 1 ) 
      html.append("</b>");
    else if( ftext.getFontStyle() == 3 ) 
      html.append("</i>");
    html.append("</font>");
    return html.toString();
  }

  /**
   * Each item is parsed with Html.fromHtml and appended as text, so the styling tags are dropped
   * and only their text content remains; a newline item adds the line break that "<br/>" parses
   * to. A null list gives an empty string.
   */
  private String polulateFormattedText(FormattedTextList fb) {
    StringBuilder sBuilder = new StringBuilder(100); 

    if( fb != null ) {
      int sz = fb.getFormattedTextCount();
      for( int i=0; i<sz; i++ ) {
        ftext = fb.getItem(i);
        if( ftext.isNewLine() ) {
          sBuilder.append(Html.fromHtml("<br/>"));
        } else {
          String formatted = parseFormattedTextToHtml(ftext, ftext.getText());
          sBuilder.append(Html.fromHtml(formatted));
        }
      }
    }
    return sBuilder.toString();
  }

  private void populateBundlePriceList(List skuBundlesList) {
    getDescriptionBlock();
    String title = "";

    List<PriceItemData> pricesDataList = new ArrayList<PriceItemData>();
    if (skuBundlesList == null || skuBundlesList.size() == 0) {
      Nimlog.i(TAG, "populateBundlePriceList no skus for purchase.");
    } else {
      // Assumes populateViewForOrientation has already found the title view; the first bundle's
      // title is shown.
      this.title.setText(((SkuBundle)skuBundlesList.get(0)).getBundle().getTitle());
      if( impl.getHost().getIntent().getBooleanExtra(ENTERTAINMENT_TRANSACTION_FEATURE, false)) {
        this.description.setText(getResources().getString(R.string.com_evridor_billing_bundleDescription2));
        this.description2.setText(getResources().getString(R.string.com_evridor_billing_bundleDescription3));
      }
      for (int i = 0; i < skuBundlesList.size(); i++) {
        SkuBundle curSkuBundle = (SkuBundle) skuBundlesList.get(i);
        // fb is reused for each price, so it is cleared before reading that price's block.
        fb = null;
        fb =curSkuBundle.getPrice().getFormattedTextBlock();
        if (i == 0) {
          title = curSkuBundle.getBundle().getTitle();
        }
        // Formatted text is preferred; a price without it shows its raw data, trimmed.
        if (fb != null && fb.getFormattedTextCount() > 0) {
          pricesDataList.add(new PriceItemData(polulateFormattedText(fb),curSkuBundle));
        } else {
          pricesDataList.add(new PriceItemData(curSkuBundle.getPrice().getData().trim(),curSkuBundle));
        }
      }
      final boolean isFreeDirections = impl.getHost().getIntent().getBooleanExtra(FREE_DIRECTIONS_FEATURE, false);
      String text ;
      if( isFreeDirections ){
        text = getResources().getString(R.string.com_evridor_billing_free_directions);
      }else{
        text = getResources().getString(R.string.com_evridor_billing_no_thanks);
      }
      // The extra row has a null skuBundle and acts as the decline row. For example, 2 SKUs give 3
      // rows, with the decline row at position 2.
      pricesDataList.add(new PriceItemData(text,null));
      PriceAdapter adapter = new PriceAdapter(getActivity(), pricesDataList);
      mPriceList.setAdapter(adapter);
      mPriceList.setOnItemClickListener(new OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
          PriceItemData item = (PriceItemData) parent.getItemAtPosition(position);
          // A priced row opens the confirmation dialog; the null-bundle row declines.
          if (item.skuBundle != null) {
            showPurchaseConfirmDialog(item.skuBundle);
          }else{
            // The decline listener is used only in free-directions mode; otherwise the row acts
            // like Back.
            if (mDeclineListener != null && isFreeDirections) {
              mDeclineListener.onClick(v);
            } else {
              getActivity().onBackPressed();
            }
          }
        }
      });
      // Sizes the list to fit all of its rows. For example, 3 rows of 48px with 1px dividers give
      // 3*48 + 2*1 = 146px.
      setListViewHeightBasedOnChildren(mPriceList);
      // Sets the first bundle's title again, as captured in the loop.
      this.title.setText(title);

    }
  }

  /**
   * populateViewForOrientation() method of Purchase Fragment.
   */
  final void populateViewForOrientation(LayoutInflater factory, ViewGroup root) {
    // Without a controller the FrameLayout stays empty.
    if( impl == null )
      return;
    impl.getHost().getIntent().getBooleanExtra(FREE_DIRECTIONS_FEATURE, false);
    // Clears any layout from an earlier call so that orientation changes don't stack copies.
    root.removeAllViewsInLayout();
    // Inflating into a non-null root attaches the layout and returns the root, so mRootView is the
    // FrameLayout container.
    mRootView= factory.inflate(R.layout.com_evridor_billing_price_list_view, root);
    mRootView.setVisibility(View.GONE);
    mPriceList = (ListView) mRootView.findViewById(R.id.com_evridor_billing_price_list);
    initImagePage();
    title = (TextView)mRootView.findViewById(R.id.msg_title);
    description = (TextView)mRootView.findViewById(R.id.msg);
    description2 = (TextView)mRootView.findViewById(R.id.msg2);

    backbutton = (ImageView)mRootView.findViewById(R.id.com_evridor_billing_header_back_icon);
    backbutton.setVisibility(View.VISIBLE);
    backbutton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
    // SKUs are reloaded on every layout rebuild, so a rotation picks up the current bundles.
    List skuBundles = getAvailableSkus(ClientStoredInfo.getPurchasingBundles());
    initPurchaseScreen(skuBundles);
  }

  /**
   * setListViewHeightBasedOnChildren() method of Purchase Fragment.
   */
  private void setListViewHeightBasedOnChildren(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    // Without an adapter the list's height is left as it is.
    if (listAdapter == null) {
      // pre-condition
      return;
    }

    int totalHeight =
        getActivity().getResources().getDimensionPixelSize(R.dimen.com_evridor_Billing_price_item_height) * listAdapter.getCount();
    LayoutParams params = listView.getLayoutParams();
    // n rows have n-1 dividers between them.
    params.height = totalHeight+(listView.getDividerHeight() * (listAdapter.getCount() - 1));
    listView.setLayoutParams(params);
  }



  /**
   * showPurchaseConfirmDialog() method of Purchase Fragment.
   */
  final void showPurchaseConfirmDialog(final SkuBundle skuBundle) {
    // Accept first removes this fragment, then calls purchaseItems when isBillingSupported() is
    // true, or simulatePurchaseResult with true otherwise.
    DialogInterface.OnClickListener btnClickListener;
    btnClickListener =
        new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        Nimlog.d(TAG, "purchase bundle confirmed");
        // The removal is committed before the purchase call. impl is a field of the fragment
        // object, so it stays usable after removal.
        getFragmentManager().beginTransaction().remove(PurchaseFragment.this).commit();
        Nimlog.d(TAG, "purchase bundle confirmed");
        if (PurchaseBillingController.isBillingSupported()) {
          impl.purchaseItems(skuBundle);
        } else {
          impl.simulatePurchaseResult(skuBundle, true);
        }
      }
    };

    AlertDialog alert = new AlertDialog.Builder(getActivity())
    .setTitle(R.string.com_evridor_billing_please_confirm_your_selection)
    .setMessage(skuBundle.getBundle().getTitle() + " " + skuBundle.getPrice().getData())
    .setPositiveButton(R.string.com_evridor_billing_accept,
        btnClickListener)
        .setNegativeButton(R.string.com_evridor_billing_decline,
            new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Decline closes only the dialog; the price list stays so another option can be chosen.
        dialog.cancel();
      }
    })
    .create();
    alert.show();
  }

  /**
   * updateLicense() method of Purchase Fragment.
   */
  final void updateLicense(PurchaseBundle updateBundle) {
    Nimlog.d(TAG, "updateLicense with previously purchased subscription");
    // Removes this screen before starting the subscription request with the earlier purchase.
    getFragmentManager().beginTransaction().remove(this).commit();
    impl.startSubscriptionRequest(updateBundle);
  }

  /**
   * finishOnError() method of Purchase Fragment.
   */
  public void finishOnError() {
    getFragmentManager().beginTransaction().remove(this).commit();
    // Removes the screen and then reports EVENT_ERROR through the controller.
    impl.dispatchBillingEvent(BillingControllerImpl.EventType.EVENT_ERROR);
  }

  /**
   * setOnDestroyListener() method of Purchase Fragment.
   */
  public void setOnDestroyListener(OnDestroyListener listener) {
    // Called from onDestroyView after the view references are cleared.
    mDestroyListener = listener;
  }

  public void setOnDeclineListener( OnClickListener onDeclineListener) {
    // Has an effect only when the free-directions extra is true, because only then does the
    // decline row call it.
    mDeclineListener = onDeclineListener;

  }
}
