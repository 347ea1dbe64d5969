package com.jalnetec.app.atlasbook.core;

import com.jalnetec.ab.fileset.FilesetException;
import com.jalnetec.ab.fileset.FilesetProperty;

import java.io.File;

/**
 * The filesets of the older core: data sets kept as folders under the app's files, with the
 * downloads that fetch them. The server offers no fileset content (the stand-in answers only its
 * status), so a download ends with an error once asked and nothing is written.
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

    /** Asks for the filesets; the callback hears the error of each one the server doesn't give. */
    public void download(FilesetProperty[] properties, ActivityCallback callback) {
        synchronized (this) {
            downloading = true;
        }
        for (int i = 0; properties != null && i < properties.length; i++) {
            if (!isAvailable(properties[i]) && callback != null) {
                callback.onError(i, new FilesetException("fileset not offered: " + properties[i]));
            }
        }
        synchronized (this) {
            downloading = false;
        }
        app.getAppState().downloadFinished(0, null);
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
