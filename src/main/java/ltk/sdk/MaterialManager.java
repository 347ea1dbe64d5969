/*
 * Supplies material files for map layers, downloading them when they are not already on disk.
 * requestMaterial first calls tryLoadMaterial, which accepts a non-empty file at the path built
 * from the MaterialInfo and records it in memoryMaterials. Otherwise it queues a DownloadItem in
 * pendingDownloads and in a DownloadManager started on demand. When the download stream arrives,
 * it is inflated and saved; on success the layer's other files are purged and the callback gets
 * the file, and errors go to the callback's onError. getDayMaterial and getNightMaterial return
 * files only for layers already recorded in memoryMaterials.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.pal.file.FileOperationException;
import com.jalnetec.pal.file.FileOperationListener;
import com.jalnetec.pal.file.FileStore;
import com.jalnetec.nb.tile.unifiedmap.config.MaterialInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class MaterialManager implements DownloadListener, MaterialSource {
    private static final String TAG = "[Material Manager ] ";
    private PathBuilder settings;
    private FileStore fileStore;
    private DownloadManager downloadManager;
    /**
     * Maps a layer id to its in-flight DownloadItem. There is one entry per layer, so a second
     * request for the same layer replaces the entry.
     */
    private Hashtable pendingDownloads;
    /**
     * Maps a layer id to the MaterialInfo last loaded or downloaded for it.
     */
    private Hashtable memoryMaterials;

    public MaterialManager(PathBuilder pathbuilder) {
        // The cache, the store and the base path must all be non-null, or construction fails with
        // IllegalArgumentException.
        if (pathbuilder.getCache() == null
                || pathbuilder.getStore() == null
                || pathbuilder.getBasePath() == null) {
            throw new IllegalArgumentException();
        }
        settings = pathbuilder;
        fileStore = settings.getStore();
        memoryMaterials = new Hashtable();
        pendingDownloads = new Hashtable();
    }

    /**
     * Cancels any pending download for the layer. Then it deletes every plain file in the layer
     * directory whose name differs from the key of materialinfo, ignoring case and surrounding
     * spaces, so only the current material's file survives.
     */
    private void purgeMaterial(String layerId, MaterialInfo materialinfo) {
        // The item is fetched before the removal so that it can be handed to removeItem, which is
        // called only when the map actually held an entry.
        DownloadItem downloaditem = (DownloadItem) pendingDownloads.get(layerId);
        if (pendingDownloads.remove(layerId) != null
                && downloadManager != null) {
            downloadManager.removeItem(downloaditem);
        }
        String pathLayer = settings.buildChildPath(layerId);
        // A null listing is treated as zero files.
        String files[] = fileStore.listFiles(pathLayer);
        int fileNum = files != null ? files.length : 0;

        String currentMaterial = "";
        if (materialinfo != null) {
            currentMaterial = settings.buildKey(materialinfo);
        }
        // remove every file of the layer except the current material
        for (int i = 0; i < fileNum; i++) {
            if (!fileStore.isDirectory(files[i])
                    && !files[i].trim().equalsIgnoreCase(currentMaterial.trim())) {
                fileStore.delete(settings.buildPath(layerId, files[i]));
            }
        }
    }

    /**
     * Returns a TextValue for the file path only if the layer is in memoryMaterials and its file
     * still exists; otherwise it logs and returns null. A layer must therefore first pass
     * tryLoadMaterial or finish a download.
     */
    private TextValue loadMaterial(String layerId) {
        TextValue textValue = null;

        MaterialInfo materialinfo = (MaterialInfo)
                memoryMaterials.get(layerId);
        if (materialinfo == null) {
            logError("Material: " + layerId + " is not in memory.");
            textValue = null;
        } else {
            String fileName = settings.buildFullPath(materialinfo);
            if (fileStore.exists(fileName)) {
                textValue = new TextValue(fileName);
            } else {
                logError("Tried to get " + fileName + " but failed.");
                textValue = null;
            }
        }
        return textValue;
    }

    @Override
    public TextValue getDayMaterial() {
        return loadMaterial("day");
    }

    @Override
    public TextValue getNightMaterial() {
        return loadMaterial("night");
    }

    /**
     * Destroys and drops the download manager. A later requestMaterial that needs a download
     * starts a new one.
     */
    @Override
    public void release() {
        if (downloadManager != null) {
            downloadManager.destroy();
        }
        downloadManager = null;
    }

    protected void startDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(
                    settings.getCache(), null, 1);
        } else {
            logError("We already have a running downloadManager here.");
        }
    }

    @Override
    public void clearCache() {
        String path = settings.getBasePath();
        // memoryMaterials is left as it is. loadMaterial's existence check still makes the getters
        // return null once the files are gone.
        fileStore.deleteAll(path, (FileOperationListener) null);
    }

    @Override
    public void requestMaterial(MaterialInfo materialinfo,
                                MaterialCallback materialcb) {
        // The request is rejected when the info is null, when its URL, layer id or name is null,
        // or when its priority is -1.
        if (materialinfo == null || materialinfo.getUrl() == null
                || materialinfo.getPriority() == -1
                || materialinfo.getLayerId() == null
                || materialinfo.getName() == null) {
            throw new IllegalArgumentException();
        }
        // When the file is already on disk, the callback runs before requestMaterial returns. With
        // a null callback, only memoryMaterials is updated.
        if (tryLoadMaterial(materialinfo)) {
            TextValue textValue = null;
            String fileName = null;
            fileName = settings.buildFullPath(materialinfo);
            if (materialcb != null) {
                textValue = new TextValue(fileName);
                materialcb.onMaterialReady(textValue);
            }
        } else {
            DownloadItem downloaditem = new DownloadItem(
                    materialinfo, materialcb, this);
            // The item is registered before it is queued, so isPending is true for the whole time
            // the download is in flight.
            pendingDownloads.put(downloaditem.materialId, downloaditem);
            if (downloadManager == null) {
                startDownloadManager();
            }
            downloadManager.addItem(downloaditem);
        }
    }

    public boolean isPending(String layerId) {
        return pendingDownloads.get(layerId) != null;
    }

    /**
     * A zero-length file counts as missing, so the request falls through to a new download.
     */
    @Override
    public boolean tryLoadMaterial(MaterialInfo materialinfo) {
        boolean loaded;
        String fileName = settings.buildFullPath(materialinfo);
        if (fileStore.exists(fileName) && fileStore.getFileSize(fileName) > 0L) {
            logDebug("successfully loading " + fileName);
            memoryMaterials.put(materialinfo.getLayerId(), materialinfo);
            loaded = true;
        } else {
            logDebug("try to load " + fileName + ", but failed.");
            loaded = false;
        }
        return loaded;
    }

    @Override
    public String onBuildDownloadItemUrl(DownloadBase downloadbase) {
        DownloadItem downloaditem = (DownloadItem) downloadbase;
        return downloaditem.url;
    }

    /**
     * The pending entry is removed first, so the layer stops being pending even if saving fails.
     * The layer directory is created if needed, and the inflated stream is saved with an
     * ErrorCollector. Success means no error was collected, and the return value reports it.
     */
    @Override
    public boolean onDownloadItemStreamAvailable(int i,
                                                 DownloadBase downloadbase,
                                                 InputStream inputstream) {
        DownloadItem downloaditem = (DownloadItem) downloadbase;
        pendingDownloads.remove(downloaditem.materialId);
        boolean processResult = true;
        String layerId = downloaditem.materialId;
        String path = settings.buildChildPath(layerId);
        if (!fileStore.exists(path)) {
            fileStore.createDirectory(path);
        }
        Vector errors = new Vector();
        String fileName = settings.buildFullPath(downloaditem.material);
        fileStore.save(fileName, unzipStream(inputstream), new
                ErrorCollector(this, errors));

        if (errors.size() == 0) {
            memoryMaterials.put(downloaditem.material.getLayerId(), downloaditem.material);
            // The purge runs after the new material is recorded. The pending entry is already
            // gone, so the purge only deletes the layer's other files.
            purgeMaterial(downloaditem.material.getLayerId(), downloaditem.material);
            TextValue textValue = new TextValue(fileName);

            if (downloaditem.callback != null) {
                downloaditem.callback.onMaterialReady(textValue);
            }
        } else {
            // Only the first collected error is translated into an NBException and reported.
            FileOperationException fileError = (FileOperationException) errors.elementAt(0);
            processResult = false;
            int errorCode = NBException.translateFileOperationErrorCode(fileError.getErrorCode());
            NBException nbException = new NBException(errorCode, fileError.getMessage
                    (), fileError.getNestedException());
            if (downloaditem.callback != null) {
                downloaditem.callback.onError(nbException);
            }
            logWarning("Material with layerId = " + layerId + "can't be downloaded");
            Logger.printException(fileError);
        }
        return processResult;
    }

    @Override
    public void onDownloadItemError(int i, DownloadBase downloadbase,
                                    NBException nbexception) {
        // A download failure drops the pending entry and forwards the error unchanged; no files
        // are touched.
        DownloadItem downloaditem = (DownloadItem) downloadbase;
        pendingDownloads.remove(downloaditem.materialId);
        if (downloaditem.callback != null) {
            downloaditem.callback.onError(nbexception);
        }
    }

    @Override
    public void onDownloadItemProcessed(int i, DownloadBase downloadbase,
                                        int j) {
        DownloadItem downloaditem = (DownloadItem) downloadbase;
        // The log text reads 0 as success, 1 as failure and 2 as cancel; any other value is
        // ignored. This method only logs.
        switch (j) {
            case 0:
                logDebug("Tile - " + downloadbase + " layerId:" + downloaditem.materialId + " was successfully downloaded.");
                return;
            case 1:
                logDebug("Tile - " + downloadbase + " layerId:" + downloaditem.materialId + " was failed.");
                return;
            case 2:
                logDebug("Tile - " + downloadbase + " layerId:" + downloaditem.materialId + " was canceled.");
                return;
            default:
                return;
        }
    }

    /**
     * The four header bytes are assembled from the last byte to the first, so bytes 0x10, 0, 0, 0
     * give 16. The rest of the stream is inflated through the platform compression service and
     * wrapped in a DataInputStream. An IOException is rethrown as FileOperationException code 14.
     */
    protected InputStream unzipStream(InputStream inStream) {
        byte nlen[] = new byte[4];
        int total;
        try {
            // little-endian length header; read but not used
            inStream.read(nlen, 0, nlen.length);
            total = 0;
            for (int i = nlen.length - 1; i >= 0; i--) {
                total <<= 8;
                total += nlen[i] & 255;
            }
            DataInputStream jis;
            InputStream rawStream = PlatformServices.getInstance().getCompression()
                    .inflate(inStream, false);
            jis = new DataInputStream(rawStream);
            return jis;
        } catch (IOException e) {
            logWarning("Decode NBM file failure!");
            logWarning(e);
            throw new FileOperationException(14,
                    "extract zlib failed", e);
        }
    }

    /**
     * This method is package-private so that ErrorCollector can log through it.
     */
    void logWarning(Object arg) {
        Logger.warn(TAG + arg);
    }

    private void logError(Object arg) {
        Logger.error(TAG + arg);
    }

    private void logDebug(Object arg) {
        Logger.debug(TAG + arg);
    }

}
