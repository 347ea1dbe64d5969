package ltk.sdk;

import java.util.Hashtable;

/** How the tiles of a map layer are fetched and laid out. */
public interface TileInfo {
    String getType();

    String getUrlTemplate();

    String getLabelTemplate();

    String getTemplateValue();

    int getMarginTop();

    int getMarginBottom();

    int getHeight();

    int getDpi();

    Hashtable getHeaders();

    String getFooter();
}
