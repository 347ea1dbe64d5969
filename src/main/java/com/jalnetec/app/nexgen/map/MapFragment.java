package com.jalnetec.app.nexgen.map;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.PinParameters.PinImageInfo;
import com.evridor.map3d.model.RadiusParameters;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.pin.PinView;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.map3d.internal.nbui.BubbleViewMgr;
import com.jalnetec.app.nexgen.util.ApiKeyUtil;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;

public class MapFragment extends Fragment {

	private static final String TAG = "MapFragment";

	private FragmentMapView mapView;

	private LTKContext ltkContext;

	boolean mapReady;

	private static Bitmap pinBitmap;

	private static int redeemMarginSmall = 10;
	private static int redeemMarginLarge = 50;

	/**
	 * Measuring with UNSPECIFIED lets the view take its natural size. The view must be measured
	 * and laid out before its drawing cache can be built, or it has zero size.
	 */
	private Bitmap renderViewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/** Calculates the anchor for specified pin.
	 *
	 * @param centerImg - big pin image
	 * @param centerPin - big pin parameter
	 * @param anchorImgs - image for left and right pins
	 * @param leftPin - left pin parameter
	 * @param rightPin - right pin parameter
	 */
	private static void layoutPinImages(Context cx, Bitmap centerImg, PinImageInfo centerPin, Bitmap[] anchorImgs,
			PinImageInfo leftPin, PinImageInfo rightPin) {

		// upper limit for the vertical anchor of the side pins
		float maxAnchorWidth = 1.27f;

		// calculates anchor for left side pin
		float centerHeight = centerImg.getHeight(); //height of big pin
		// anchorImgs needs at least two entries: index 0 is the left image, index 1 the right.
		float anchorHeight = anchorImgs[0].getHeight(); // height of left side pin
		if (anchorHeight > centerHeight) {
			// Both branches give the center-to-side height ratio, because 1 + (c - a) / a equals c
			// / a. Only the shorter-side case is capped. Example: center 100, side 120 gives 0.83;
			// side 80 gives 1.25; side 60 gives 1.67, capped to 1.27.
			leftPin.bitmap(anchorImgs[0]).pinAnchor(1f, centerHeight / anchorHeight);
		} else {
			float anchor = 1f + ((centerHeight - anchorHeight) / anchorHeight);
			leftPin.bitmap(anchorImgs[0]).pinAnchor(1f, anchor > maxAnchorWidth ? maxAnchorWidth : anchor);
		}

		// calculates anchor for right side pin
		anchorHeight = anchorImgs[1].getHeight(); // height of right side pin
		if (anchorHeight > centerHeight) {
			// x = 0 hangs the right pin from its left edge, mirroring the left pin's x = 1, so the
			// two pins sit on either side of the center pin.
			rightPin.bitmap(anchorImgs[1]).pinAnchor(0, centerHeight / anchorHeight);
		} else {
			float anchor = 1f + ((centerHeight - anchorHeight) / anchorHeight);
			rightPin.bitmap(anchorImgs[1]).pinAnchor(0, anchor > maxAnchorWidth ? maxAnchorWidth : anchor);
		}

		// anchor for the center pin
		centerPin.bitmap(centerImg).pinAnchor(0.5f, 1f);
	}

	private Bitmap[] renderDefaultPins(Context cx, Card card) {
		return renderPins(cx, card, false);
	}

	/**
	 * Index 0 is rendered with initalize(..., true) and serves as the small image. Index 1 is
	 * rendered with false and serves as the large one. Each bitmap gets a fresh PinView.
	 */
	private Bitmap[] renderPins(Context cx, Card card, boolean isDropped) {
		Bitmap[] bitmaps = new Bitmap[2];

		PinView pinView = new PinView(cx);
		pinView.initalize(ltkContext, card, true);
		// The dropped look must be set before rendering, or the captured bitmap won't show it.
		if (isDropped) {
			pinView.setDroppedPin();
		}
		bitmaps[0] = renderViewToBitmap(pinView);

		pinView = new PinView(cx);
		pinView.initalize(ltkContext, card, false);
		if (isDropped) {
			pinView.setDroppedPin();
		}
		bitmaps[1] = renderViewToBitmap(pinView);

		return bitmaps;
	}

	/**
	 * Index 0 is panel 1 (left) and index 1 is panel 2 (right). layoutPinImages reads only these
	 * two.
	 */
	private Bitmap[] renderCardBubbleBitmaps(Context cx, Card card, boolean isDropped) {
		//firstpanel on the left, second right
		Bitmap[] bitmaps = new Bitmap[4];

		PinView pinView = new PinView(cx);
		pinView.initalize(ltkContext, card, 1, false, isDropped);
		bitmaps[0] = renderViewToBitmap(pinView);

		pinView = new PinView(cx);
		pinView.initalize(ltkContext, card, 2, false, isDropped);
		bitmaps[1] = renderViewToBitmap(pinView);

		return bitmaps;
	}

	private boolean hasFuel(Card card) {
		return card != null && card.getFuel() != null;
	}

