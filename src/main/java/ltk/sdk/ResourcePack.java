package ltk.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Xml;

import com.jalnetec.nb.NBContext;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The SDK's resource pack: a zip in the app's assets holding the map images (png) and the
 * localized strings files ({@code <string name="key">text</string>}). Entries are found by their
 * lower-cased file name; a missing pack holds nothing.
 */
class ResourcePack {
    private final Hashtable entries = new Hashtable();

    ResourcePack(NBContext context, String packName) {
        PlatformAccess platform = CompressionFactory.getInstance().getPlatform();
        if (!(platform instanceof AndroidPlatform)) {
            return;
        }
        Context android = ((AndroidPlatform) platform).getContext();
        try (InputStream in = android.getAssets().open(packName); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (!e.isDirectory()) {
                    String name = e.getName();
                    entries.put(name.substring(name.lastIndexOf('/') + 1).toLowerCase(), readAll(zip));
                }
            }
        } catch (IOException e) {
            Logger.log("resource pack " + packName + " not readable: " + e.getMessage());
        }
    }

    /** Decodes every image of the pack into the cache, by file name. */
    void loadBitmaps(Hashtable cache) {
        for (Enumeration names = entries.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (name.endsWith(".png")) {
                Bitmap bitmap = loadBitmap(name);
                if (bitmap != null) {
                    cache.put(name, bitmap);
                }
            }
        }
    }

    /** The image of that file name, or null when the pack lacks it. */
    Bitmap loadBitmap(String fileName) {
        byte[] data = (byte[]) entries.get(fileName);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Adds the strings of that strings file to the table, by key; nothing when the pack lacks it. */
    void loadStrings(String fileName, Hashtable strings) {
        byte[] data = (byte[]) entries.get(fileName);
        if (data == null) {
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(data), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "name");
                    String text = parser.nextText();
                    if (key != null) {
                        strings.put(key, text);
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("strings " + fileName + " not readable: " + e.getMessage());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
