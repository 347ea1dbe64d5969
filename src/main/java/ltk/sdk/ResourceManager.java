/*
 * Supplies bitmaps and localized strings from the resource pack named by RESOURCE_PACK. Bitmaps
 * live in a static cache shared by all instances; the first instance created preloads it from its
 * own pack. Later lookups that miss load from the asking instance's pack and store any non-null
 * result. Strings belong to each instance and come from a file named after the context's locale.
 */
package ltk.sdk;

import android.graphics.Bitmap;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;

import java.util.Hashtable;

public class ResourceManager {
    private static final String STRINGS_BASE_NAME = "strings";
    private static final String XML_EXTENSION = ".xml";

    public static final String RESOURCE_PACK = "respak.zip";
    public static final String TILE_PLACEHOLDER_IMAGE = "tilePlaceholder.png";

    public static final String GPS_IMAGE = "gps.png";
    public static final String ARROW_IMAGE = "arrow.png";

    public static final String PIN_BLUE_IMAGE = "pin_blue.png";
    public static final String PIN_RED_IMAGE = "pin_red.png";
    public static final String PIN_GREEN_IMAGE = "pin_green.png";
    public static final String PIN_PREMIUM_IMAGE = "pin_premium.png";
    public static final String PIN_YELLOW_IMAGE = "pin_yellow.png";
    public static final String EMPTY_PIN_IMAGE = "empty_pin.png";
    public static final String PIN_DRAG_IMAGE = "pin_drag.png";

    public static final String START_FLAG_IMAGE = "start_flag.png";
    public static final String DESTINATION_FLAG_IMAGE = "destination_flag.png";

    public static final String BUBBLE_POINT_IMAGE = "bubble_point.png";
    public static final String BUBBLE_LEFT_IMAGE = "bubble_left.png";
    public static final String BUBBLE_RIGHT_IMAGE = "bubble_right.png";
    public static final String BUBBLE_STRIP_IMAGE = "bubble_strip.png";
    public static final String MAP_BUBBLE_ARROW_IMAGE = "map_bubble_arrow.png";

    public static final String ZOOM_IN_IMAGE = "zoomin.png";
    public static final String ZOOM_IN_DISABLED_IMAGE = "zoomin_disabled.png";
    public static final String ZOOM_IN_HOT_IMAGE = "zoomin_hot.png";

    public static final String ZOOM_OUT_IMAGE = "zoomout.png";
    public static final String ZOOM_OUT_DISABLED_IMAGE = "zoomout_disabled.png";
    public static final String ZOOM_OUT_HOT_IMAGE = "zoomout_hot.png";

    public static final String TRAFFIC_SHOW_IMAGE = "traffic_show.png";
    public static final String TRAFFIC_HIDE_IMAGE = "traffic_hide.png";
    public static final String TRAFFIC_HIDE_HOT_IMAGE = "traffic_hide_hot.png";
    public static final String TRAFFIC_HOT_IMAGE = "traffic_hot.png";
    public static final String TRAFFIC_DISABLED_IMAGE = "traffic_disabled.png";
    public static final String TRAFFIC_MAJOR_IMAGE = "traffic_major.png";
    public static final String TRAFFIC_SEVERE_IMAGE = "traffic_severe.png";
    public static final String TRAFFIC_MINOR_IMAGE = "traffic_minor.png";

    /**
     * Static and created at most once per class load by the first constructor. Its keys are
     * lower-case file names.
     */
    private static Hashtable bitmapCache;

    private ResourcePack resourcePack;
    private Hashtable strings;

    /**
     * Constructs the ResourceManager, which loads its bitmaps and localized
     * strings from the resource pack.
     * 
     * @param context
     *            LTKContext
     * @see com.evridor.common.LTKContext
     * @see ResourcePack
     */
    public ResourceManager(LTKContext context) {
        // The context's internal object is cast to NBIContextImpl; any other type throws
        // ClassCastException here.
        NBIContextImpl withContext = (NBIContextImpl) context
                .getInternalObject();
        resourcePack = new ResourcePack(withContext.getNBContext(),
                RESOURCE_PACK);

        //preload the bitmaps, if needed
        if (bitmapCache == null) {
            bitmapCache = new Hashtable();
            preloadBitmaps();
        }

        strings = new Hashtable();
        String locale = withContext.getLocale();
        // The whole file name is lower-cased, so locale en_US gives strings-en_us.xml.
        resourcePack
                .loadStrings((STRINGS_BASE_NAME + "-" + locale + XML_EXTENSION)
                                .toLowerCase(), strings);
    }

    private void preloadBitmaps() {
        resourcePack.loadBitmaps(bitmapCache);
    }

    public Bitmap getBitmap(String fileName) {
        // Lookups ignore case because keys are stored lower-cased. A null result is never cached,
        // so a missing file is looked up in the pack again on every call.
        String fileNameInLowerCase = fileName.toLowerCase();
        Bitmap bitmap = (Bitmap) bitmapCache.get(fileNameInLowerCase);

        if (bitmap == null) {
            bitmap = resourcePack.loadBitmap(fileNameInLowerCase);

            if (bitmap != null) {
                bitmapCache.put(fileNameInLowerCase, bitmap);
            }
        }

        return bitmap;
    }

    public String getString(String key) {
        // Returns null for a key missing from this locale's strings.
        return (String) strings.get(key);
    }
}
