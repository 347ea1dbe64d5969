package ltk.sdk;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Reads entries of one zip in the app's assets (a NavKit package or the resource pack). */
class ResourceUnpacker {
    private final String zipPath;

    ResourceUnpacker(Context context, String zipPath) {
        this.zipPath = zipPath;
    }

    /** The bytes of the entry at that path, or null when the zip or the entry is missing. */
    InputStream open(Context context, String entryPath) {
        try (InputStream in = context.getAssets().open(zipPath); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals(entryPath)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n = zip.read(buf); n > 0; n = zip.read(buf)) {
                        out.write(buf, 0, n);
                    }
                    return new ByteArrayInputStream(out.toByteArray());
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
