/*
 * Validates its arguments and returns a FuelSearchRequest as the engine for a fuel search.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.search.fuel.internal.FuelSearchRequest;

/** Makes the engine that runs fuel searches for a listener. */
public final class SearchFactory {
    private SearchFactory() {
    }

    public static SearchEngine createEngine(FuelSearchListener listener, NBContext context) {
        // The context is checked first, so when both arguments are bad, the context message is the
        // one thrown.
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("context parameter is invalid");
        }
        if (listener == null) {
            throw new IllegalArgumentException("fuel search listener parameter is null");
        }
        return new FuelSearchRequest(listener, context);
    }
}
