package ltk.sdk;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.android.NavResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One bundled navigation resource: the template library of its archive and the resource's bytes,
 * read from the NavKit archive of its kind (common, localized or voices) in the app's assets.
 */
public class TemplateResource {

    private byte[] templates;
    private byte[] resource;
    private final String resourcePath;

    public TemplateResource(LTKContext context, String area, String dataFile, String resourceName,
            NavResource.ResType type, NBIContextImpl.ResSource source) {
        String zip;
        switch (type) {
            case voices:
                zip = NavResource.getAudioZipPath(context, area);
                break;
            case localized:
                zip = NavResource.getZipPath(context);
                break;
            default:
                zip = NavResource.COMMON_ZIP_PATH;
                break;
        }
        this.resourcePath = zip + "/" + resourceName;
        try (InputStream in = openArchive(context, zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
                if (e.getName().endsWith(dataFile)) {
                    templates = readAll(zin);
                } else if (e.getName().endsWith(resourceName)) {
                    resource = readAll(zin);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("navigation resource " + resourcePath + " not readable", e);
        }
        if (templates == null || resource == null) {
            throw new IllegalStateException("navigation resource " + resourcePath + " not found");
        }
    }

    /** Opens a NavKit archive (a path such as NavKit/NK_common.zip) from the assets. */
    static InputStream openArchive(LTKContext context, String zip) throws IOException {
        Context android = ((NBIContextImpl) context.getInternalObject()).getAndroidContext();
        return android.getAssets().open(zip);
    }

    /** The bytes of one entry of a NavKit archive, or null when the archive or the entry is missing. */
    public static byte[] readEntry(LTKContext context, String zip, String name) {
        try (InputStream in = openArchive(context, zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
                if (e.getName().equals(name) || e.getName().endsWith("/" + name)) {
                    return readAll(zin);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /** Names of the archives in the NavKit folder. */
    public static String[] listArchives(LTKContext context) {
        try {
            Context android = ((NBIContextImpl) context.getInternalObject()).getAndroidContext();
            String[] names = android.getAssets().list("NavKit");
            return names != null ? names : new String[0];
        } catch (IOException e) {
            return new String[0];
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

    /** Template names of the archive's library. */
    public byte[] getTemplateBytes() {
        return templates;
    }

    public byte[] getResourceBytes() {
        return resource;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    /** Drops the bytes once the resource has been parsed. */
    public void release() {
        templates = null;
        resource = null;
    }
}
