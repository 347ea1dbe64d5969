/*
 * Runs the main map screen, with its search box, drawer, result list, detail panels, gallery,
 * traffic detail and tutorial. setUpContent inflates the layout and sets fragmentManager;
 * onSkipStartup installs a SearchControllerImpl as the shared navigation controller in
 * AppNavigator and then calls initComponents. Each init method puts one fragment into its
 * container and registers a wrapper or controller as a callback on that controller, which drives
 * the panels from then on. Init order matters: the footer wrapper needs the result list and detail
 * controllers, and the main panel needs the footer wrapper. Lifecycle events and the back key are
 * forwarded to the same controller and these panel controllers.
 */
package com.jalnetec.app.nexgen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evridor.analytics.AnalyticsService;
import com.evridor.app2app.App2AppController;
import com.evridor.map3d.MapController.GPSMode;
import com.evridor.notification.ui.NotificationController;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.detail.CategoryFragment;
import com.jalnetec.app.nexgen.detail.CategorySearchFragment;
import com.jalnetec.app.nexgen.detail.DetailFragment;
import com.jalnetec.app.nexgen.detail.GalleryFragment;
import com.jalnetec.app.nexgen.detail.ImageSwitcherFragment;
import com.jalnetec.app.nexgen.detail.MainPanelFragment;
import com.jalnetec.app.nexgen.detail.ResultListFragment;
import com.jalnetec.app.nexgen.detail.TrafficDetailFragment;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.license.LicenseFragment;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.jalnetec.app.nexgen.nav.NavigationWrapper;
import com.jalnetec.app.nexgen.receiver.DataSaverBroadcastReceiver;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.PreferenceKey;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.jalnetec.app.nexgen.resources.startup.tracking.StartupTracker;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.ContactsActivity;
import com.jalnetec.app.nexgen.search.FavoritesActivity;
import com.jalnetec.app.nexgen.search.RecentsActivity;
import com.jalnetec.app.nexgen.logging.ActionHelper;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.NetworkUtils;
import com.jalnetec.app.nexgen.logging.ScreenUtil;
import com.jalnetec.app.nexgen.views.DetailViewSlidingLayout;
import com.jalnetec.app.nexgen.views.MenuPanel;
import com.jalnetec.app.nexgen.views.SlidingLayout;
import com.jalnetec.app.nexgen.views.SlidingMode;
import com.jalnetec.app.nexgen.views.TutorialView;
import com.jalnetec.app.nexgen.widget.AppStateListener;
import com.jalnetec.app.nexgen.widget.DetailController;
import com.jalnetec.app.nexgen.widget.DrawerController;
import com.jalnetec.app.nexgen.widget.FooterWrapper;
import com.jalnetec.app.nexgen.widget.FragmentStateListener;
import com.jalnetec.app.nexgen.widget.MapViewListener;
import com.jalnetec.app.nexgen.widget.PanelController;
import com.jalnetec.app.nexgen.widget.ResultListController;
import com.jalnetec.app.nexgen.widget.SlidingListController;
import com.jalnetec.app.nexgen.widget.SlidingPanelController;
import com.jalnetec.app.nexgen.widget.SplashViewListener;
import com.jalnetec.app.nexgen.widget.SubscribeStateListener;
import com.jalnetec.app.nexgen.widget.SuggestionBoxWrapper;
import com.jalnetec.app.nexgen.widget.TrafficDetailPanel;
import com.jalnetec.app.nexgen.widget.WebViewWrapper;
import com.vznavigator.Tablet.R;

