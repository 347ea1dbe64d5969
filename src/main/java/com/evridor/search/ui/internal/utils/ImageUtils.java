package com.evridor.search.ui.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.evridor.common.data.Place;
import com.evridor.search.ui.R;

import java.util.List;
import java.util.Locale;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Chooses the icons of suggestions, categories, shortcuts and favorites, and rounds the corners of
 * downloaded images. A category or shortcut icon is found by name among the kit's drawables
 * ("ltk_suk_icon_ss_" + icon id, "_w" for the white one; "ltk_suk_explore_ic_" + icon id for a
 * shortcut); a shortcut the kit holds no icon for gets the generic category icon.
 */
public class ImageUtils {

	private static final int MATCH_TYPE_POI = 1;
	private static final int MATCH_TYPE_ADDRESS = 2;
	private static final int MATCH_TYPE_AIRPORT = 3;
	private static final int MATCH_TYPE_GAS = 4;
	private static final int MATCH_TYPE_CATEGORY = 5;
	private static final int MATCH_TYPE_MOVIE = 6;
	private static final int MATCH_TYPE_EVENT = 7;
	private static final int MATCH_TYPE_CONTACT = 8;
	private static final int MATCH_TYPE_FAVORITE = 9;
	private static final int MATCH_TYPE_RECENTS = 10;
	private static final int MATCH_TYPE_THEATER = 11;
	private static final int MATCH_TYPE_BRAND = 12;

	private ImageUtils() {
	}

	/**
	 * The drawable of the given name in the kit, or 0 when there is none.
	 */
	private static int drawableByName(String name) {
		try {
			return R.drawable.class.getField(name.toLowerCase(Locale.US)).getInt(null);
		}
		catch (NoSuchFieldException e) {
			return 0;
		}
		catch (IllegalAccessException e) {
			return 0;
		}
	}

	private static int firstIcon(List<String> ids, String prefix, String suffix) {
		if (ids != null) {
			for (String id : ids) {
				if (id != null) {
					int res = drawableByName(prefix + id + suffix);
					if (res != 0) {
						return res;
					}
				}
			}
		}
		return 0;
	}

	public static int getImageResourceByMatchType(int matchType) {
		switch (matchType) {
			case MATCH_TYPE_ADDRESS:
				return R.drawable.ltk_suk_icon_address;
			case MATCH_TYPE_AIRPORT:
				return R.drawable.ltk_suk_icon_airport;
			case MATCH_TYPE_GAS:
				return R.drawable.ltk_suk_icon_gas;
			case MATCH_TYPE_CATEGORY:
				return R.drawable.ltk_suk_icon_category;
			case MATCH_TYPE_MOVIE:
				return R.drawable.ltk_suk_icon_movie;
			case MATCH_TYPE_EVENT:
				return R.drawable.ltk_suk_icon_event;
			case MATCH_TYPE_CONTACT:
				return R.drawable.ltk_suk_icon_contact;
			case MATCH_TYPE_FAVORITE:
				return R.drawable.ltk_suk_icon_favorite;
			case MATCH_TYPE_RECENTS:
				return R.drawable.ltk_suk_icon_recents;
			case MATCH_TYPE_THEATER:
				return R.drawable.ltk_suk_icon_theater;
			case MATCH_TYPE_BRAND:
				return R.drawable.ltk_suk_icon_brand;
			case MATCH_TYPE_POI:
			default:
				return R.drawable.ltk_suk_icon_poi;
		}
	}

	/**
	 * The icon of the first icon id the kit has a drawable for, or null when none has one.
	 */
	public static Integer getImageResourceByIconId(List<String> iconIds) {
		int res = firstIcon(iconIds, "ltk_suk_icon_ss_", "");
		return res != 0 ? Integer.valueOf(res) : null;
	}

	/**
	 * The gray icon of the first category the kit has one for; 0 when it has none.
	 */
	public static int getGrayImageResourceByCategory(List<String> categories) {
		return firstIcon(categories, "ltk_suk_icon_ss_", "");
	}

	/**
	 * The white icon of the first category the kit has one for; 0 when it has none.
	 */
	public static int getWhiteImageResourceByCategory(List<String> categories) {
		return firstIcon(categories, "ltk_suk_icon_ss_", "_w");
	}

	public static int getImageResourceIdForShortcut(Context context, String[] icons) {
		int res = icons == null ? 0 : firstIcon(java.util.Arrays.asList(icons), "ltk_suk_explore_ic_", "");
		return res != 0 ? res : R.drawable.ltk_suk_explore_ic_category;
	}

	/**
	 * Home and work favorites have their own icons; any other favorite the star.
	 */
	public static int getFavoriteIconRes(Context context, Place place) {
		String name = place == null ? null : place.getName();
		if (name != null && PlaceUtil.isMyHome(name)) {
			return R.drawable.ltk_suk_favorites_home;
		}
		if (name != null && PlaceUtil.isMyWork(name)) {
			return R.drawable.ltk_suk_favorites_work;
		}
		return R.drawable.ltk_suk_favorites_star;
	}

	/**
	 * A copy of bitmap whose chosen corners (top left, top right, bottom left, bottom right) are
	 * rounded with radius roundPx. Null gives null.
	 */
	public static Bitmap getRoundedBitmap(Bitmap bitmap, int roundPx, boolean topLeft, boolean topRight,
			boolean bottomLeft, boolean bottomRight) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		float r = roundPx;
		float[] radii = new float[] { topLeft ? r : 0, topLeft ? r : 0, topRight ? r : 0, topRight ? r : 0,
				bottomRight ? r : 0, bottomRight ? r : 0, bottomLeft ? r : 0, bottomLeft ? r : 0 };
		Path path = new Path();
		path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
		canvas.drawPath(path, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
