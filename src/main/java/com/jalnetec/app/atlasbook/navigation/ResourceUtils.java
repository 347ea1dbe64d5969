package com.jalnetec.app.atlasbook.navigation;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/** What a navigation screen kept over a restart (its retained instance, a table keyed by field number). */
final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The table the screen retained before it was made again, or null when it kept none. */
    static Hashtable getSavedState(Context context) {
        Object kept = context instanceof Activity ? ((Activity) context).getLastNonConfigurationInstance() : null;
        return kept instanceof Hashtable ? (Hashtable) kept : null;
    }
}
