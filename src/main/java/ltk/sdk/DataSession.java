/*
 * Abstract session whose values are read, written, removed, bulk-added and searched by
 * MapTileInfo, with an active flag and a finish step. The static create and reset both go to
 * MapTileHandler: create builds one, and reset calls its noOp.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.pal.platform.Platform;

import java.util.Vector;

public abstract class DataSession
    implements LaneInformation2
{

    protected DataSession()
    {
    }

    /**
     * Always returns a MapTileHandler. The parameter named context is the RequestObserver, and
     * observer is the NBContext.
     */
    public static DataSession create(RequestObserver context, Platform location, NBContext observer)
    {
        return new MapTileHandler(context, location, observer);
    }

    public static void reset()
    {
        MapTileHandler.noOp();
    }

    public abstract Object getValue(MapTileInfo mapTileInfo);

    public abstract void setValue(MapTileInfo mapTileInfo, Object obj);

    public abstract void setActive(boolean flag);

    public abstract boolean addAll(Vector vector);

    public abstract Vector findAll(ItemList itemList);

    public abstract boolean remove(MapTileInfo mapTileInfo);

    public abstract void finish();
}
