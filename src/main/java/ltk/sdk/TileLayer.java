/*
 * Fetches map tiles for screen tiles and draws their decoded bitmaps. loadTiles collects screen
 * tiles from the data source, clears both tile vectors and walks them in batches of two through
 * processTileBatch. That method drops tiles outside the bounding box, builds a MapTileInfo for
 * each one and, when images are requested, adds the requester's payloads to drawableTiles. draw
 * then renders each cached payload through drawTile and empties drawableTiles. The tile index,
 * requester and bitmap options are found by walking up the parent chain, and most settings live in
 * the SearchOptions map state.
 */
package ltk.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Rectangle;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.map.android.MapLayer;
import com.evridor.map.android.MapView;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.LaneInformation2;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TileLayer extends Layer2 {

	protected Vector pendingTiles;

	protected Vector drawableTiles; // all drawable tiles;

	/**
	 * Compared in milliseconds against System.currentTimeMillis in isInteractive; zero keeps the
	 * layer from ever being interactive.
	 */
	protected int cacheTimeout;

	/**
	 * Set at construction and on each isDraggable call; it is the start of the cache-expiry window
	 * in isInteractive.
	 */
	protected long lastRequestTime;

	private MapView.UserParameterCallbackListener userParameterListener;

	private BoundingBox boundingBox;

	private Object userData;

	private TileDrawListener tileListener;

	private MapLayer mapLayer;

	/**
	 * When null, loadTiles loads at every zoom, but isInteractive returns false for non-traffic
	 * layers.
	 */
	private AutoPinParams zoomRange;

	private final String logTag = "TileLayer";

	public TileLayer(LTKContext ltkContext, String name, TileLayer parent,
			SearchOptions mapState) {
		super(ltkContext, name, parent, mapState);

		pendingTiles = new Vector();
		drawableTiles = new Vector();
		lastRequestTime = System.currentTimeMillis();
	}

	protected void onRequestError(NBException nbe, LaneInformation2 handle) {
	}

	private void drawBackground(Canvas canvas, Rectangle windowBoundry) {
		// TileLayer has no background to draw
	}

	/**
	 * Text is drawn only on the map layer, at the tile's lower-left edge, in size 18 instead of 12
	 * when the tile is not visible on this layer. Route-layer placeholders instead get a
	 * half-transparent filled square of the tile's size.
	 */
	private void drawPlaceholder(Canvas canvas, ScreenTile pic) {
		if (!isRouteLayer() || !pic.isPlaceholder()) {
			if (isMapLayer()) {
				Context context = ((NBIContextImpl) getLtkContext()
						.getInternalObject()).getAndroidContext();
				TextView textView = new TextView(context);
				TextPaint paint = textView.getPaint();
				paint.setTypeface(Typeface.SANS_SERIF);
				paint.setTextSize(12);
				paint.setAntiAlias(true);
				paint.setFakeBoldText(true);
				if (!pic.isVisibleOn(this)) {
					paint.setTextSize(18);
				}

				canvas.drawText(pic.getText(), pic.getScreenX(), pic.getScreenY()
						+ pic.getSize(), paint);
			}
		} else {
			Paint paint = new Paint();

			paint.setColor(Color.rgb(181, 195, 164));
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(127);
			canvas.drawRect(pic.getScreenX(), pic.getScreenY(), pic.getScreenX()
					+ pic.getSize(), pic.getScreenY() + pic.getSize(), paint);
		}
	}

	/**
	 * Builds tile information for a batch of screen tiles, skipping tiles that
	 * lie outside the bounding box, and optionally requests their images.
	 *
	 * @param pics
	 * @param fromIndex
	 * @param picsPerQuery
	 * @param requestImages
	 */
	private void processTileBatch(Vector pics, int fromIndex,
			int picsPerQuery, boolean requestImages) {

		ScreenTile pic;
		DataSession requester = getTileRequester();

		// Covers fromIndex up to fromIndex + picsPerQuery - 1 and stops early at the end of pics;
		// with 5 tiles and a batch of 2, the call from index 4 handles one tile.
		for (int index = fromIndex; ((index < (fromIndex + picsPerQuery)) && (index < pics
				.size())); index++) {
			// A fresh query per tile, so each findAll call carries at most one item.
			ItemList query = new ItemList();
			pic = (ScreenTile) pics.elementAt(index);

			// Skip tiles that do not intersect the bounding box
			if (boundingBox != null) {
				double latitudeBounds[] = { 0.0, 0.0, 0.0, 0.0 };
				double longitudeBounds[] = { 0.0, 0.0, 0.0, 0.0 };

				// projectTile fills both arrays with the tile's edges; the test below reads only
				// indices 0 and 2.
				TileProjection.projectTile(pic.getTileX(), pic.getTileY(), pic
						.getZoom(), latitudeBounds, longitudeBounds);

				// Overlap on both axes: point1 longitude below longitudeBounds[2] and point2
				// longitude above longitudeBounds[0], point1 latitude above latitudeBounds[2] and
				// point2 latitude below latitudeBounds[0]. The comparisons are strict, so a tile
				// that only touches the box edge is skipped.
				boolean intersectsBoundingBox = (boundingBox.getPoint1()
						.getLongitude() < longitudeBounds[2]
						&& boundingBox.getPoint2().getLongitude() > longitudeBounds[0]
						&& boundingBox.getPoint1().getLatitude() > latitudeBounds[2] && boundingBox
						.getPoint2().getLatitude() < latitudeBounds[0]);

				if (!intersectsBoundingBox) {
					continue;
				}
			}

			MapTileInfo tileInfo;
			tileInfo = createTileInfo(pic);
			if (tileInfo != null) {
				tileInfo
						.setLocale(((NBIContextImpl) getLtkContext()
								.getInternalObject()).getLocale());

				// Request data is attached only when a MapLayer has been set; it carries the zoom
				// range, cache timeout, user parameter listener and user data.
				if (mapLayer != null) {
					tileInfo.setZoomRange(zoomRange);
					tileInfo.setCacheTimeout(cacheTimeout);
					tileInfo
							.setRequestData(getParent()
									.getRequestFactory()
									.createRequest(
											userParameterListener,
											mapLayer,
											tileInfo.getX(),
											tileInfo.getY(),
											tileInfo.getZ(),
											tileInfo.getDataVersion(),
											tileInfo.getSize(), userData));
				}

				LayerHost layerHost = (LayerHost) getParent();
				// In caching-only mode every built tile info is marked for refresh.
				if (layerHost.isCachingOnly()) {
					tileInfo.markForRefresh();
				}

				// When requestImages is false, tile info is built but nothing is requested. Each
				// tile is queried on its own, and each result is added to drawableTiles.
				if (requestImages) {
					query.addItem(tileInfo);
					// Issue the query to get all the payloads
					drawableTiles.addAll(requester.findAll(query));
				}
			}
		}
	}

	/**
	 * Logs whether a payload is present, then attaches it, possibly null, to the tile under this
	 * layer, where drawTile later reads it back through getPayloadFor.
	 */
	private void handleFetchedTile(ScreenTile pic, Payload rb) {
		// Attach the payload (or null) to the tile for this layer
		String traceName;
		if (rb != null) {
			traceName = "TileLayer.hasBitmap";
		} else {
			traceName = "TileLayer.notHasBitMap";
		}
		TileLog.logLayerTile(traceName, this, pic);

		pic.attachPayload(this, rb);
	}

	/**
	 * Payloads without data are logged and not drawn. The vector is emptied afterwards in every
	 * case, so each payload is drawn once and then dropped until the next load.
	 */
	private void drawCachedTiles(Canvas canvas, Rectangle windowBoundry) {

		Payload rb;
		for (int i = 0; i < drawableTiles.size(); i++) {
			rb = (Payload) drawableTiles.elementAt(i);
			byte[] data = rb.getData();
			if (data != null && data.length > 0) {
				drawTile(canvas, windowBoundry, rb);
			} else {
				MapTileInfo info = rb.getDescriptor();
				Logger.log("at TileLayer.draw, "
						+ "Drawing from cached tiles, TILE IS NULL; map type:"
						+ getMapType() + ", x:" + info.getX() + ", y:"
						+ info.getY() + ", z:" + info.getZ() + ", pri:"
						+ info.getPriority(), 268435456L,
						Logger.LEVEL_DEBUG);
			}
		}
		drawableTiles.removeAllElements();
	}

	@Override
	public boolean isInteractive() {
		boolean interactive = false;
		// false when caching is disabled or the layer is not visible
		if ((cacheTimeout != 0) && isVisible()
				&& (!isTrafficLayer() || isLayerVisible())) {
			// zoom range check only applies to non traffic layers
			if (!isTrafficLayer()) {
				if (zoomRange == null) {
					return interactive;
				}
				int zoomIndex = ((LayerHost) getParent())
						.getZoomIndex(getZoomLevel());
				if (zoomIndex < zoomRange.getMinZoom()
						|| zoomIndex > zoomRange.getMaxZoom()) {
					return interactive;
				}
			}
			// true from 10 seconds before the cache times out
			interactive = ((lastRequestTime + cacheTimeout - 10000) < System
					.currentTimeMillis());
		}
		return interactive;
	}

	@Override
	public boolean isDraggable() {
		// Restarts the cache timer and schedules this layer with its data source, then always
		// returns true.
		lastRequestTime = System.currentTimeMillis();
		getDataSource().schedule(this);
		return true;
	}

	/**
	 * Resolved through the parent chain; with no parent it returns null, and drawTile then draws
	 * nothing.
	 */
	public TileIndex getTileIndex() {
		TileLayer parent = (TileLayer) getParent();
		return parent != null ? parent.getTileIndex() : null;
	}

	protected MapTileInfo createTileInfo(ScreenTile tile) {
		// Combines the screen tile's position, zoom, priority and size with the layer's map type,
		// data version and data source name from the map state.
		return new MapTileInfo(tile.getTileX(), tile.getTileY(),
				tile.getZoom(), getMapType(), tile.getPriority(), tile
						.getSize(), getDataVersion(), getDataSource2(),
				false);
	}

	protected Payload fetchSingleTile(ScreenTile tile, boolean async) {

		String traceName = "TileLayer.fetchSingleTile." + (async ? "async" : "sync");
		Payload rb = null;
		TileLog.logLayerTile(traceName, this, tile);

		// Create and issue the request for fetching the image
		ItemList q = new ItemList();
		q.addItem(createTileInfo(tile));
		try {
			// Async mode only issues findAll and returns null. Sync mode casts the requester to
			// SyncTileRequester and returns its payload. An NBException is logged and also yields
			// null.
			if (async) {
				getTileRequester().findAll(q);
			} else {
				rb = ((SyncTileRequester) getTileRequester()).fetch(q);
			}
		} catch (NBException nbe) {
			Logger.log(nbe);
		}
		return rb;
	}

	@Override
	public void release() {
		// The tile vectors are set to null here, so the layer must not load or draw after release.
		if (pendingTiles != null) {
			pendingTiles.removeAllElements();
			pendingTiles = null;
		}

		if (drawableTiles != null) {
			drawableTiles.removeAllElements();
			drawableTiles = null;
		}

		tileListener = null;

		drawableTiles = null;
		zoomRange = null;
		boundingBox = null;
		userParameterListener = null;
		userData = null;

		super.release();
	}

	/**
	 * Draws the image of the given payload on every screen tile that matches
	 * its tile information.
	 *
	 * @param canvas
	 *            canvas to draw on
	 * @param windowBoundry
	 *            window bounds
	 * @param rb
	 *            payload holding the tile information and image data
	 */
	public void drawTile(Canvas canvas, Rectangle windowBoundry, Payload rb) {

		if (isVisible()) {
			Bitmap image = null;
			byte[] data = null;
			MapTileInfo tileInformation = rb.getDescriptor();
			if (tileInformation == null) {
				TileLog.logMessage("at TileLayer::drawTile got empty "
						+ "mapTileInformation.getMapTile()");
			} else {
				TileLog.logPayload("TileLayer.drawTile", rb);
				TileIndex idx = getTileIndex();
				if (idx != null) {

					// Looks up every screen tile that shares the payload's x, y, zoom and size
					// key.
					List lstPic = idx.getTilesFor(ScreenTile.keyOf(
							tileInformation.getX(), tileInformation.getY(),
							tileInformation.getZ(), tileInformation.getSize()));
					if (lstPic != null) {
						for (Iterator itr = lstPic.iterator(); itr.hasNext();) {
							ScreenTile tile = (ScreenTile) itr.next();
							if (tile == null) {
								TileLog.logTileInfo("TileLayer.noNeedToFetchTile",
										tileInformation);
							} else {
								DataSession requester = getTileRequester();
								// use data if requested for this layer only
								if (tileInformation.getMapType()
										.equalsIgnoreCase(getMapType())) {
									data = rb.getData();

									// for Map layer, none-empty image is needed
									if (data == null
											|| (data.length == 0 && isMapLayer())) {
										fetchSingleTile(tile, true);
									} else if ((data.length != 0)
											|| (data.length == 0 && (isTrafficLayer() || isRouteLayer()))) {
										handleFetchedTile(tile, rb);
									}
								} else {
									// check if an image for this layer has been
									// already downloaded
									data = null;
									Payload existingRB = tile
											.getPayloadFor(this);
									if (existingRB != null) {
										data = existingRB.getData();
									}
								}

								// if we have an image for this layer, draw it
								if (data != null && data.length != 0) {
									// On OutOfMemoryError the requester is deactivated, a
									// collection is requested and the tile's payload for this
									// layer is cleared, so nothing is drawn for that tile.
									try {
										image = BitmapFactory.decodeByteArray(
												data, 0, data.length,
												getBitmapOptions());
									} catch (OutOfMemoryError e) {
										image = null;
										requester.setActive(false);
										System.gc();
										handleFetchedTile(tile, null);
									}

									if (image != null) {
										canvas.drawBitmap(image, tile
												.getScreenX(),
												tile.getScreenY(), null);
										// The bitmap is recycled right after drawing, so each draw
										// decodes the data again.
										image.recycle();

										if (tileListener != null) {
											tileListener.onTileDrawn(tile);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas, Rectangle windowBoundry, boolean zIdx) {

		// Unlike drawIfEnabled, this also honours the host's drawing-disabled flag.
		if ((isVisible()) && !((LayerHost) getParent()).isDrawingDisabled()
				&& isEnabled2()) {
			drawBackground(canvas, windowBoundry);
			drawCachedTiles(canvas, windowBoundry);
		}
	}

	public void setBoundingBox(BoundingBox bb) {
		boundingBox = bb;
	}

	public void setUserParameterListener(
			MapView.UserParameterCallbackListener l) {
		userParameterListener = l;
	}

	public void setUserData(Object data) {
		userData = data;
	}

	protected void propagateTileToParent(TileLayer currentLayer, Payload info) {
		// Forwards up the parent chain and stops at a layer without a parent.
		TileLayer parent = (TileLayer) getParent();
		if (parent != null) {
			parent.propagateTileToParent(currentLayer, info);
		}
	}

	public void setTileListener(TileDrawListener listener) {
		tileListener = listener;
	}

	public void onZoomRangeChanged(AutoPinParams zoomParams) {
		return;
	}

	@Override
	public boolean onEvent(GestureEvent event) {
		return false;
	}

	/**
	 * The accessors below store layer settings in SearchOptions fields: data source in title, data
	 * version in summary, enabled in persistent, cacheable in sortable, and map type in category.
	 */
	public String getDataSource2() {
		return ((SearchOptions) getMapState()).getTitle();
	}

	public String getDataVersion() {
		return ((SearchOptions) getMapState()).getSummary();
	}

	public boolean isEnabled2()
	{
		return ((SearchOptions) getMapState()).isPersistent();
	}

	public boolean isCacheable() {
		return ((SearchOptions) getMapState()).isSortable();
	}

	public DataSession getTileRequester() {
		TileLayer parent = (TileLayer) getParent();
		return parent != null ? parent.getTileRequester() : null;
	}

	protected BitmapFactory.Options getBitmapOptions() {
		TileLayer parent = (TileLayer) getParent();
		return parent != null ? parent.getBitmapOptions() : null;
	}

	protected Bitmap.Config getBitmapConfig() {
		TileLayer parent = (TileLayer) getParent();
		return parent != null ? parent.getBitmapConfig() : null;
	}

	public MapLayer getMapLayer() {
		return mapLayer;
	}

	public AutoPinParams getZoomRange() {
		return zoomRange;
	}

	public String getMapType() {
		return ((SearchOptions) getMapState()).getCategory();
	}

	public boolean isTrafficLayer() {
		// Layer kinds are told apart by exact, case-sensitive name comparison.
		return getName().equals("NBI_TRAFFIC_LAYER");
	}

	public boolean isRouteLayer() {
		return getName().equals("NBI_ROUTE_LAYER");
	}

	public boolean isMapLayer() {
		return getName().equals("NBI_MAP_LAYER");
	}

	public void drawIfEnabled(Canvas canvas, Rectangle windowBoundry,
			boolean zIdx) {

		if ((isVisible()) && isEnabled2()) {
			drawBackground(canvas, windowBoundry);
			drawCachedTiles(canvas, windowBoundry);
		}
	}

	public void setMapType(String mapType) {
		((SearchOptions) getMapState()).setCategory(mapType);

	}

	public void setZoomRange(AutoPinParams range) {
		zoomRange = range;

	}

	public void setMapLayer(MapLayer mapLayer) {
		this.mapLayer = mapLayer;

	}

	@Override
	protected void onAttached() {

	}

	public void setDataSource(String dataSourceID) {
		((SearchOptions) getMapState()).setTitle(dataSourceID);
	}

	@Override
	protected void onVisibilityChanged(boolean visible) {
		try
		{
			// Tiles load only while this layer is visible. The visible argument becomes the reload
			// flag, so a hide notice on a still-visible layer builds tile info without requesting
			// images.
			if (isVisible())
			{
				loadTiles(visible);
			}
		} catch (NBException exception) {
			Logger.log(exception);
		}
	}

	public void setDataVersion(String dataVersion) {
		((SearchOptions) getMapState()).setSummary(dataVersion);
	}

	protected void loadTiles(boolean reload) throws NBException {
		// Outside the zoom range nothing is cleared, so previously loaded drawable tiles stay in
		// place.
		if (zoomRange != null) {
			int zoomIndex = ((LayerHost) getParent()).getZoomIndex(getZoomLevel());
			if (zoomIndex < zoomRange.getMinZoom()
					|| zoomIndex > zoomRange.getMaxZoom()) {
				return;
			}
		}
		Vector pics = getDataSource().collectTiles(this);

		// With 5 tiles, processTileBatch runs at indices 0, 2 and 4.
		int tileBatchSize = 2;

		// Both vectors are cleared before the new tiles are added, so results from an earlier load
		// are not drawn.
		pendingTiles.removeAllElements();
		drawableTiles.removeAllElements();

		for (int index = 0; index < pics.size(); index += tileBatchSize) {
			processTileBatch(pics, index, tileBatchSize, reload);
		}
	}

	public void setCacheTimeout(int cacheTimeout) {
		// Zero makes isInteractive always return false.
		this.cacheTimeout = cacheTimeout;
	}

	public void setPersistent(boolean persistent) {
		((SearchOptions) getMapState()).setPersistent(persistent);
	}

	public void setCacheable(boolean enabled) {
		((SearchOptions) getMapState()).setSortable(enabled);

	}

}