/**
 * Serves as click listener only for the back arrow and as touch listener only for the tips
 * overlay; both are wired up in the init methods.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	static String TAG = MainActivity.class.getSimpleName();
	
	/**
	 * The only request code onActivityResult reacts to; any other code is ignored there.
	 */
	private static final int REQUEST_LOCATION_SETTINGS = 1;
	
	/**
	 * Registered in setUpContent and unregistered in onDestroy, together with dataSaverReceiver.
	 */
	private IntentFilter dataSaverFilter;
	private DataSaverBroadcastReceiver dataSaverReceiver;
	
	/**
	 * Set while the category fragment is on the back stack; popSearchFragments pops it and sets it
	 * back to null.
	 */
	private CategoryFragment editSearchFragment;
	/**
	 * Set while the category search fragment is on the back stack; popSearchFragments pops it and
	 * sets it back to null.
	 */
	private CategorySearchFragment searchFragment;
	
	private FragmentManager fragmentManager;
	private SuggestionBoxView suggestionBox;
	private MapFragment mapFragment;
	private FragmentTransaction mapTransaction;
	private SlidingLayout searchBoxContainer;
	/**
	 * Stays null until showTutorial runs; onPause and onConfigurationChanged check it before using
	 * it.
	 */
	TutorialView tutorialView;
	/**
	 * The orientation that was requested before showTutorial switched to portrait.
	 */
	int savedOrientation;
	private FrameLayout resultListContainer;
	private FrameLayout mainPanelContainer;
	private PanelController panelController;
	private DetailFragment subDetailFragment;
	private DetailFragment detailFragment;
	private ResultListFragment resultListFragment;
	private MainPanelFragment mainPanelFragment;
	private SlidingLayout imageSwitcherContainer;
	private SlidingLayout galleryContainer;
	private ImageSwitcherFragment imageSwitcherFragment;
	private GalleryFragment galleryFragment;
	private TrafficDetailFragment trafficFragment;
	private DetailViewSlidingLayout trafficDetailContainer;
	/**
	 * Read from intent extras in initComponents and onNewIntent; handleStartupIntent checks this
	 * flag before startedFromNotification.
	 */
	private boolean startupFromApp2App = false;
	private boolean startedFromNotification = false;
	private NavigationWrapper locationController;
	private DetailController detailController;
	private ResultListController resultListController;
	private MenuPanel menuPanel;
	private DrawerLayout drawerLayout;
	private View slideList;
	private View suggestionLeftMargin;
	/**
	 * While true, dispatchTouchEvent returns false and no view receives any touch.
	 */
	private boolean touchBlocked = false;
	/**
	 * Holds the tutorial view; its visibility is what isMainThumbShown reports and what disables
	 * the main panel.
	 */
	RelativeLayout mainThumb;
	private TextView noGpsFlag;
	private View whiteCover;
	private View tipsOverlay;
	private View tipsOverlayImage;
	private FavoriteList favoriteList;
	FooterView overlayController;
	private SuggestionBoxWrapper searchBoxController;
	private View backArrow;
	/**
	 * Bound to the looper of the thread that constructs the activity; runDelayed posts to it.
	 */
	private Handler handler = new Handler();
	/**
	 * Stays null until registerScreenReceiver runs, so onDestroy unregisters it only when it was
	 * registered.
	 */
	BroadcastReceiver screenReceiver = null;
	/**
	 * Set in initTrafficDetail; onBackPressed collapses it first while a trip is active.
	 */
	TrafficDetailPanel trafficDetailController = null;

	/**
	 * The NavigationWrapper becomes locationController, which back handling, onResume and
	 * onActivityResult all read.
	 */
	private void initNavigation() {
		locationController = new NavigationWrapper(this);
		AppNavigator.getInstance().getNavigationController().addCallbacks(locationController);
	}
	
	/**
	 * slideList and suggestionLeftMargin are found here and toggled later by
	 * updateSearchBoxButtons, so this must run before that method is called.
	 */
	private void initDrawer() {
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.slide_menu_shadow, GravityCompat.START);
        menuPanel = (MenuPanel) findViewById(R.id.menu_panel);
        slideList = findViewById(R.id.slidlist);
        suggestionLeftMargin = findViewById(R.id.suggestion_leftmargin);
        
        AppNavigator.getInstance().getNavigationController().addCallbacks(new DrawerController(this, drawerLayout, menuPanel, slideList));
	}
	
	private void initSearchBox() {
		// The container starts closed with user sliding turned off; showSearchBox later makes it
		// visible and opens it.
		searchBoxContainer = (SlidingLayout) findViewById(R.id.search_box_container);
		searchBoxContainer.setSlidingMode(SlidingMode.SlidingYReverse);
		searchBoxContainer.setSlidingEnabled(false);
		searchBoxContainer.setVisibility(View.VISIBLE);
		searchBoxContainer.setOpen(false);
		
		suggestionBox = (SuggestionBoxView)findViewById(R.id.search_box);
		suggestionBox.setIconifiedByDefault(false);
		
		// get queryable info in manifest
		SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
		// getSearchableInfo returns null when the manifest declares no searchable metadata for
		// this component.
		SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
		
		SearchController searchViewController = AppNavigator.getInstance().getNavigationController();
		suggestionBox.setSearchableInfo(searchableInfo);
		// The suggestion source and the location provider both come from the navigation
		// controller, so the controller installed in onSkipStartup must already be in place.
		suggestionBox.initialize(searchViewController.getSuggestionSource(), searchViewController.getLocationProvider());
		suggestionBox.getQueryTextView().setTextAppearance(this, R.style.add_interest_suggestion_box_text);
		
		final View squareOverlay = findViewById(R.id.ssb_mask);
		final LinearLayout mainOverlay = (LinearLayout) findViewById(R.id.main_mask);
		
		backArrow = findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(MainActivity.this);
		
		ImageView closeButton =  suggestionBox.getCloseButton();
		// New LinearLayout params are built from the close button's current params so that a right
		// margin of 10 dp, converted to pixels by ScreenUtil, can be set on them.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(closeButton.getLayoutParams());
		params.setMargins(0, 0, ScreenUtil.dpToPx(MainActivity.this, 10.0F), 0);
		closeButton.setLayoutParams(params);
		
		suggestionBox.hideSearchIcon();
		// The hint is wrapped in a small tag and parsed by Html.fromHtml, so it renders smaller
		// than the query text.
		suggestionBox.getQueryTextView().setHint(
				Html.fromHtml("<small>"+MainActivity.this.getString(R.string.IDS_SSB_HINT)+"</small>"));
		
		// A zero dimension keeps the view's default text size; otherwise the value, already in
		// pixels, is applied with COMPLEX_UNIT_PX so it is not scaled a second time.
		if (MainActivity.this.getResources().getDimension(R.dimen.ssb_text_height) != 0) {
			suggestionBox.getQueryTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.this.getResources().getDimension(R.dimen.ssb_text_height));
		}
		
		ViewGroup.LayoutParams editTextParams = suggestionBox.getQueryTextView().getLayoutParams();
		// The height is changed on the existing params object in place; it is used when the view
		// is next laid out.
		editTextParams.height =  (int)MainActivity.this.getResources().getDimension(R.dimen.suggestion_box_text_height);
		
		// wrap the search box and register it for callbacks
		searchBoxController = new SuggestionBoxWrapper(this, searchBoxContainer, suggestionBox, squareOverlay, mainOverlay);
		AppNavigator.getInstance().getNavigationController().addCallbacks(searchBoxController);
	}

	private void initFavorites() {
		// Only builds the main panel, which also attaches the observer to the favorite list.
		initMainPanel (null);
	}
	
	/**
	 * FooterWrapper takes resultListController and detailController, so initResultList and
	 * initDetailView must run first; initMainPanel then reads overlayController.
	 */
	private void initOverlayController() {
		overlayController = new FooterWrapper(this, resultListController, detailController);
		AppNavigator.getInstance().getNavigationController().addCallbacks(overlayController);
	}

	private void initResultList() {
		// FragmentTransaction.commit only schedules the change, so the fragment may not be
		// attached yet when ResultListController is built from it.
		resultListContainer = (FrameLayout)findViewById(R.id.result_list_container);
		
		FragmentTransaction fragTransaction = fragmentManager
				.beginTransaction();
		resultListFragment = new ResultListFragment();
		
		View resultListButton = findViewById(R.id.result_list_btn);
		fragTransaction.replace(R.id.result_list_container, resultListFragment,
				ResultListFragment.class.getSimpleName());
		fragTransaction.commit();
		
		resultListController = new ResultListController(resultListFragment, resultListContainer, resultListButton);
		AppNavigator.getInstance().getNavigationController().addCallbacks(resultListController);
	}
	
	/**
	 * The tooltip shows only if the panel controller exists and is ready, the tutorial is hidden,
	 * the preference is on and the device is in portrait. For example, with the preference on but
	 * in landscape, tooltip is false and the overlay is set to GONE. This needs tipsOverlay, which
	 * initMainPanel sets.
	 */
	final void updateTooltipVisibility() {
		boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		
		if (panelController != null && panelController.isReady() && !isMainThumbShown()) {
			boolean tooltip = AppSettings.getInstance().getPref(PreferenceKey.MAIN_SCREEN_TOOLTIP) && portrait ;
			if (tooltip) {
				panelController.showTooltip();
				tipsOverlayImage.setVisibility(View.VISIBLE);
				tipsOverlay.setVisibility(View.VISIBLE);
				return ;
			}
		}
		tipsOverlay.setVisibility(View.GONE);

	}
	
	private void initDetailView() {
		// The detail panel is built from a thumb view, a sliding layout and a DetailFragment, and
		// is run through DetailController.
		View detailThumb = findViewById(R.id.detailLayout_container);
		DetailViewSlidingLayout detailLayout = (DetailViewSlidingLayout) findViewById(R.id.detail_container);
		FragmentTransaction fragTransaction = fragmentManager
				.beginTransaction();
		detailFragment = new DetailFragment();
		// A WebViewWrapper for this activity is registered as another callback alongside the
		// detail controller.
		AppNavigator.getInstance().getNavigationController().addCallbacks(new WebViewWrapper(this));
		
		detailController = new DetailController(detailFragment, detailLayout, detailThumb);
		AppNavigator.getInstance().getNavigationController().addCallbacks(detailController);
		fragTransaction.replace(R.id.detail_container, detailFragment, DetailFragment.class.getSimpleName());
		fragTransaction.commit();
	}
	
	private void initSubDetailView() {
		// The second detail panel is built the same way as the main detail, but it is registered
		// through addSecondaryCallbacks. No field keeps its DetailController.
		View subDetailThumb = findViewById(R.id.sub_detailLayout_container);
		DetailViewSlidingLayout subDetailLayout = (DetailViewSlidingLayout) findViewById(R.id.sub_detail_container);
		FragmentTransaction fragTransaction = fragmentManager
				.beginTransaction();
		subDetailFragment = new DetailFragment();
		AppNavigator.getInstance().getNavigationController().addSecondaryCallbacks(new DetailController(subDetailFragment, subDetailLayout, subDetailThumb));
		fragTransaction.replace(R.id.sub_detail_container, subDetailFragment, DetailFragment.class.getSimpleName());
		fragTransaction.commit();
	}
	
	private void initTrafficDetail() {
		View trafficDetailThumb = findViewById(R.id.traffic_detailLayout_container);
		trafficDetailContainer = (DetailViewSlidingLayout) findViewById(R.id.traffic_detail_container);
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		trafficFragment = new TrafficDetailFragment();
		// The fragment goes into the traffic container; the commit follows the registration of the
		// TrafficDetailPanel.
		fragTransaction.replace(R.id.traffic_detail_container, trafficFragment, TrafficDetailFragment.class.getSimpleName());
		
		trafficDetailController = new TrafficDetailPanel(trafficDetailThumb, trafficDetailContainer, trafficFragment);
		AppNavigator.getInstance().getNavigationController().addCallbacks(trafficDetailController);
		fragTransaction.commit();
	}
	
	private void initGallery() {
		// The gallery is driven by a SlidingPanelController, whereas the image switcher below uses
		// a SlidingListController.
		galleryContainer = (SlidingLayout) findViewById(R.id.gallery_container);
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		galleryFragment = new GalleryFragment();
		fragTransaction.replace(R.id.gallery_container, galleryFragment, GalleryFragment.class.getSimpleName());
		fragTransaction.commit();
		
		AppNavigator.getInstance().getNavigationController().addCallbacks(new SlidingPanelController(galleryFragment, galleryContainer));
	}
	
	private void initImageSwitcher() {
		imageSwitcherContainer = (SlidingLayout) findViewById(R.id.image_switcher_container);
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		imageSwitcherFragment = new ImageSwitcherFragment();
		fragTransaction.replace(R.id.image_switcher_container, imageSwitcherFragment, ImageSwitcherFragment.class.getSimpleName());
		fragTransaction.commit();
		
		AppNavigator.getInstance().getNavigationController().addCallbacks(new SlidingListController(imageSwitcherFragment, imageSwitcherContainer));
	}
	
	
	private void initMapFragment () {
		// noGpsFlag is found here, so setGpsFlagVisible may only be called after this method.
		noGpsFlag = (TextView) findViewById(R.id.no_gps_flag);
		
		mapTransaction = fragmentManager.beginTransaction();
		mapFragment = new MapFragment();
		// The map is added rather than replaced, and its tag is Class.toString, not the simple
		// name the other fragments use.
		mapTransaction.add(R.id.map_container, mapFragment, MapFragment.class.toString());
		mapTransaction.commit();

		AppNavigator.getInstance().getNavigationController().addCallbacks(new MapViewListener(mapFragment));
	}
	
	private void enableGpsProbes() {
		// Only logs an analytics event with the value true; nothing else happens here.
		AnalyticsService.getInstance().handleLogEnableGpsProbesEvent(true);
	}
	/**
	 * Only ACTION_SEARCH intents are acted on; their query is logged with the session id and
	 * passed to the suggestion box. This needs suggestionBox, which initSearchBox sets.
	 */
	private void handleSearchIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			
			if (AppNavigator.getInstance().getNavigationController().getCurrentSession() == null) {
			}
			AnalyticsService.getInstance().handleLogASREvent(query, AppContext.getInstance().getSessionId());
			
			suggestionBox.setQuery(query, true, true);
		}
	}
	
	private void initMainPanel(View loadingLocationTv) {
		// The observer gets this activity, so onDestroy detaches it again to stop callbacks into a
		// destroyed screen.
		favoriteList = DataFactory.instance().createFavoriteListProxy();
		favoriteList
				.setDataSetObserver(new FavoritePlaceObserver(this));
		
		SearchController searchViewController = AppNavigator.getInstance().getNavigationController();
		mainThumb = (RelativeLayout)findViewById(R.id.main_thumb);
			
		mainPanelContainer = (FrameLayout)findViewById(R.id.main_panel_container);
		
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		mainPanelFragment = new MainPanelFragment();
		mainPanelFragment.setPanelEventListener(new PanelEventListener(this));
		
		fragTransaction.replace(R.id.main_panel_container, mainPanelFragment, MainPanelFragment.class.getSimpleName());
		fragTransaction.commit();	

		// The panel and the footer are linked both ways: the panel takes overlayController, and
		// overlayController takes the panel as its footer listener.
		panelController = new PanelController(mainPanelContainer, mainPanelFragment, overlayController);
		panelController.setResultList(resultListController);
		searchViewController.addCallbacks(panelController);
		overlayController.setFooterListener(panelController);
		
		whiteCover = findViewById(R.id.white_cover);
		tipsOverlayImage = findViewById(R.id.tips_overlay_image3);
		tipsOverlay = findViewById(R.id.tips_overlay);
		// When the config turns overlays off, the white cover and tips overlay start out hidden.
		if (!AppContext.getInstance().getConfig().isOverlayEnabled()) {
			whiteCover.setVisibility(View.GONE);
			tipsOverlay.setVisibility(View.GONE);
		}
		
		// Touches on the tips overlay go to onTouch below, which dismisses it.
		tipsOverlay.setOnTouchListener(this);
	}
	
	/**
	 * Callers pass true for landscape. The height excludes the top of the visible display frame;
	 * for example, a display 1920 px high with a frame top of 75 gives 1845, while the width stays
	 * the full display width.
	 */
	private void onWindowSizeChanged(boolean visible) {
		Rect r = new Rect();
		View w = getWindow().getDecorView();
		w.getWindowVisibleDisplayFrame(r);
		int top = r.top;
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels - top;
		
		AppNavigator.getInstance().getNavigationController().onWindowSizeChanged(visible, width, height);
	}
	
	private void logStartupTime() {
		long currentTime = System.currentTimeMillis();
		// Milliseconds since StartupActivity.startTime; for example, a start time of 10000 and a
		// current time of 12500 gives 2500.
		long startupTime = currentTime-StartupActivity.startTime;
		
		ActionHelper.logStartup(StartupTracker.getStartupMessage());
		Nimlog.info(TAG, StartupTracker.getStartupMessage());
		
		ActionHelper.logStartup("\nStartup Time to Map = "+startupTime);
		Nimlog.info(TAG, "\nStartup Time to Map = "+startupTime);
	}
	
	private void runDelayed() {
		// Posts an ActivityRunnable for this activity to run one second later; onBackPressed uses
		// it after reopening a list screen, and checkMapReloaded uses it again while the map is
		// busy.
		handler.postDelayed(new ActivityRunnable(this), 1000);
	}
	
	/**
	 * Runs a second after a list screen was reopened over this one: while the map is still busy
	 * it looks again a second later, then refreshes the map for the user's return.
	 */
	void checkMapReloaded() {
		if (mapFragment.isMapBusy()) {
			runDelayed();
		} else {
			mapFragment.refreshMap();
		}
	}

	private void checkCrashInfo() {
		// A null or empty value means no stored crash information to report.
		String crashInfo = AppContext.getInstance().getCrashInfo();
		Nimlog.info(TAG, "Crash info from DB: " + crashInfo);
		if (crashInfo != null && !crashInfo.equals("")) {
			AnalyticsService.getInstance().handleLogAppErrorEvent(CrashReporter.reportLimit, crashInfo, AppContext.getInstance().getUserId());
			// The stored value is cleared after logging, so the next start does not report the
			// same crash again.
			AppContext.getInstance().setCrashInfo("");
		}
	}
	
	/**
	 * Listens for screen-on and user-present broadcasts; it is called once, from initComponents,
	 * and onDestroy unregisters the receiver.
	 */
	private void registerScreenReceiver() {
		screenReceiver = new ActionReceiver(this);

	    IntentFilter filter = new IntentFilter();
	    filter.addAction(Intent.ACTION_SCREEN_ON);
	    filter.addAction(Intent.ACTION_USER_PRESENT);
	    registerReceiver(screenReceiver, filter);
		
	}

	 @TargetApi(Build.VERSION_CODES.N)
	@Override 
	 public void setUpContent() {
		// requestWindowFeature has to come before setContentView, since Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		// Every init method and fragment transaction below uses this fragmentManager.
		fragmentManager = getFragmentManager();
		
		dataSaverReceiver = new DataSaverBroadcastReceiver();
		// ACTION_RESTRICT_BACKGROUND_CHANGED was added in API 24, which is what the TargetApi
		// annotation on this method marks.
		dataSaverFilter = new IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED);
		
		
		registerReceiver(dataSaverReceiver, dataSaverFilter);
	}
	 
	
	/**
	 * Callers must reset this to false, or the screen stays unresponsive to every touch.
	 */
	public void setTouchBlocked(boolean touchBlocked) {
		this.touchBlocked = touchBlocked;
	}
	/**
	 * GONE rather than INVISIBLE, so the hidden flag takes no layout space.
	 */
	public void setGpsFlagVisible(boolean visible) {
		if(visible)
			noGpsFlag.setVisibility(View.VISIBLE);
		else
			noGpsFlag.setVisibility(View.GONE);
	}

	@Override
	public void onSkipStartup() {
		Nimlog.debug(TAG, "Normal branch");
		
		// Every activity in ActivityStack other than this one is finished before the controller is
		// built.
		ActivityStack.getInstance().finishAllExcept(this);
		
		AppNavigator.setContext(this);
		// The controller must be installed before initComponents, because every init method
		// registers its callbacks on it.
		AppNavigator.getInstance().setNavigationController(new SearchControllerImpl(this, AppNavigator.getInstance(), AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider()));
		
		// FragmentStateListener uses the fragmentManager set in setUpContent.
		AppNavigator.getInstance().getNavigationController().addCallbacks(new FragmentStateListener(fragmentManager));
		AppNavigator.getInstance().getNavigationController().addCallbacks(new AppStateListener(this));
		
		initComponents();
		
		logStartupTime();
	}
	
	public void setOverlayEnabled(boolean enabled) {
		// Shows or hides the footer menu through the footer wrapper.
		overlayController.setMenuVisible(enabled);
	}
	
	/**
	 * Does nothing until the main panel exists; otherwise it clears the search state, switches to
	 * follow-me GPS, recenters the map and expands the panel.
	 */
	public void resetToFollowMe() {
		if (mainPanelFragment != null) {
			AppNavigator.getInstance().getNavigationController().clearState();
			AppNavigator.getInstance().getNavigationController().setGpsMode(GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
			mapFragment.updateReferenceCenter();
			
			mainPanelFragment.expandPanel();
		}
	}
	
	
	@Override
	public boolean dispatchTouchEvent (MotionEvent event) {
		// A touch while the main thumb (the tutorial) shows disables the main panel, any other
		// touch enables it; dismissMainThumb also turns it back on. Before initComponents there is
		// no panel. While touchBlocked is set, false is returned and no view receives the event.
		if (panelController != null) {
			panelController.setPanelEnabled(!isMainThumbShown());
		}
		return touchBlocked ? false : super.dispatchTouchEvent(event);
	}
		
	public boolean isMainPanelExpanded() {
		// Requires initMainPanel to have run, since mainPanelFragment is read without a null
		// check.
		return mainPanelFragment.isPanelExpanded();
	}

	/**
	 * Steps run in dependency order: the drawer views before updateSearchBoxButtons, the result
	 * list and detail before the footer wrapper, the footer wrapper before the main panel, and the
	 * main panel before the tutorial, which uses mainThumb, whiteCover and the footer.
	 */
	public void initComponents() {
		AppNavigator.getInstance().getNavigationController().addCallbacks(new SubscribeStateListener(this));
		AppNavigator.getInstance().getNavigationController().addCallbacks(new SplashViewListener(this));
		// SubscribeStateListener and SplashViewListener are registered before loadData is called.
		AppNavigator.getInstance().getNavigationController().loadData();
		
		LocationProvider provider = AppNavigator.getInstance().getNavigationController().getLocationProvider();
		// The one-shot location request is skipped when the controller has no location provider.
		if(provider != null){
			provider.requestOneShotLocation(new LocationErrorListener(this), 0);
		}

		initDrawer();
		
		initMapFragment();
		initSearchBox();
		initResultList();
		initDetailView();
		initSubDetailView();
		// The first-launch routine runs only when AppContext reports a first run.
		if (AppContext.getInstance().isFirstRun()) {
			AppContext.getInstance().runFirstLaunch();
		}
		
		initOverlayController();
		initFavorites();
		initNavigation();
		initGallery();
		initImageSwitcher();
		initTrafficDetail();
		
		// Until a start has shown it, the tutorial plays over the main screen.
		if (!AppSettings.getInstance().getPref(PreferenceKey.TUTORIAL_SHOWN)) {
			showTutorial();
		}
		
		// The current orientation is passed on as the landscape flag, as onConfigurationChanged
		// does later.
		onWindowSizeChanged(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		// The search starts only after all panels are registered as callbacks.
		AppNavigator.getInstance().getNavigationController().startSearch();
		
		// Both startup flags are read here; handleStartupIntent acts on them.
		startupFromApp2App = getIntent().getBooleanExtra("startup_from_app2app", false);
		startedFromNotification = getIntent().getBooleanExtra("start_app_from_notification", false);
		
		enableGpsProbes();
		
		registerScreenReceiver();
		
		checkCrashInfo();
	}

	@Override
	public void finish() {
		// The map is destroyed after super.finish; mapFragment is null if initComponents never
		// ran.
		super.finish();
		
		if(mapFragment!= null)
			mapFragment.destroyMap();
	}
	
	/**
	 * The app-to-app flag takes precedence over the notification flag when both are set. A pending
	 * request from the other app is handled like any other intent, so only a search action has an
	 * effect.
	 */
	public void handleStartupIntent() {
		if(startupFromApp2App)
		{
			App2AppController.getInstance().setActivityContext(ActivityStack.getInstance().getMainActivity());
			ActivityStack.getInstance().finishAllExcept(this);
			AppContext.getInstance().clearStartupFlags();
			// the other app's request: a search it asks for runs here
			Intent request = App2AppController.getInstance().takePendingRequest();
			if (request != null) {
				handleSearchIntent(request);
			}
		}
		else if(startedFromNotification)
		{
			// The type of unsynced message comes from NotificationController for this context.
			AppNavigator.getInstance().getNavigationController().handleUnSyncMessage(NotificationController.getUnSyncMessageType(this));
		}
	}
	
	/**
	 * showSearchFragment and showSuggestionFragment replace the same container, and each adds its
	 * transaction to the back stack, so a back press pops one of them.
	 */
	public void showSearchFragment () {
		editSearchFragment = new CategoryFragment(this);
		
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		fragTransaction.replace(R.id.edit_search_fragment_container, editSearchFragment, CategoryFragment.class.getSimpleName());
		
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}
	
	public void showSuggestionFragment () {

		searchFragment = new CategorySearchFragment(this);
		
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		fragTransaction.replace(R.id.edit_search_fragment_container, searchFragment, CategorySearchFragment.class.getSimpleName());
		
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}
	
	
	/**
	 * Pops the back stack once for each non-null fragment field and removes that fragment in one
	 * transaction. For example, after both show methods ran, it pops twice and removes both; a
	 * second call finds both fields null and commits an empty transaction.
	 */
	public void popSearchFragments () {
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		
		if (editSearchFragment != null) {
			fragmentManager.popBackStack();
			fragTransaction.remove(editSearchFragment);
			editSearchFragment = null;
		}
		if (searchFragment != null) {
			fragmentManager.popBackStack();
			fragTransaction.remove(searchFragment);
			searchFragment = null;
		}
		
		fragTransaction.commit();
	}
	
	public void showSearchBox() {
		// The container is made visible and laid out again before it is opened.
		searchBoxContainer.setVisibility(View.VISIBLE);
		searchBoxContainer.requestLayout();
		searchBoxContainer.open(true);
	}
	
	public MapFragment getMapFragment() {
		return mapFragment;
	}

	/**
	 * The EULA and the license share the same container and each goes on the back stack; they
	 * differ only in fragment type and listener.
	 */
	public void showEulaFragment() {
		final EulaFragment eulaFragment = new EulaFragment();
		eulaFragment.setListener(new SearchPanelCallback(this));
		
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		fragTransaction.replace(R.id.eula_containter, eulaFragment, EulaFragment.class.getSimpleName());
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}
	
	public void showLicenseFragment() {
		final LicenseFragment licenseFragment = new LicenseFragment();
		licenseFragment.setListener(new SearchViewCallback(this));
		
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		fragTransaction.replace(R.id.eula_containter, licenseFragment, LicenseFragment.class.getSimpleName());
		fragTransaction.addToBackStack(null);
		fragTransaction.commit();
	}
	

	public void onReady() {
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both a confirmed and a cancelled location-settings result delete the navigation; only
        // the confirmed one shows a toast.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case REQUEST_LOCATION_SETTINGS:
            switch (resultCode) {
            case Activity.RESULT_OK:
                locationController.deleteNavigation(true);

                Toast.makeText(getApplicationContext(), R.string.IDS_LOCATION_HAS_BEEN_TURNED_ON,
                        Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
            		locationController.deleteNavigation(true);
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }

    }

	@Override
	public void onBackPressed() {
		// Back is handled by the first case that matches, in this order: search box focus, query
		// text, locked main panel (the press is consumed with no action), active trip, return to a
		// list screen, footer menu, result list, categories, traffic detail and place detail. Only
		// when none of these applies does the default back run.
		if (searchBoxController.isSearchFocused()) {
			searchBoxController.clearFocus();
		} else if (searchBoxController.hasQueryText()) {
			searchBoxController.setIconified(true);
		} else if (mainPanelFragment != null && mainPanelFragment.isLocked()) {
			
		} else if (locationController.isNavigating()) {
			// While a trip is active, an expanded traffic detail is collapsed first; otherwise the
			// navigation wrapper handles back.
			if(trafficDetailController.isExpanded()) {
				trafficDetailController.hide();
				trafficDetailController.setExpanded(false);
			} else {
				locationController.handleBack();
			}
		} else if (FavoritesActivity.getReturnedFromDetails()) {
			// The list screen is reopened with an extra that records whether it was searching; for
			// example, when getSearchMode is true, the extra is true.
			Intent intent = new Intent(this, FavoritesActivity.class);
			if (FavoritesActivity.getSearchMode()) {
				intent.putExtra(FavoritesActivity.backFromDetailsExtra, true);
			} else {
				intent.putExtra(FavoritesActivity.backFromDetailsExtra, false);
			}
			startActivity(intent);
			// The delayed check runs so that the map is refreshed for the user's return.
			runDelayed();
		} else if (ContactsActivity.getReturnedFromDetails()) {
			Intent intent = new Intent(this, ContactsActivity.class);
			if (ContactsActivity.getSearchMode()) {
				intent.putExtra(ContactsActivity.backFromDetailsExtra, true);
			} else {
				intent.putExtra(ContactsActivity.backFromDetailsExtra, false);
			}
			startActivity(intent);
			runDelayed();
		} else if (RecentsActivity.isBackFromDetails()) {
       	Intent intent = new Intent(this, RecentsActivity.class);
	       	if (RecentsActivity.isSearchActive()) {
	       		intent.putExtra(RecentsActivity.backFromDetailsKey, true);
	       	} else {
	       		intent.putExtra(RecentsActivity.backFromDetailsKey, false);
	       	}
	        startActivity(intent);
		    runDelayed();
		} else if (overlayController.isMenuVisible()) {
			overlayController.setMenuVisible(false);
		} else if (resultListController.isResultListShown()) {
			// With the panel open, the list is hidden, the search reset, the panel unfocused and
			// the footer updated.
			if (panelController.isPanelOpen()) {
				resultListController.hide();
				AppNavigator.getInstance().getNavigationController().resetSearch();
				panelController.setPanelFocused(false);
				overlayController.updateFooter();
			} else if (resultListFragment.getContentType() == ResultListFragment.TYPE_MOVIE) {
				resultListController.hide();
				AppNavigator.getInstance().getNavigationController().resetSearch();
				overlayController.updateFooter();
			} else {
				// In any other result list state, back expands the list instead of closing it.
				resultListController.setExpanded(true);
			}
		} else if (resultListController.isCategoryShown()) {
			// The cast relies on the controller installed in onSkipStartup being a
			// SearchControllerImpl. With rotation locked, the categories are shown again;
			// otherwise they are hidden and the search is reset.
			if (((SearchControllerImpl) AppNavigator.getInstance().getNavigationController())
						.getMapViewController().isRotationLocked()) {
				resultListController.showCategories(true);
			} else {
				resultListController.hide();
				AppNavigator.getInstance().getNavigationController().resetSearch();
			}
			
		} else if (AppNavigator.getInstance().getNavigationController().isTrafficDetailShown()) {
			// a traffic detail outside a trip closes
			AppNavigator.getInstance().getNavigationController().closeTrafficDetail();
		} else if (AppNavigator.getInstance().getNavigationController().isDetailMode()) {
			// a place detail closes, back to its results if there are any
			AppNavigator.getInstance().getNavigationController().goBack();
		} else {
			super.onBackPressed();
			// Default back handling can change what the search box shows, so its buttons are
			// refreshed afterwards.
			updateSearchBoxButtons();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the back arrow is handled; a click on it behaves exactly like the back key.
		if(v == backArrow) {
			 onBackPressed();
		}
	}

	/**
	 * Only landscape and portrait update the window size; the tooltip check then runs for any
	 * change and hides the overlay in landscape.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (tutorialView != null) {
			tutorialView.applyConfiguration(newConfig);
		}
		
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			onWindowSizeChanged(true);
		} else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			onWindowSizeChanged(false);
		}
		updateTooltipVisibility();
		
	}
	
	@Override
	public void onDestroy() {
		// The observer is detached before the list is dropped.
		if (favoriteList != null) {
			favoriteList.setDataSetObserver(null);
			favoriteList = null;
		}
		
		// Both receivers are unregistered before super.onDestroy.
		if (screenReceiver != null) {
		    unregisterReceiver(screenReceiver);
		}
		
		if (dataSaverReceiver != null) {
			unregisterReceiver(dataSaverReceiver);
		}
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		
		// The menu key opens the app's own menu and consumes the event; every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			AppNavigator.getInstance().getNavigationController().showMenu();
			ret = true;
		} else {
			ret = super.onKeyUp(keyCode, event);
		}
		
		return ret;
	}

	@Override
	public boolean onMenuOpened(int featureId,
			Menu menu) {
		
		// Returning false keeps the system menu from opening; the app's own menu is shown instead.
		AppNavigator.getInstance().getNavigationController().showMenu();

		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent, so the flags below are read
		// from it.
		setIntent(intent);

		handleSearchIntent(intent);
		
		startupFromApp2App = getIntent().getBooleanExtra("startup_from_app2app", false);
		Nimlog.info(TAG, "[onNewIntent]isApp2App:" + startupFromApp2App);
		
		startedFromNotification = getIntent().getBooleanExtra("start_app_from_notification", false);
		handleStartupIntent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The search is paused after super.onPause.
		AppNavigator.getInstance().getNavigationController().pauseSearch();
	
		if (tutorialView != null) {
			// A tutorial that exists when the activity pauses is recorded as active in the
			// settings.
			AppSettings.getInstance().setTutorialActive(true);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// After a stop, the search is restarted; onResume then resumes it.
		AppNavigator.getInstance().getNavigationController().restartSearch();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppNavigator.getInstance().getNavigationController().resumeSearch();
		// The tooltip is left unchanged while the search is active, a trip is running or the
		// tutorial is shown.
		if ((searchBoxController != null && searchBoxController.isSearchActive())
				|| (locationController != null && locationController.isNavigating())
				|| isMainThumbShown()) {
			
		} else {
			updateTooltipVisibility();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// The current network type is recorded each time the activity stops.
		AppNavigator.getInstance().getNavigationController().setNetworkState(NetworkUtils.getNetworkType(this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		// Every touch on the tips overlay is consumed; on ACTION_DOWN the preference is turned
		// off, so updateTooltipVisibility keeps the overlay hidden from then on. Touches on other
		// views return false.
		if (v == tipsOverlay) { 
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				AppSettings.getInstance().setPref(PreferenceKey.MAIN_SCREEN_TOOLTIP, false);
				tipsOverlay.setVisibility(View.GONE);
			}
			
			handled = true;
		}
		return handled;
	} 
	
	public void showTutorial() {
		// Any earlier tutorial view is removed, so mainThumb holds at most one.
		if (tutorialView != null) {
    			mainThumb.removeView(tutorialView);
    		}
        	
        	tutorialView = new TutorialView(this);
        	tutorialView.setOnSkipListener(new ViewCallback(this));
        	mainThumb.addView(tutorialView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        	// The footer and white cover are hidden while the tutorial shows; a visible mainThumb
        	// also makes dispatchTouchEvent disable the main panel.
        	overlayController.setFooterVisible(false);
        	whiteCover.setVisibility(View.GONE);
        	mainThumb.setVisibility(View.VISIBLE);
        	savedOrientation = getRequestedOrientation();
        	
        	// Marking the tutorial as shown keeps initComponents from playing it on later starts.
        	AppSettings.getInstance().setTutorialShown(true);
        	
        	setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
	}

	public void dismissMainThumb() {
		View gotoView = findViewById(R.id.goto_textview);
		
		// The panel is re-enabled at once rather than waiting for the next touch.
		panelController.setPanelEnabled(true);
		
		// The prompt is shown again only if the goto view is visible and it holds a prompt.
		if (gotoView.getVisibility() == View.VISIBLE) {
			TextView promptView = (TextView) findViewById(R.id.main_panel_btn_prompt);
			promptView.setVisibility(promptView.length() > 0 ? View.VISIBLE : View.GONE);
		}

		// The fade runs only when mainThumb is visible; it lasts 500 ms, and what follows it is
		// left to PanelCloseAnimator.
		if (mainThumb.getVisibility() == View.VISIBLE) {
			           
            mainThumb.animate()
            .setDuration(500)
            .alpha(0f)
            .setListener(new PanelCloseAnimator(this));
            
		}
	}
	
	/**
	 * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
	 */
	public boolean isMainThumbShown () {
		return mainThumb.getVisibility() == View.VISIBLE ? true : false;
	}

	/**
	 * Returns the point halfway between the bottom of the header and the bottom of the panel; for
	 * example, a 100 px header and a 500 px panel give 100 + (500 - 100) / 2 = 300. The detail
	 * fragment must be attached, since its resources are read.
	 */
	public float getDetailHeaderY() {
		float headerHeight = detailFragment.getResources().getDimensionPixelSize(R.dimen.screen_header_height);
		return headerHeight + (detailFragment.getPanelHeight() - headerHeight) / 2;
	}

	
	public NavigationWrapper getLocationController() {
		return locationController;
	}

	
	/**
	 * There are three states: an active search hides the back arrow and slide list and shows the
	 * left margin; inactive with a query such as "cafe" shows only the back arrow; inactive with a
	 * null or empty query shows only the slide list.
	 */
	public void updateSearchBoxButtons() {
		String query = searchBoxController.getQueryText();
		if(searchBoxController.isSearchActive()) {//open
			backArrow.setVisibility(View.GONE);
			slideList.setVisibility(View.GONE);
			suggestionLeftMargin.setVisibility(View.VISIBLE);
		}
		else if(query != null && !query.equals("")) {
			backArrow.setVisibility(View.VISIBLE);
			slideList.setVisibility(View.GONE);
			suggestionLeftMargin.setVisibility(View.GONE);
		}
		else {
			backArrow.setVisibility(View.GONE);
			slideList.setVisibility(View.VISIBLE);
			suggestionLeftMargin.setVisibility(View.GONE);
		}
	}
}
