package com.jalnetec.app.atlasbook.core;

import com.evridor.connector.dispatch.MainLoopPosting;
import com.jalnetec.ab.fileset.FilesetException;
import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.core.fileset.FileSetDescriptor;
import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import ltk.sdk.FileSetRequestBase;
import ltk.sdk.NetworkRequest;

/**
 * The filesets of the older core: data sets kept as folders under the app's files, with the
 * downloads that fetch them from the server (a "fileset" request).
 */
public class FilesetManager {

    /** Path kinds of {@link #getPath(int)}: 9 is the folder of the filesets. */
    public static final int FILESETS = 9;

    private final AppContext app;
    private boolean downloading;
    private boolean paused;
    private com.jalnetec.nb.contentmgr.EnhancedDataCityInformation[] cities =
            new com.jalnetec.nb.contentmgr.EnhancedDataCityInformation[0];

    FilesetManager(AppContext app) {
        this.app = app;
    }

    private File root() {
        return new File(app.getContext().getFilesDir(), "filesets");
    }

    /** The folder of a kind of data (9: the filesets). */
    public String getPath(int kind) {
        return kind == FILESETS ? root().getPath() : new File(app.getContext().getFilesDir(), String.valueOf(kind)).getPath();
    }

    /** A fileset's folder; a property named by a path (as getPath gives) is that folder itself. */
    public File getFileset(FilesetProperty property) throws FilesetException {
        if (property == null || property.getName() == null || property.getName().length() == 0) {
            throw new FilesetException("no fileset name");
        }
        File named = new File(property.getName());
        return named.isAbsolute() ? named : new File(root(), property.getName());
    }

    public FilesetManager getFilesetFactory() {
        return this;
    }

    public FilesetManager getFilesetManager() {
        return this;
    }

    public boolean isAvailable(FilesetProperty property) {
        try {
            return getFileset(property).exists();
        } catch (FilesetException e) {
            return false;
        }
    }

    /** Removes the named fileset; a name that names no fileset removes nothing. */
    public void removeFileset(String name) {
        removeFilesets(new FilesetProperty[] {new FilesetProperty(name)});
    }

    public void removeFilesets(FilesetProperty[] properties) {
        for (int i = 0; properties != null && i < properties.length; i++) {
            try {
                delete(getFileset(properties[i]));
            } catch (FilesetException e) {
                // a property without a name names nothing to remove
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** Reads the folder again: the filesets on the device. */
    public String[] refresh() {
        String[] names = root().list();
        return names == null ? new String[0] : names;
    }

    /**
     * Asks the server for the filesets and keeps each one it sends as its folder. On the main
     * thread the callback hears, by the fileset's index, the property of each one kept and the
     * error of each one the server doesn't give; a failed request is the error of index 0.
     */
    public void download(final FilesetProperty[] properties, final ActivityCallback callback) {
        if (app.getEngine().getLtkContext() == null) {
            finish(null, callback, new NBException(NBException.INTERNAL_ERROR, "no connection"));
            return;
        }
        FileSetDescriptor[] names = new FileSetDescriptor[properties.length];
        for (int i = 0; i < properties.length; i++) {
            names[i] = new FileSetDescriptor(properties[i].getName());
        }
        synchronized (this) {
            downloading = true;
        }
        new FileSetRequestBase(null, names, null) {
            @Override
            public void onResponse(NetworkRequest request, XmlNode reply) {
                Exception[] errors = new Exception[properties.length];
                for (int i = 0; i < properties.length; i++) {
                    errors[i] = new FilesetException("fileset not offered by the server: " + properties[i]);
                }
                for (Enumeration e = reply.getChildren("fileset"); e.hasMoreElements();) {
                    XmlNode fileset = (XmlNode) e.nextElement();
                    for (int i = 0; i < properties.length; i++) {
                        if (properties[i].getName().equals(ElementUtil.getString(fileset, "name"))) {
                            errors[i] = keep(properties[i], fileset);
                        }
                    }
                }
                finish(properties, callback, errors);
            }

            @Override
            public void onProgress(NetworkRequest request, int progress) {
                app.getAppState().downloadProgress(0, progress);
            }

            @Override
            public void onFailed(NetworkRequest request, NBException exception) {
                finish(null, callback, exception);
            }

            @Override
            public void onFinished(NetworkRequest request) {
                finish(null, callback, new NBException(NBException.INTERNAL_ERROR, "timed out"));
            }

            @Override
            public void onSent(NetworkRequest request) {
                finish(null, callback, new NBException(NBException.INTERNAL_ERROR, "cancelled"));
            }

            @Override
            protected String getType() {
                return "fileset";
            }
        }.start();
    }

    /** Writes the fileset's files into its folder; the error that stopped it, or null. */
    private Exception keep(FilesetProperty property, XmlNode fileset) {
        try {
            File folder = getFileset(property);
            folder.mkdirs();
            for (Enumeration e = fileset.getChildren("file"); e.hasMoreElements();) {
                XmlNode file = (XmlNode) e.nextElement();
                FileOutputStream out = new FileOutputStream(new File(folder, new File(ElementUtil.getString(file, "name")).getName()));
                try {
                    out.write(ElementUtil.getBinary(file, "data"));
                } finally {
                    out.close();
                }
            }
            return null;
        } catch (IOException | FilesetException e) {
            return e;
        }
    }

    /** The download ended: on the main thread, each fileset's outcome to the callback, then to the app state. */
    private void finish(final FilesetProperty[] properties, final ActivityCallback callback, final Exception... errors) {
        synchronized (this) {
            downloading = false;
        }
        MainLoopPosting.getInstance().post(new Runnable() {
            public void run() {
                Exception first = null;
                for (int i = 0; i < errors.length; i++) {
                    first = first != null ? first : errors[i];
                    if (callback != null && errors[i] != null) {
                        callback.onError(i, errors[i]);
                    } else if (callback != null) {
                        callback.onResult(i, properties[i]);
                    }
                }
                app.getAppState().downloadFinished(0, first);
            }
        });
    }

    /** The 3D cities the server last offered (the city screens' list), none before it answered. */
    public synchronized com.jalnetec.nb.contentmgr.EnhancedDataCityInformation[] getCities() {
        return cities;
    }

    public synchronized void setCities(com.jalnetec.nb.contentmgr.EnhancedDataCityInformation[] offered) {
        cities = offered == null ? new com.jalnetec.nb.contentmgr.EnhancedDataCityInformation[0] : offered;
    }

    public synchronized boolean isDownloading() {
        return downloading;
    }

    public synchronized void cancelDownloads() {
        downloading = false;
        paused = false;
    }

    public synchronized void pauseDownload() {
        paused = downloading;
    }

    public synchronized void resumeDownload() {
        paused = false;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /** A new connection is used for the next download. */
    public void resetSocket() {
        resumeDownload();
    }

    /** Frees what the filesets hold when the main screen closes. */
    public void release() {
        cancelDownloads();
    }

    public void checkForUpdates() {
        refresh();
    }
}
