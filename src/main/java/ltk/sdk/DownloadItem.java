/*
 * Represents one queued material download. It copies the URL, layer id and priority out of a
 * MaterialInfo, and keeps the caller's callback and the MaterialInfo for when the stream arrives.
 */
package ltk.sdk;

import com.jalnetec.nb.tile.unifiedmap.config.MaterialInfo;

class DownloadItem extends DownloadBase {
  public DownloadItem(MaterialInfo materialinfo, MaterialCallback materialcb, DownloadListener downloadlistener) {
    super(materialinfo.getPriority());
    url = materialinfo.getUrl();
    // The layer id serves as this item's key in MaterialManager's pending map.
    materialId = materialinfo.getLayerId();
    callback = materialcb;
    listener = downloadlistener;
    material = materialinfo;
  }

  final String url;
  final String materialId;
  final MaterialCallback callback;
  final MaterialInfo material;
}
