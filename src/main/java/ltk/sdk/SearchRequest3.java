package ltk.sdk;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.search.SearchResponseBase;
import com.jalnetec.nb.search.weather.internal.WeatherSearchHandler;

/**
 * Handles weather search requests.
 */
public abstract class SearchRequest3 extends SearchResponseBase {

    protected SearchRequest3() {

    }
    
    /**
     * Factory method for creating a weather search handler.
     * 
     * @param listener
     *            Listener to get notified when request completes.
     * @param context
     *            Context of the client.
     * @return Instance of <code>SearchRequest3</code>.
     * @throws IllegalArgumentException
     *             if the context is null or invalid, or the listener is null
     */
    public static SearchRequest3 create(ResultListener listener, NBContext context) {
        // The context is checked first, so a call with both a bad context and a null listener
        // reports the context. The instance returned is always a WeatherSearchHandler.
        if (context == null || !context.isValid())
            throw new IllegalArgumentException("Invalid Context");
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        return  new WeatherSearchHandler(listener, context);
    }
    
    /**
     * Executes the given request.
     */
    public abstract void execute(WeatherRequest request);

}
