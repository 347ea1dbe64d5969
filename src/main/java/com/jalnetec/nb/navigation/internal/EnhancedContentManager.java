/*
 * Drives enhanced-content display and prefetching along a route on each process call. process
 * first refreshes the camera transform and the camera's visible quad. updateContentRegion then
 * keeps or picks an active content region and turns its cached tiles or junction image into map
 * frame data on the navigation state. Finally prefetchContentRegions requests data for regions
 * ahead. City regions (type 1) use a per-city tile grid from CityParameters, cached by dataset id,
 * and decide tile overlap by clipping quads through the inherited clipper arrays; junction regions
 * (type 0) use one item per region. All requests pass through requestData, which skips keys
 * already requested in the same call.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.nb.data.BoundingBox2;
import com.jalnetec.nb.data.ContentSource;
import com.jalnetec.nb.internal.data.GeoPoint;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ltk.sdk.Config3;
import ltk.sdk.CustomDataHolder;
import ltk.sdk.DataManager;
import ltk.sdk.DebugUtil;
import ltk.sdk.EnhancedContentSettings;
import ltk.sdk.Feature;
import ltk.sdk.Logger;
import ltk.sdk.Maneuver;
import ltk.sdk.MapFrameData;
import ltk.sdk.NavStats;
import ltk.sdk.NavigationParameters;
import ltk.sdk.RequestKey;
import ltk.sdk.Route;
import ltk.sdk.RouteClipData;
import ltk.sdk.StringUtil2;
import ltk.sdk.TileProjection;
import ltk.sdk.Vector3;

public class EnhancedContentManager
extends RouteClipper {
	private DataManager dataManager;
	/**
	 * Set by updateRouteFlag during updateContentRegion and copied to the navigation state only
	 * while on route.
	 */
	private boolean inEcmRegion = false;
	/**
	 * Zero means no wait; otherwise it is the time from which the region timeout is measured
	 * before a failed current region is processed again.
	 */
	private long regionTimeoutStart;
	private NavigationState mapState;
	private NavigationParameters params;
	private EnhancedContentSettings settings;
	private CameraTransform cameraTransform;
	/**
	 * Maps dataset id to CityParameters; failed builds are not stored, so they are retried on the
	 * next lookup.
	 */
	private Hashtable cityCache;
	/**
	 * Keys requested during the current process call; process clears it at the end, so
	 * deduplication lasts one call.
	 */
	private Vector requestedData;
	/**
	 * Once-per-route flags cleared by reset; they are set before the empty-list check, so an empty
	 * list is not checked again.
	 */
	private boolean sarPrefetched;
	private boolean routeExtrasPrefetched;
	private static final int TILE_RANGE = 3;
	/**
	 * Shared scratch outputs for the static projection helpers; each helper reads index 0 right
	 * away because the next projection call overwrites it.
	 */
	private static final double[] tmpX = new double[1];
	private static final double[] tmpY = new double[1];
	private static final double[] tmpXOut = new double[1];
	private static final double[] tmpYOut = new double[1];
	/**
	 * Prefetch length and width converted to projected units by updateTileScale; they size the
	 * quads built in prefetchTilesInQuad.
	 */
	private double tileScaleX;
	private double tileScaleY;
	/**
	 * Corners of the camera's visible quad in projected coordinates; updateViewQuad fills them,
	 * and isTileInCameraView and isPointVisible use them as clip input.
	 */
	double[] viewQuadX = new double[4];
	double[] viewQuadY = new double[4];

	public EnhancedContentManager(NavigationDataSource inputData) {
		this.params = inputData.getLaneData();
		this.settings = new EnhancedContentSettings(this.params);
		this.cameraTransform = new CameraTransform();
		this.cityCache = new Hashtable();
		this.requestedData = new Vector();
	}

	/**
	 * Requests tiles along each city region: for every maneuver in the region it walks the
	 * polyline segments, tracks the distance covered inside that maneuver, and builds one prefetch
	 * quad per segment.
	 */
	private void prefetchEcmRegions(Vector ecmRegions) {
		if (ecmRegions == null || ecmRegions.size() == 0) {
			Logger.debug("[ECP] There is no ECM regions to prefetch");
			return;
		}
		Logger.debug("[ECP] Prefetching " + ecmRegions.size() + " ECM regions... ");
		RequestKey rk2 = RequestKey.forDataset((byte)2, this.dataManager.getEcmDatasetId());
		this.requestData(rk2, null);
		// Reads cameraTransform.metersPerLon, which updateCamera sets earlier in process.
		this.updateTileScale();
		int count = ecmRegions.size();
		double pathLength = 0.0;
		double[] xb = new double[1];
		double[] yb = new double[1];
		double[] du = new double[1];
		double[] bearing = new double[1];
		double[] a = new double[1];
		double[] b = new double[1];
		double[] du2 = new double[1];
		double[] bearing2 = new double[1];
		this.mapState.getGpsFix().getAltitude();
		this.mapState.getGpsFix().getAccuracy();
		int s = 0;
		while (s < count) {
			RouteSegment region = (RouteSegment)ecmRegions.elementAt(s);
			String datasetId = region.getDatasetId();
			CityParameters cityParams = this.getCityParameters(datasetId, region.getVersion(), this.dataManager);
			// A null grid leaves the region unmarked, so it is tried again on later calls.
			if (cityParams == null) {
				Logger.warn("[ECP] There is no information about city: " + datasetId);
			} else {
				RequestKey rk3 = RequestKey.forDataset((byte)3, datasetId);
				this.requestData(rk3, null);
				Logger.debug("[ECP] Start prefetching ECM tiles for: " + region);
				int beginManeuver = region.getStartManeuver();
				int endManeuver = region.getEndManeuver();
				for (int c = beginManeuver; c <= endManeuver; ++c) {
					Maneuver maneuver = guidanceData.getRoute().getManeuver(c);
					// Only the end maneuver has a distance limit and only the begin maneuver has a
					// start offset; -1 turns each check off.
					double distLimit = c == endManeuver ? region.getEndManeuverDistance() : -1.0d;
					double distStart = c == beginManeuver ? region.getStartManeuverDistance() : -1.0d;
					int j = maneuver.getPolyline().getSegmentCount();
					int d2 = 0;
					while (d2 < j) {
						// Stops once the distance covered in the end maneuver passes the limit.
						// Example: a limit of 120 with 50-unit segments prefetches three segments,
						// and the check before the fourth sees 150 and breaks.
						if (distLimit >= 0.0d && pathLength > distLimit) break;
						maneuver.getPolyline().getSegment(d2, xb, yb, du, bearing);
						pathLength+=du[0];
						// On the begin maneuver, skips segments whose cumulative end distance is
						// still short of the region start.
						if (!(distStart >= 0.0d) || !(pathLength < distStart)) {
							// The quad runs from this segment's start to the next segment's start;
							// the last segment has no next one, so it ends at the maneuver point
							// instead.
							if (maneuver.getPolyline().getSegment(d2 + 1, a, b, du2, bearing2)) {
								this.prefetchTilesInQuad(xb[0], yb[0], a[0], b[0], cityParams);
							} else if (d2 == j - 1) {
								a[0]=maneuver.getManeuverPoint().lat;
								b[0]=maneuver.getManeuverPoint().lon;
								this.prefetchTilesInQuad(xb[0], yb[0], a[0], b[0], cityParams);
							}
						}
						++d2;
					}
					// Distances are measured from each maneuver's start, so the total restarts for
					// every maneuver.
					pathLength = 0.0d;
				}
				Logger.debug("[ECP] Tiles were prefetched for: " + region);
				// Marked only after every maneuver has been walked; prefetchContentRegions then
				// skips the region.
				region.setPrefetched(true);
			}
			++s;
			pathLength = 0.0d;
		}
	}

	/**
	 * Requests the MJO dataset once, then one item per region, keyed by the region id with the
	 * region's version.
	 */
	private void prefetchMjoRegions(Vector mjoRegions) {
		if (mjoRegions == null || mjoRegions.size() == 0) {
			Logger.debug("[ECP] There is no MJO regions to prefetch");
		} else {
			Logger.debug("[ECP] Prefetching " + mjoRegions.size() + " MJO regions");
			String datasetId = this.dataManager.getMjoDatasetId();
			RequestKey rk = RequestKey.forDataset((byte)3, datasetId);
			this.requestData(rk, null);
			int count = mjoRegions.size();
			int s = 0;
			while (s < count) {
				RouteSegment region = (RouteSegment)mjoRegions.elementAt(s);
				Logger.debug("[ECP] Start prefetching MJO tile for: " + region);
				rk = RequestKey.forItem((byte)1, datasetId, region.getId());
				this.requestData(rk, region.getVersion());
				++s;
			}
		}
	}

	/**
	 * A nonpositive prefetch distance means no limit. Example: limit 5000, traveled 1000 and a
	 * target at 5500 give 4500 < 5000, so the target is inside the window.
	 */
	private boolean isWithinPrefetchWindow(double regionDist) {
		double prefetchDistance = this.settings.getPrefetchDistance();
		return prefetchDistance <= 0.0d || regionDist - this.mapState.getTraveledDistance() < prefetchDistance;
	}

	/**
	 * Projects the column edge longitude with latitude 0 and returns only the x output; index
	 * columnCount gives the far edge of the last column.
	 */
	private static final double columnX(int column,CityParameters parent ) {
		TileProjection.project(0.0d, parent.columnEdges[column], EnhancedContentManager.tmpXOut, EnhancedContentManager.tmpYOut);
		return tmpXOut[0];
	}

	/**
	 * Builds each city grid at most once on success; a failed build is logged, returns null and is
	 * not cached.
	 */
	private CityParameters getCityParameters(String datasetId, String version, DataManager dataManager) {
		CityParameters result = null;
		if (!this.cityCache.containsKey(datasetId)) {
			try {
				result = new CityParameters(this, datasetId, version, dataManager);
				this.cityCache.put(datasetId, result);
			}
			catch (IllegalArgumentException e) {
				Logger.error("CityParameters can't be created: " + e);
			}
		} else {
			result = (CityParameters)this.cityCache.get(datasetId);
		}
		return result;
	}

	/**
	 * Junction regions (type 0) load items of type 1, matching prefetchMjoRegions, and produce
	 * frame type 2; all other regions load type 0 tile items, matching prefetchTilesInQuad, and
	 * produce frame type 1.
	 */
	private MapFrameData createMapFrameData(String[] imgIds, BoundingBox2[] tileBBoxes, RouteSegment region) {
		byte i;
		byte regionType;
		if (region.getRegionType() == 0) {
			regionType = (byte)1;
			i = 2;
		} else {
			regionType = 0;
			i = 1;
		}
		ContentSource[] tilesData = new ContentSource[imgIds.length];
		for (int j = 0; j < imgIds.length; ++j) {
			RequestKey rk = RequestKey.forItem(regionType, region.getDatasetId(), imgIds[j]);
			tilesData[j] = this.dataManager.getContent(rk);
		}
		return new ContentMapFrameData(tileBBoxes, region.getStartPoint(), region.getEndPoint(), (byte)i, tilesData);
	}

	/**
	 * Unprojects the projected point into tmpX/tmpY and matches those geographic values against
	 * the edge arrays.
	 */
	private static final void locateTileForLatLon(double longitude, double latitude, int[] column, int[] row, int city, CityParameters parent) {
		TileProjection.unproject(longitude, latitude, EnhancedContentManager.tmpX, EnhancedContentManager.tmpY);
		EnhancedContentManager.findTileIndex(tmpX[0], tmpY[0], column, row,city, parent);
	}

	/**
	 * Only sets inEcmRegion, for city regions whose city is selected or has no city data;
	 * updateContentRegion clears it beforehand.
	 */
	private void updateRouteFlag(RouteSegment region) {
		if (region.getRegionType() == 1 && (this.dataManager.isCitySelected(region.getDatasetId()) || !this.dataManager.hasCityData(region.getDatasetId()))) {
			this.inEcmRegion = true;
		}
	}

	/**
	 * Within one process call each key is handled once. The version is set before the availability
	 * check, and only unavailable keys are requested and remembered.
	 */
	private void requestData(RequestKey key, String version) {
		if (this.requestedData.contains(key)) {
			Logger.debug("[ECP] Data already requested: " + key);
			return;
		}
		if (null != version) {
			this.dataManager.setVersion(key, version);
		}
		if (this.dataManager.isAvailable(key)) {
			Logger.debug("[ECP] Data is available: " + key);
		} else {
			this.dataManager.request(new RequestKey[]{key});
			this.requestedData.addElement(key);
			Logger.debug("[ECP] Prefetching data: " + key);
		}
	}

	/**
	 * Builds a quad around the segment, extended by the prefetch length and
	 * widened by the prefetch width, and requests every tile it overlaps.
	 */
	private final boolean prefetchTilesInQuad(double startX, double startY, double endX, double endY, CityParameters cityParams) {
		double[] bftX = new double[1];
		double[] bftY = new double[1];
		double[] eftX = new double[1];
		double[] eftY = new double[1];
		// Marks the clipper input empty before any early return.
		this.inCount = 0;
		TileProjection.project(startX, startY, bftX, bftY);
		TileProjection.project(endX, endY, eftX, eftY);
		// These deltas only detect a zero-length segment, which gives no direction, so nothing is
		// requested and false is returned.
		double deltaY = bftY[0] - eftY[0];
		double deltaX = eftX[0] - bftX[0];
		if (deltaY == 0.0d && deltaX == 0.0d) {
			return false;
		}
		// The direction is not normalized, so the forward extension and the side offset scale with
		// the projected segment length times tileScaleX or tileScaleY.
		Vector3 pathDirection = new Vector3(eftX[0] - bftX[0], eftY[0] - bftY[0], 0.0d);
		Vector3 bftP = new Vector3(bftX[0], bftY[0], 0.0d);
		Vector3 eftP = new Vector3(eftX[0], eftY[0], 0.0d);
		Vector3 eftPStar = new Vector3();
		Vector3 stepVector = new Vector3();
		Vector3 stepVectorOrth = new Vector3();
		Vector3.scale(stepVector, pathDirection, this.tileScaleX);
		Vector3.add(eftPStar, eftP, stepVector);
		Vector3 UAxis = new Vector3(0.0d, 0.0d, 1.0d);
		Vector3 VAxis = new Vector3();
		// Crossing with the up axis turns the direction a right angle within the map plane, which
		// gives the side offset.
		Vector3.cross(VAxis, pathDirection, UAxis);
		Vector3.scale(VAxis, VAxis, this.tileScaleY);
		double[] atileX = new double[4];
		double[] atileY = new double[4];
		// Corners go start+side, extended end+side, extended end-side, start-side, forming an
		// outline in order for the clipper.
		Vector3.add(stepVectorOrth, bftP, VAxis);
		atileX[0] = stepVectorOrth.x;
		atileY[0] = stepVectorOrth.y;
		Vector3.add(stepVectorOrth, eftPStar, VAxis);
		atileX[1] = stepVectorOrth.x;
		atileY[1] = stepVectorOrth.y;
		Vector3.subtract(stepVectorOrth, eftPStar, VAxis);
		atileX[2] = stepVectorOrth.x;
		atileY[2] = stepVectorOrth.y;
		Vector3.subtract(stepVectorOrth, bftP, VAxis);
		atileX[3] = stepVectorOrth.x;
		atileY[3] = stepVectorOrth.y;
		int[] column = new int[1];
		int[] row = new int[1];
		int fromColumn = -1;
		int toColumn = -1;
		int i = 0;
		// The column span comes from the four corners. Example: corners in columns 2, 4, 3 and 2
		// give columns 2 to 4.
		while (i < 4) {
			EnhancedContentManager.locateTileForLatLon(atileX[i], atileY[i], column, row, 0, cityParams);
			fromColumn = fromColumn == -1 ? column[0] : Math.min(column[0], fromColumn);
			toColumn = toColumn == -1 ? column[0] : Math.max(column[0], toColumn);
			++i;
		}
		int columnIdx = fromColumn;
		while (columnIdx <= toColumn) {
			// Each column starts again from the full quad, because clip results replace the input
			// arrays.
			for (i = 0; i < 4; ++i) {
				this.inX[i] = atileX[i];
				this.inY[i] = atileY[i];
			}
			this.inCount = 4;
			// Clips to the column's lower x edge, then clips the result to its upper x edge; rows
			// are gathered only if at least two points remain.
			if (this.clip(9, EnhancedContentManager.columnX(columnIdx, cityParams))) {
				for (i = 0; i < this.outCount; ++i) {
					this.inX[i] = this.outX[i];
					this.inY[i] = this.outY[i];
					this.inZ[i] = this.outZ[i];
				}
				this.inCount = this.outCount;
				this.clip(17, EnhancedContentManager.columnX(columnIdx + 1, cityParams));
				if (this.outCount >= 2) {
					int fromRow = -1;
					int toRow = -1;
					// Rows come from the points clipped to this column's strip, so only tiles in
					// that strip are requested.
					for (int iEx = 0; iEx < this.outCount; ++iEx) {
						EnhancedContentManager.locateTileForLatLon(this.outX[iEx], this.outY[iEx], column, row, 0, cityParams);
						fromRow = fromRow == -1 ? row[0] : Math.min(row[0], fromRow);
						toRow = toRow == -1 ? row[0] : Math.max(row[0], toRow);
					}
					column[0] = columnIdx;
					row[0] = fromRow;
					while (row[0] <= toRow) {
						BoundingBox2 tile = cityParams.tiles[cityParams.tileIndex(column[0], row[0])];
						RequestKey rk = RequestKey.forItem((byte)0, cityParams.datasetId, tile.getName());
						this.requestData(rk, null);
						row[0] = row[0] + 1;
					}
				}
			}
			++columnIdx;
		}
		return true;
	}

	/**
	 * Clips the view quad against the tile's minimum x, maximum x, minimum y and maximum y in
	 * turn, each result feeding the next clip; the tile counts as in view only if all four clips
	 * succeed.
	 */
	private final boolean isTileInCameraView(BoundingBox2 tile, CityParameters cityParams) {
		boolean result = false;
		this.inCount = 4;
		System.arraycopy(this.viewQuadX, 0, this.inX, 0, this.inCount);
		System.arraycopy(this.viewQuadY, 0, this.inY, 0, this.inCount);
		if (this.clip(9, EnhancedContentManager.tileMinX(tile, cityParams))) {
			this.inCount = this.outCount;
			System.arraycopy(this.outX, 0, this.inX, 0, this.inCount);
			System.arraycopy(this.outY, 0, this.inY, 0, this.inCount);
			if(clip(17, tileMaxX(tile, cityParams))) {
				this.inCount = this.outCount;
				System.arraycopy(this.outX, 0, this.inX, 0, this.inCount);
				System.arraycopy(this.outY, 0, this.inY, 0, this.inCount);
				if(this.clip(10, EnhancedContentManager.tileMinY(tile, cityParams))) {
					this.inCount = this.outCount;
					System.arraycopy(this.outX, 0, this.inX, 0, this.inCount);
					System.arraycopy(this.outY, 0, this.inY, 0, this.inCount);
					if (this.clip(18, EnhancedContentManager.tileMaxY(tile, cityParams))) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	private String[] getTileNames(BoundingBox2[] tileBBoxes) {
		int count = tileBBoxes.length;
		String[] tileNames = new String[count];
		int i = 0;
		while (i < count) {
			tileNames[i] = tileBBoxes[i].getName();
			++i;
		}
		return tileNames;
	}

	private static final double tileMinX(BoundingBox2 tile, CityParameters cityParams) {
		TileProjection.project(0.0d, tile.getMinPoint().getLongitude(), EnhancedContentManager.tmpXOut, EnhancedContentManager.tmpYOut);
		return tmpXOut[0];
	}

	/**
	 * The second coordinate is matched against columnEdges and the first against rowEdges.
	 * Example: columnEdges 10, 11, 12, 13 with value 11.5 stop at edge 12, giving column 1. Values
	 * past the last edge are clamped to columnCount - 1, and values below the first edge give 0.
	 */
	private static final void findTileIndex(double longitude, double latitude, int[] column, int[] row, int city, CityParameters parent) {
		int i;
		column[city] = 0;
		for (i = 1; i <= parent.columnCount; ++i) {
			if (latitude < parent.columnEdges[i]) break;
			int[] nArray = column;
			nArray[city] = nArray[city] + 1;
		}
		column[city] = Math.min(column[city], parent.columnCount - 1);
		row[city] = 0;
		for (i = 1; i <= parent.rowCount; ++i) {
			if (longitude < parent.rowEdges[i]) break;
			int[] nArray = row;
			nArray[city] = nArray[city] + 1;
		}
		row[city] = Math.min(row[city], parent.rowCount - 1);
	}

	/**
	 * Returns true when frame data is shown for the region; a null region or being off route
	 * returns false without touching the frame.
	 */
	private boolean processRegion(RouteSegment region) {
		boolean dataAvailable = false;
		if (region == null || !this.mapState.isOnRoute()) {
			return false;
		}
		String regionInfo = null;
		if (Logger.enabled) {
			regionInfo = region.toString();
		}
		Logger.debug("[ECP] PROCESS REGION: " + regionInfo);
		String[] imgIds = null;
		byte regionType =region.getRegionType();
		BoundingBox2[] tileBBoxes;
		if (regionType == 1) {
			// Null means outside the city box, no city grid, a visible tile not yet cached, or no
			// visible tile.
			tileBBoxes = this.findTilesAround(region);
			dataAvailable = tileBBoxes != null ? true : false;
			if (dataAvailable) {
				region.setLastShownTime(System.currentTimeMillis());
				imgIds = this.getTileNames(tileBBoxes);
				NavStats.reportUsage("city models", region.getDatasetId(), region.getVersion(), imgIds, "USA");
			}
			region.setCityInfo(this.dataManager.getCityInfo(region.getDatasetId()));
		} else if (regionType == 0) {
			tileBBoxes = null;
			// A junction frame is built once and kept while its region stays current.
			if (this.mapState.isMapFrameDataGenerated()) {
				Logger.debug("[ECP] PROCESS REGION: We are in MJO region and Map frame data has been generated");
				return true;
			}
			RequestKey rk = RequestKey.forItem((byte)1, region.getDatasetId(), region.getId());
			// Junction data is used only if its single item is already cached; nothing is
			// requested here.
			dataAvailable = this.dataManager.isCached(rk);
			imgIds = new String[]{region.getId()};
			if (dataAvailable) {
				NavStats.reportUsage("junction", region.getDatasetId(), region.getVersion(), imgIds, "USA");
				if (Config3.debugRegions) {
					Maneuver startManeuver = guidanceData.getRoute().getManeuver(region.getStartManeuver());
					Maneuver endManeuver = guidanceData.getRoute().getManeuver(region.getEndManeuver());
					DebugUtil.logJunction(region.getId(), region.getStartManeuver(), region.getStartManeuverDistance(), startManeuver.getCommand(), startManeuver.getManeuverPoint().lat, startManeuver.getManeuverPoint().lon, region.getEndManeuver(), region.getEndManeuverDistance(), endManeuver.getCommand(), endManeuver.getManeuverPoint().lat, endManeuver.getManeuverPoint().lon);
				}
			}
		} else {
			dataAvailable = false;
			imgIds = null;
			tileBBoxes = null;
		}
		if (dataAvailable) {
			try {
				MapFrameData frameData = this.createMapFrameData(imgIds, tileBBoxes, region);
				// A null frame resets the state's frame data, and the method reports false.
				if (frameData != null) {
					this.mapState.setMapFrameData(frameData);
					this.mapState.setMapFrameDataGenerated(true);
					Logger.debug("[ECP] PROCESS REGION: All tiles are available for: " + regionInfo);
					return true;
				}
				this.resetMapFrameData();
				Logger.warn("[ECP] PROCESS REGION: Can't create MapFrameData for: " + regionInfo);
			}
			catch (Exception e) {
				Logger.logException(e);
			}
		} else {
			Logger.warn("[ECP] PROCESS REGION: Tile(s) does not exist in Data manager cache: " + regionInfo);
		}
		return false;
	}

	private static final double tileMaxX(BoundingBox2 tile, CityParameters cityParams) {
		TileProjection.project(0.0d, tile.getMaxPoint().getLongitude(), EnhancedContentManager.tmpXOut, EnhancedContentManager.tmpYOut);
		return tmpXOut[0];
	}

	/**
	 * Uses the traveled distance as the camera start and adds a type-specific camera length for
	 * the end.
	 */
	private boolean isRegionActive(RouteSegment contentRegion) {
		boolean result = true;
		double regionBegin;
		double regionEnd;
		if (contentRegion == null) {
			return false;
		}
		if (((NavigationState) guidanceData.getNavigationState()).getGuidanceState() == 0) {
			return false;
		}
		byte regionType = contentRegion.getRegionType();
		regionBegin = this.getEcmCameraPosition(regionType);
		regionEnd = this.getCameraEndPoint2(regionType);
		if (regionType == 1) {
			// Example: a region from 1000 to 2000, traveled 1500 and an ECM camera length of 300
			// give an end of 1800, inside the region, so it is active; at 1800 traveled the end is
			// 2100, so the end maneuver test decides.
			result = regionBegin >= contentRegion.getStartDistance() && regionBegin < contentRegion.getEndDistance();
			if (result) {
				if (regionEnd < contentRegion.getEndDistance()) {
					result = true;
				} else {
					Maneuver maneuver = guidanceData.getRoute().getManeuver(contentRegion.getEndManeuver());
					// Past the region end, a city region stays active only if its end maneuver is
					// of type 3 and the region ends within the distance tolerance of that
					// maneuver's distance.
					result = NavigationHelper.getManeuverType(maneuver.getCommand()) == 3 && Math.abs(contentRegion.getEndManeuverDistance() - maneuver.getDistance()) <= this.settings.getDistanceTolerance();
				}
			}
		} else if (regionType == 0) {
			// Junction regions need the whole camera span strictly inside the region.
			result = regionBegin > contentRegion.getStartDistance() && regionEnd < contentRegion.getEndDistance();
		} else {
			result = false;
		}
		return result;
	}

	private static final double tileMinY(BoundingBox2 tile, CityParameters cityParams) {
		TileProjection.project(tile.getMinPoint().getLatitude(), 0.0d, EnhancedContentManager.tmpXOut, EnhancedContentManager.tmpYOut);
		return tmpYOut[0];
	}

	/**
	 * Returns every tile within three cells of the current tile that the camera sees, or null if
	 * any such tile is not cached, so display is all or nothing.
	 */
	private BoundingBox2[] findTilesAround(RouteSegment region) {
		CityParameters cityParams = this.getCityParameters(region.getDatasetId(), region.getVersion(), this.dataManager);
		if (cityParams == null) {
			Logger.debug("[ECP] FIND TILES: There is no information about city: " + region.getDatasetId());
			return null;
		}
		NavigationState mapState = (NavigationState)guidanceData.getNavigationState();
		double latitude = mapState.getLatitude();
		double longitude = mapState.getLongitude();
		if (!cityParams.containsPoint(latitude, longitude)) {
			Logger.debug("[ECP] FIND TILES: We are not in the City bounding box");
			return null;
		}
		int[] column = new int[1];
		int[] row = new int[1];
		// Called with latitude first, so longitude is matched against columnEdges and latitude
		// against rowEdges.
		EnhancedContentManager.findTileIndex(latitude, longitude, column, row, 0, cityParams);
		if (Config3.debug) {
			int tileIdx = cityParams.tileIndex(column[0], row[0]);
			Logger.debug("[ECP] FIND TILES: We are in tile: " + cityParams.tiles[tileIdx].getName());
		}
		Vector tilesList = new Vector();
		// The window is clamped to the grid. Example: column 1 in a 10-column grid gives columns 0
		// to 4.
		int i = Math.max(0, column[0] - 3);
		int columnEnd = Math.min(cityParams.columnCount, column[0] + 3 + 1);
		int j = Math.max(0, row[0] - 3);
		int rowEnd = Math.min(cityParams.rowCount, row[0] + 3 + 1);
		while (i < columnEnd) {
			for (int jEx = j; jEx < rowEnd; ++jEx) {
				BoundingBox2 tile = cityParams.tiles[cityParams.tileIndex(i, jEx)];
				// Tiles outside the camera view are skipped and need not be cached.
				if (!this.isTileInCameraView(tile, cityParams)) continue;
				RequestKey rk = RequestKey.forItem((byte)0, cityParams.datasetId, tile.getName());
				if (!this.dataManager.isCached(rk)) {
					Logger.error("[ECP] FIND TILES: We don't have all needed tiles: " + tile.getName());
					return null;
				}
				tilesList.addElement(tile);
			}
			++i;
		}
		if (tilesList.size() == 0) {
			return null;
		}
		BoundingBox2[] result = new BoundingBox2[tilesList.size()];
		tilesList.copyInto(result);
		if (Logger.enabled) {
			StringBuffer buf = new StringBuffer();
			int iEx = 0;
			while (iEx < result.length) {
				buf.append(result[iEx].getName()).append(" | ");
				++iEx;
			}
			Logger.debug("[ECP] FIND TILES: Tiles around the current location: " + buf.toString());
		}
		return result;
	}

	private static final double tileMaxY(BoundingBox2 tile, CityParameters cityParams) {
		TileProjection.project(tile.getMaxPoint().getLatitude(), 0.0d, EnhancedContentManager.tmpXOut, EnhancedContentManager.tmpYOut);
		return tmpYOut[0];
	}

	/**
	 * Computes the quad visible by the camera in projected coordinates.
	 */
	private void updateViewQuad(double latitude, double longitude) {
		int i;
		double[] px0 = new double[1];
		double[] py0 = new double[1];
		TileProjection.project(latitude, longitude, px0, py0);
		Vector3 p0 = new Vector3(px0[0], py0[0], 0.0d);
		// Meters are divided by metersPerLon to get projected units; this vector moves the camera
		// center back from the position by the heading-rotated position offset.
		Vector3 BAxis = new Vector3(this.cameraTransform.radiusSinLon / this.cameraTransform.metersPerLon, this.cameraTransform.radiusCosLon / this.cameraTransform.metersPerLon, 0.0d);
		Vector3 PCenter = new Vector3();
		Vector3.subtract(PCenter, p0, BAxis);
		// The near and far points lie ahead of the center along the heading, with x from the sine
		// and y from the cosine of the heading.
		Vector3 XAxis = new Vector3(this.cameraTransform.axisXa / this.cameraTransform.metersPerLon, this.cameraTransform.axisYa / this.cameraTransform.metersPerLon, 0.0d);
		Vector3 YAxis = new Vector3(this.cameraTransform.axisXb / this.cameraTransform.metersPerLon, this.cameraTransform.axisYb / this.cameraTransform.metersPerLon, 0.0d);
		Vector3 PStartX = new Vector3();
		Vector3 PStartY = new Vector3();
		Vector3.add(PStartX, PCenter, XAxis);
		Vector3.add(PStartY, PCenter, YAxis);
		Vector3 UAxis = new Vector3(0.0d, 0.0d, 1.0d);
		Vector3 VAxisX = new Vector3();
		Vector3 VAxisY = new Vector3();
		Vector3 vStep = new Vector3();
		// vStep runs from the far point to the near point and is not normalized, so the side
		// offsets also scale with its length.
		Vector3.subtract(vStep, PStartX, PStartY);
		Vector3.cross(VAxisX, vStep, UAxis);
		Vector3.scale(VAxisX, VAxisX, this.cameraTransform.offsetX / this.cameraTransform.metersPerLon);
		Vector3.cross(VAxisY, vStep, UAxis);
		Vector3.scale(VAxisY, VAxisY, this.cameraTransform.offsetY / this.cameraTransform.metersPerLon);
		Vector3 frameCorner = new Vector3();
		// Corners alternate sides: near plus near width, far plus far width, far minus far width,
		// near minus near width.
		Vector3.add(frameCorner, PStartX, VAxisY);
		this.viewQuadX[0] = frameCorner.x;
		this.viewQuadY[0] = frameCorner.y;
		Vector3.add(frameCorner, PStartY, VAxisX);
		this.viewQuadX[1] = frameCorner.x;
		this.viewQuadY[1] = frameCorner.y;
		Vector3.subtract(frameCorner, PStartY, VAxisX);
		this.viewQuadX[2] = frameCorner.x;
		this.viewQuadY[2] = frameCorner.y;
		Vector3.subtract(frameCorner, PStartX, VAxisY);
		this.viewQuadX[3] = frameCorner.x;
		this.viewQuadY[3] = frameCorner.y;
		// In debug only, unprojects the corners back to geographic points for display.
		if (Config3.debug && Logger.isDebugFlagSet(137438953472L)) {
			GeoPoint[] dbgVisibleCameraQuad = new GeoPoint[this.viewQuadX.length];
			double[] lat = new double[]{0.0d};
			double[] lon = new double[]{0.0d};
			i = 0;
			while (i < this.viewQuadX.length) {
				TileProjection.unproject(this.viewQuadX[i], this.viewQuadY[i], lat, lon);
				dbgVisibleCameraQuad[i] = new GeoPoint(lat[0], lon[0]);
				++i;
			}
			this.mapState.setDebugCameraQuad(dbgVisibleCameraQuad);
		}
	}

	private double getEcmCameraPosition(byte regionType) {
		return this.mapState.getTraveledDistance();
	}

	/**
	 * Clips the view quad at the point's x keeping one side and checks both y bounds at the
	 * point's y, then repeats from the full quad for the other side of x; the point counts as
	 * visible only when every clip succeeds.
	 */
	private boolean isPointVisible(double longitude, double latitude) {
		TileProjection.project(longitude, latitude, EnhancedContentManager.tmpXOut, EnhancedContentManager.tmpYOut);
		this.inCount = 4;
		System.arraycopy(this.viewQuadX, 0, this.inX, 0, this.inCount);
		System.arraycopy(this.viewQuadY, 0, this.inY, 0, this.inCount);
		if (this.clip(9, EnhancedContentManager.tmpXOut[0])) {
			this.inCount = this.outCount;
			System.arraycopy(this.outX, 0, this.inX, 0, this.inCount);
			System.arraycopy(this.outY, 0, this.inY, 0, this.inCount);
			if (!this.clip(10, EnhancedContentManager.tmpYOut[0]) || !this.clip(18, EnhancedContentManager.tmpYOut[0])) {
				return false;
			}
			this.inCount = 4;
			System.arraycopy(this.viewQuadX, 0, this.inX, 0, this.inCount);
			System.arraycopy(this.viewQuadY, 0, this.inY, 0, this.inCount);
			if (this.clip(17, EnhancedContentManager.tmpXOut[0])) {
				this.inCount = this.outCount;
				System.arraycopy(this.outX, 0, this.inX, 0, this.inCount);
				System.arraycopy(this.outY, 0, this.inY, 0, this.inCount);
				return this.clip(10, EnhancedContentManager.tmpYOut[0]) && this.clip(18, EnhancedContentManager.tmpYOut[0]);
			}
		}
		return false;
	}

	/**
	 * Unknown region types log an error and give 0.
	 */
	private double getCameraEndPoint2(byte regionType) {
		double regionEnd;
		switch (regionType) {
			case 0: {
				regionEnd = this.mapState.getTraveledDistance() + this.settings.getMjoCameraLength();
				break;
			}
			case 1: {
				regionEnd = this.mapState.getTraveledDistance() + this.settings.getEcmCameraLength();
				break;
			}
			default: {
				regionEnd = 0.0d;
				Logger.error("[ECP] getCameraEndPoint(): wrong regionType " + regionType);
			}
		}
		return regionEnd;
	}

	/**
	 * Must run before updateViewQuad and updateTileScale, which read metersPerLon and the heading
	 * terms. metersPerLon shrinks with the cosine of latitude; for example, at 60 degrees it is
	 * half its equator value.
	 */
	private void updateCameraTransform(double currentLatitude, double currentHeading) {
		this.cameraTransform.radius = camera.getPositionOffset();
		this.cameraTransform.cosLat = Math.cos(Math.toRadians(currentLatitude));
		this.cameraTransform.metersPerLon = this.cameraTransform.cosLat * 6.3661977236758135E06;
		this.cameraTransform.sinLon = Math.sin(Math.toRadians(currentHeading));
		this.cameraTransform.cosLon = Math.cos(Math.toRadians(currentHeading));
		this.cameraTransform.radiusSinLon = this.cameraTransform.radius * this.cameraTransform.sinLon;
		this.cameraTransform.radiusCosLon = this.cameraTransform.radius * this.cameraTransform.cosLon;
		this.cameraTransform.axisXb = camera.getFarDistance() * this.cameraTransform.sinLon;
		this.cameraTransform.axisYb = camera.getFarDistance() * this.cameraTransform.cosLon;
		this.cameraTransform.axisXa = camera.getNearDistance() * this.cameraTransform.sinLon;
		this.cameraTransform.axisYa = camera.getNearDistance() * this.cameraTransform.cosLon;
		// Both widths are scaled by the camera's width scale; offsetX takes the far width and
		// offsetY the near width.
		this.cameraTransform.offsetX = camera.getFarWidth() * camera.getWidthScale();
		this.cameraTransform.offsetY = camera.getNearWidth() * camera.getWidthScale();
	}

	/**
	 * Runs once per route while the flag is unset; the normal and the highlighted speed sign are
	 * each requested with their own version.
	 */
	private void prefetchRouteAssets() {
		if (guidanceData.getPreferences().getFeatures().isEnabled(Feature.SPEED_LIMITS) && !this.sarPrefetched) {
			this.sarPrefetched = true;
			NavigationRoute routeResponse = (NavigationRoute) guidanceData.getRoute();
			Vector speedRegions = routeResponse.getSpeedRegions();
			if (speedRegions == null || speedRegions.size() == 0) {
				return;
			}
			Enumeration<SpeedLimitRegion> e = speedRegions.elements();
			while (e.hasMoreElements()) {
				SpeedLimitRegion sr = e.nextElement();
				RequestKey rk = RequestKey.forItem((byte)5, sr.getDatasetId(), sr.getSignId());
				this.requestData(rk, sr.getVersion());
				rk = RequestKey.forItem((byte)5, sr.getDatasetId(), sr.getSignIdHighlighted());
				this.requestData(rk, sr.getVersionHighlighted());
			}
		}
	}

	/**
	 * Follows the same once-per-route pattern for navigation-region images, requested as item type
	 * 6.
	 */
	private void prefetchRouteExtras() {
		if (guidanceData.getPreferences().getFeatures().isEnabled(Feature.NAVIGATION_REGIONS) && !this.routeExtrasPrefetched) {
			this.routeExtrasPrefetched = true;
			NavigationRoute routeResponse = (NavigationRoute) guidanceData.getRoute();
			Vector regions = routeResponse.getNavigationRegions();
			if (regions == null || regions.size() == 0) {
				return;
			}
			Enumeration<NavigationRegion> e = regions.elements();
			while (e.hasMoreElements()) {
				NavigationRegion region = e.nextElement();
				RequestKey rk = RequestKey.forItem((byte)6, region.getDatasetId(), region.getImageId());
				this.requestData(rk, region.getVersion());
			}
		}
	}

	/**
	 * Runs on every process call without a flag, and requestData skips items already available. It
	 * walks from the current maneuver, clamped to 0, and stops at the first maneuver outside the
	 * prefetch window.
	 */
	private void prefetchSarImages() {
		if (guidanceData.getPreferences().getFeatures().isEnabled(Feature.SAR_IMAGES) && this.mapState.isSarAllowed()) {
			int i;
			String fid = this.dataManager.getSarDatasetId();
			i = Math.max(0, this.mapState.getCurrentManeuverIndex());
			Logger.debug("[ECP] Start prefetching SAR images: " + i);
			Route routeResponse = guidanceData.getRoute();
			while (i < routeResponse.getManeuverCount()) {
				Maneuver maneuver = routeResponse.getManeuver(i);
				if (!this.isWithinPrefetchWindow(maneuver.getRouteDistance())) {
					Logger.debug("[ECP] Maneuver " + i + " is out of prefetch window. Stop SAR prefetching");
					break;
				}
				CustomDataHolder sar = maneuver.getSarData();
				if (sar != null) {
					RequestKey rk;
					String imgID = sar.getImageId();
					if (!StringUtil2.isEmpty(imgID)) {
						rk = RequestKey.forItem((byte)4, fid, imgID);
						this.requestData(rk, sar.getVersion());
					}
					if (!StringUtil2.isEmpty(imgID = sar.getAlternateImageId())) {
						rk = RequestKey.forItem((byte)4, fid, imgID);
						this.requestData(rk, sar.getVersion());
					}
				}
				++i;
			}
			Logger.debug("[ECP] All SARs for route window are prefetched");
		}
	}

	/**
	 * Example: a prefetch length equal to metersPerLon gives tileScaleX 1, which extends each quad
	 * by one full segment length.
	 */
	private void updateTileScale() {
		this.tileScaleX = settings.getPrefetchLength() / cameraTransform.metersPerLon;
		this.tileScaleY = settings.getPrefetchWidth() / cameraTransform.metersPerLon;
	}

	/**
	 * Keeps the current region while it is active; otherwise it clears that region and picks the
	 * first active region in route order. At most one region is processed per call.
	 */
	private void updateContentRegion() {
		Logger.debug("[ECP] Start processing enhanced content regions");
		if (Logger.enabled) {
			Logger.debug("[ECP] ECM Camera (" + this.getEcmCameraPosition((byte)1) + ", " + this.getCameraEndPoint2((byte)1) + ")");
			Logger.debug("[ECP] MJO Camera (" + this.getEcmCameraPosition((byte)0) + ", " + this.getCameraEndPoint2((byte)0) + ")");
		}
		RouteClipData contentRegionData = guidanceData.getContentRegionData();
		RouteSegment inRegion = contentRegionData.getCurrentRegion();
		this.inEcmRegion = false;
		boolean dataShown;
		if (inRegion == null || !this.isRegionActive(inRegion)) {
			if (inRegion != null) {
				if (Config3.debugRegions) {
					DebugUtil.logRegionEvent(inRegion.getId(), inRegion.getRegionType(), (byte)2, this.mapState.getGpsFix().getLatitude(), this.mapState.getGpsFix().getLongitude());
				}
				contentRegionData.setCurrentRegion(null);
				this.resetMapFrameData();
			}
			// Switching regions drops any pending timeout.
			this.regionTimeoutStart = 0L;
			Vector contentRegions = guidanceData.getRoute().getContentRegions();
			int count = contentRegions.size();
			dataShown = false;
			int i = 0;
			while (i < count) {
				RouteSegment region = (RouteSegment)contentRegions.elementAt(i);
				if (this.isRegionActive(region)) {
					this.updateRouteFlag(region);
					if (Logger.enabled) {
						Logger.debug("[ECP] Entering content region: " + region.toString());
					}
					if (Config3.debugRegions) {
						DebugUtil.logRegionEvent(region.getId(), region.getRegionType(), (byte)1, this.mapState.getGpsFix().getLatitude(), this.mapState.getGpsFix().getLongitude());
					}
					guidanceData.getContentRegionData().setCurrentRegion(region);
					dataShown = this.processRegion(region);
					break;
				}
				if (Logger.enabled) {
					Logger.debug("[ECP] Content region is out of range: " + region.toString());
				}
				++i;
			}
		} else {
			this.updateRouteFlag(inRegion);
			long currentTime = System.currentTimeMillis();
			// A failed current region waits regionTimeout milliseconds from its last shown time
			// before it is processed again; a timeout start of 0 processes it at once.
			if (this.regionTimeoutStart == 0L || currentTime - this.regionTimeoutStart > this.settings.getRegionTimeout()) {
				this.regionTimeoutStart = 0L;
				dataShown = this.processRegion(inRegion);
				if (!dataShown) {
					this.regionTimeoutStart = inRegion.getLastShownTime();
				}
			} else {
				if (Logger.enabled) {
					Logger.debug("[ECP] Region can't be show due to timeout (" + (this.settings.getRegionTimeout() - (currentTime - this.regionTimeoutStart)) + " msecs remains): " + inRegion.toString());
				}
				dataShown = false;
			}
		}
		// The ECM show flag is written only while on route, so off route the state keeps its
		// previous value.
		if (this.mapState.isOnRoute()) {
			this.mapState.setWithinEcmShowRegion(this.inEcmRegion);
		}
		if (Logger.enabled) {
			Logger.debug("[ECP] isWithinECMShowRegion: " + this.mapState.isWithinEcmShowRegion() + " OnRoute:" + guidanceData.getNavigationState().isOnRoute());
		}
		// Any path that shows nothing clears the frame data.
		if (!dataShown) {
			this.resetMapFrameData();
			Logger.debug("[ECP] Can't show any enhanced content region");
		}
		if (Logger.enabled) {
			Logger.debug("[ECP] In content region: " + contentRegionData.getCurrentRegion());
		}
	}

	private void resetMapFrameData() {
		NavigationState mapState = (NavigationState)guidanceData.getNavigationState();
		Logger.debug("[ECP] Reseting " + mapState.getMapFrameData());
		mapState.setMapFrameData(null);
		mapState.setMapFrameDataGenerated(false);
	}

	/**
	 * A smoothed heading of -999 falls back to the last fix heading.
	 */
	private final void updateCamera() {
		double latitude = this.mapState.getCameraLatitude();
		double longitude = this.mapState.getCameraLongitude();
		double heading = this.mapState.getGpsFix().getSmoothedHeading();
		this.updateCameraTransform(latitude, heading == -999.0d ? this.mapState.getLastFix().getHeading() : heading);
		this.updateViewQuad(latitude, longitude);
	}

	/**
	 * Sorts regions ahead into junction and city lists. Regions that are finished, too far,
	 * already prefetched or disabled are skipped, and regions with maneuver indexes outside the
	 * route are logged as invalid.
	 */
	private void prefetchContentRegions() {
		Logger.debug("[ECP] Start Enhanced Content prefetching");
		Vector mjoRegions = new Vector();
		Vector ecmRegions = new Vector();
		double routeDist = this.mapState.getTraveledDistance();
		Feature features = guidanceData.getPreferences().getFeatures();
		Route routeHolder = guidanceData.getRoute();
		Vector contentRegions = routeHolder.getContentRegions();
		int nRegions = contentRegions.size();
		int i = 0;
		while (i < nRegions) {
			RouteSegment contentRegion = (RouteSegment)contentRegions.elementAt(i);
			if (routeDist > contentRegion.getEndDistance()) {
				Logger.debug("[ECP] the region is finished. No need to prefetch tiles for it" + contentRegion);
			} else if (!this.isWithinPrefetchWindow(contentRegion.getStartDistance())) {
				Logger.debug("[ECP] The region is too far: " + contentRegion);
			} else if (contentRegion.isPrefetched()) {
				Logger.debug("[ECP] All tiles were prefetched for the region: " + contentRegion);
			} else if (contentRegion.getStartManeuver() >= 0 && contentRegion.getEndManeuver() < routeHolder.getManeuverCount()) {
				byte regionType = contentRegion.getRegionType();
				if (regionType == 1) {
					if (!features.isEnabled(Feature.CITY_MODELS)) {
						Logger.debug("[ECP] City models are disabled. Ignoring the prefetch for this " + contentRegion);
					} else {
						String cityId = contentRegion.getDatasetId();
						if (!this.dataManager.isCitySelected(cityId)) {
							Logger.debug("[ECP] the city for this content region is not selected. Ignoring the prefetch for this " + contentRegion);
						} else {
							ecmRegions.addElement(contentRegion);
						}
					}
				} else if (regionType == 0) {
					if (!features.isEnabled(Feature.JUNCTION_OBJECTS)) {
						Logger.debug("[ECP] Motoway Junction Objects are disabled. Ignoring the prefetch for this " + contentRegion);
					} else {
						mjoRegions.addElement(contentRegion);
					}
				}
			} else {
				Logger.error("[ECP] Invalid content region found, ignoring prefetch for this. Maneuver count:" + routeHolder.getManeuverCount() + "region: " + contentRegion);
			}
			++i;
		}
		// Junction items are requested before city tiles.
		this.prefetchMjoRegions(mjoRegions);
		this.prefetchEcmRegions(ecmRegions);
	}

	/**
	 * Order matters: updateCamera must come before updateContentRegion, which uses the view quad,
	 * and before prefetchContentRegions, whose tile scale reads metersPerLon. Without a data
	 * manager only the frame data is reset. Otherwise requestedData is cleared at the end, so the
	 * next call can request again.
	 */
	@Override
	public void process(GuidanceData guidanceData, NavigationDataSource inputData) {
		Logger.debug("[ECP] PROCESS: Processing enhanced content regions");
		this.guidanceData = guidanceData;
		this.dataManager = inputData.getPoiData();
		if (this.dataManager == null) {
			this.resetMapFrameData();
			Logger.error("[ECP] PROCESS: Data Manager was not set");
		} else {
			this.mapState = (NavigationState)guidanceData.getNavigationState();
			this.prefetchRouteAssets();
			this.prefetchRouteExtras();
			this.prefetchSarImages();
			Vector contentRegions = guidanceData.getRoute().getContentRegions();
			if (contentRegions == null || contentRegions.size() == 0) {
				Logger.error("[ECP] PROCESS: This route doesn't contain enhanced content regions");
			} else {
				this.settings.update(this.params.getEnhancedContentParameters());
				this.setClipLength(this.settings.getClipLength());
				this.updateCamera();
				this.updateContentRegion();
				this.prefetchContentRegions();
			}
			this.requestedData.removeAllElements();
			Logger.debug("[ECP] PROCESS: Finish enhanced content regions processing");
		}
	}

	/**
	 * After destroy, settings and requestedData are null, so process must not be called again.
	 */
	@Override
	public void destroy() {
		super.destroy();
		this.settings = null;
		this.requestedData = null;
	}

	/**
	 * Clears only the once-per-route flags, so speed signs and region images are prefetched again;
	 * region prefetch marks and the city cache are left as they are.
	 */
	@Override
	public void reset() {
		this.sarPrefetched = false;
		this.routeExtrasPrefetched = false;
	}
}
