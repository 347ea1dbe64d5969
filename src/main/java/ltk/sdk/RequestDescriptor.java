/*
 * Describes a request through integer kind constants and read-only accessors: counted,
 * index-addressed primary items and secondary search results, locations by index, string values by
 * key, names, flags, an enabled state and a VoicePrompt.
 */
package ltk.sdk;

import com.jalnetec.nb.data.DataItem;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.SearchResult2;

public interface RequestDescriptor extends BaseDescriptor {
    /**
     * Kind codes are plain ints and not contiguous: the values run 0 to 6, 10 to 16, then 101,
     * 102, 201, 202, 251 and 301.
     */
    public static final int KIND_TWO       = 2;
    public static final int KIND_FOUR      = 4;
    public static final int KIND_FIVE      = 5;
    public static final int KIND_ONE       = 1;
    public static final int KIND_SIX       = 6;
    public static final int KIND_THREE     = 3;
    public static final int KIND_ELEVEN    = 11;
    public static final int KIND_TWELVE    = 12;
    public static final int KIND_THIRTEEN  = 13;
    public static final int KIND_FOURTEEN  = 14;
    public static final int KIND_FIFTEEN   = 15;
    public static final int KIND_SIXTEEN   = 16;
    public static final int KIND_TEN       = 10;
    public static final int KIND_ZERO      = 0;
    public static final int KIND_101       = 101;
    public static final int KIND_102       = 102;
    public static final int KIND_201       = 201;
    public static final int KIND_202       = 202;
    public static final int KIND_251       = 251;
    public static final int KIND_301       = 301;

    public abstract DataItem getPrimaryItem(int pos);

    public abstract String formatKey(NavLocation lcl);

    public abstract int getPrimaryCount();

    public abstract SearchResult2 getSecondaryItem(int pos);

    public abstract String[] getValues(String key);

    public abstract int getSecondaryCount();

    public abstract NavLocation getDataAt(int idx);

    public abstract VoicePrompt getInfo();

    public abstract int getFlags();

    public abstract boolean isEnabled();

    public abstract String[] getNames();
}