	private void initMapView() {
		// This runs only while mapView is null, and only with location and phone
		// permissions. Without them mapView stays null and onCreateView returns null.
		if ((mapView == null) && (new PermissionChecker(getActivity().getApplicationContext()).hasLocationPhonePermissions())) {
			// init the map
			MapOptions mapOptions = createMapOptions();

			// ltkContext is set only here, so the render helpers see null until the map view has
			// been created.
			ltkContext = AppContext.getInstance().getLtkContext();

			// create the map view
			mapView = new FragmentMapView(this, getActivity(), mapOptions, ltkContext);

			BubbleViewMgr.getBubbleManager(getActivity(), mapView);

			// Set toolbar offset from left
			int toolbarMarginLeft = getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_left);
			// Set toolbar offset from bottom
			int toolbarMarginBottom = getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_bottom);
			int toolbarMarginRight = getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_right);

			mapView.getMapToolBar().setToolbarLayout(toolbarMarginLeft, 0, toolbarMarginRight, toolbarMarginBottom);

			mapView.setMapStatusListener(new MapStatusHandler(MapFragment.this));
		}
	}

	/**
	 * Create MapOptions based on AppNavigator setting. 
	 * @return MapOptions
	 */
	private MapOptions createMapOptions() {
		String apiKey = ApiKeyUtil.getApiKey(getActivity());
		MapOptions mapOptions = AppNavigator.getInstance().getMapManager().createMapOptions(apiKey);

		//Check the resolution of the device and accordingly set the maximum tile request count.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// This applies if either side is at least 2000 px, e.g. a 1600x2560 display. Smaller
		// displays keep the count from the map manager's options.
		if (displayMetrics.heightPixels >= 2000 || displayMetrics.widthPixels >= 2000) {
			mapOptions.maximumTileRequestCountPerLayer = 256;
		}
		return mapOptions;
	}

	public Marker createFavoriteMarker(FavoritePlace place) {
		Marker favoritePin = null;

		MapLocation location = place.getLocation();

		// Returns null when the place has no location. Callers must handle that.
		if (location == null) {
			return favoritePin;
		}

		// The static bitmap is decoded once and shared by every favorite marker, across fragment
		// instances.
		if (pinBitmap == null) {
			pinBitmap = ((BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.pin_fav_layer)).getBitmap();
		}

		favoritePin = new Marker();
		favoritePin.bitmap(pinBitmap);

		favoritePin.position(new Coordinates(location.getLatitude(), location.getLongitude()));

		// A centered anchor puts the middle of the image on the coordinate.
		favoritePin.anchor(0.5f, 0.5f);
		favoritePin.margin(10);

		return favoritePin;
	}

	public Pin createCoordinatePin(Coordinates coordinates) {
		// An empty card gives the generic dropped-pin look.
		Card card = new Card();

		Bitmap[] bitmaps = renderPins(getActivity().getBaseContext(), card, true);

		PinImageInfo smallImage = new PinImageInfo();
		// The bubble anchor sits near the top center of the small pin.
		smallImage.bitmap(bitmaps[0]).pinAnchor(0.5f, 1f).bubbleAnchor(0.5f, 0.05f);

		PinImageInfo largeImage = new PinImageInfo();
		largeImage.bitmap(bitmaps[1]).pinAnchor(0.5f, 1f);

		//coordinate pins do not have side pins
		PinParameters param = new PinParameters(coordinates, smallImage, largeImage,
				new RadiusParameters(0, 0), "", "", new NoOpBubble(), true);
		Pin droppedPin = AppNavigator.getInstance().getMapManager().createPin(param);

		// The bitmaps are recycled right after createPin, so the map manager must be done with
		// them by the time it returns.
		if (!bitmaps[0].isRecycled()) {
			bitmaps[0].recycle();
		}
		if (!bitmaps[1].isRecycled()) {
			bitmaps[1].recycle();
		}

		return droppedPin;
	}

	public Pin createCardPin(Card card, boolean likeCurrentLocation) {
		// The card must have a place with a location, or this throws NullPointerException.
		Place place = card.getPlace();
		double latitude = place.getLocation().getLatitude();
		double longitude = place.getLocation().getLongitude();
		Coordinates coordinates = new Coordinates(latitude, longitude);

		// likeCurrentLocation selects the dropped-pin rendering for both the pins and the bubble
		// panels.
		Bitmap[] bitmaps = renderPins(getActivity().getBaseContext(), card, likeCurrentLocation);

		PinImageInfo smallImage = new PinImageInfo();
		smallImage.bitmap(bitmaps[0]).pinAnchor(0.5f, 1f).bubbleAnchor(0.5f, 0.05f);

		PinImageInfo largeImage = new PinImageInfo();

		Bitmap[] bubbleBitmaps = renderCardBubbleBitmaps(getActivity().getBaseContext(), card, likeCurrentLocation);

		PinImageInfo bubbleSmallImage = new PinImageInfo();
		PinImageInfo bubbleLargeImage = new PinImageInfo();

		// This fills largeImage from bitmaps[1] and anchors the two panels beside it.
		layoutPinImages(getActivity().getBaseContext(), bitmaps[1], largeImage, bubbleBitmaps, bubbleSmallImage,
				bubbleLargeImage);

		PinParameters param = new PinParameters(coordinates, smallImage, largeImage, bubbleSmallImage,
				bubbleLargeImage,
				card.hasRedeembleEntertainment(ltkContext) ? redeemMarginSmall : redeemMarginLarge, new RadiusParameters(0, 0),
				"", "", new NoOpBubble(), true);

		Pin droppedPin = AppNavigator.getInstance().getMapManager().createPin(param);

		if (!bitmaps[0].isRecycled()) {
			bitmaps[0].recycle();
		}
		if (!bitmaps[1].isRecycled()) {
			bitmaps[1].recycle();
		}

		if (!bubbleBitmaps[0].isRecycled()) {
			bubbleBitmaps[0].recycle();
		}
		if (!bubbleBitmaps[1].isRecycled()) {
			bubbleBitmaps[1].recycle();
		}
		return droppedPin;
	}

	public Tile createTile(TileFactory tf, ArrayList tilePushpins, int latIndex, int longIndex, int zoom) {
		// Every element must be a Marker, or the cast throws ClassCastException. An empty list
		// gives an empty marker array.
		Marker[] markers = new Marker[tilePushpins.size()];
		for (int i = 0; i < tilePushpins.size(); i++) {
			markers[i] = (Marker) tilePushpins.get(i);
		}

		return tf.create(markers, latIndex, longIndex, zoom);
	}

	// call onPause for all the maps
	public void pauseMap() {
		// Ignored until onMapCreated has set mapReady, so early lifecycle calls don't reach an
		// uninitialized map.
		if (mapReady && (mapView != null)) {
			mapView.onPause();
		}
	}

	public void showCard(Card cardToHide) {
		AppNavigator.getInstance().getMapManager().showCard(cardToHide);
	}

	public void setLayerEnabled(boolean isEnable) {
		AppNavigator.getInstance().getMapManager().setLayerEnabled(isEnable);
	}

	// call onResume for all the maps
	public void resumeMap() {
		if (mapReady && (mapView != null)) {
			mapView.onResume();
		}
	}

	public void selectCard(Card cardSelected) {
		AppNavigator.getInstance().getMapManager().selectCard(cardSelected);
	}

	// call onDestroy for the map, once
	public void destroyMap() {
		if (mapReady && (mapView != null)) {
			mapView.onDestroy();
			mapReady = false;
		}
	}

	public void addCard(Card cardToAdd) {
		AppNavigator.getInstance().getMapManager().addCard(cardToAdd);
	}

	public Pin createPinForCard(Card card) {
		return createCardPin(card, false);
	}

	public void clearOverlays() {
		AppNavigator.getInstance().getMapManager().clearOverlays();
	}

	public void clearMapSelection() {
		AppNavigator.getInstance().getMapManager().clearSelection();
	}

	public void refreshMap() {
		AppNavigator.getInstance().getMapManager().refreshMap();
	}

	public boolean isMapBusy() {
		return AppNavigator.getInstance().getMapManager().isMapBusy();
	}

	public void updateLayout() {
		AppNavigator.getInstance().getMapManager().updateLayout();
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** Returns the screen height below the top of the visible display frame. */
	public int getVisibleHeight() {
		Rect rect = new Rect();
		Window win = getActivity().getWindow();

		win.getDecorView().getWindowVisibleDisplayFrame(rect);
		// With the window below the status bar, rect.top equals the status bar height. The result
		// is the full display height minus it.
		int statusBarHeight = rect.top;

		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int result = screenHeight - statusBarHeight;

		return result;
	}

	/** Display map view center screen while map in the range of visible area. */
	public void updateReferenceCenter() {
		if (mapView != null && mapView.getController() != null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			// Calculate status bar height.
			int statusBarHeight = 0;
			// An identifier of 0 means the system dimen was not found, so the status bar counts as
			// 0 px.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
			}
			Point screenCenter = new Point(0, 0);

			// Get header and footer height.
			int headerHeight = getResources().getDimensionPixelSize(R.dimen.main_Screen_header_height);
			int footerHeight = getResources().getDimensionPixelSize(R.dimen.main_footer_height);

			// Calculate map view visible display metrics
			int mapViewWidth = displayMetrics.widthPixels;
			// Example: 1920 high, status bar 63, header 150, footer 120 gives 1587. The center Y
			// is then 793 + 150 = 943, and X is 540 on a 1080-wide screen.
			int mapViewHeight = displayMetrics.heightPixels - statusBarHeight - headerHeight - footerHeight;

			// Set reference center to the center point of map view visible
			// area.
			screenCenter.setX(mapViewWidth / 2);
			screenCenter.setY((mapViewHeight / 2) + headerHeight); // need to add the header offset
			mapView.getController().setReferenceCenter(screenCenter);
			mapView.getController().enableReferenceCenter(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance is retained across configuration changes; mapView is released with the view
		// and rebuilt by initMapView.
		setRetainInstance(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//init the view the first time we open the fragment
		initMapView();

		return mapView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		destroyMap();
		mapView = null;
	}

}
