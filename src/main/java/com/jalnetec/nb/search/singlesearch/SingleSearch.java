package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.NBContext;

import ltk.sdk.SingleSearchHandler;
import ltk.sdk.SuggestionListHandler;
import ltk.sdk.SuggestionSearchHandler;
import ltk.sdk.WeatherSingleSearchHandlerImpl;

/**
 * Entry point for single searches. The create overload is chosen by the static type of the
 * listener, and each returns a different handler. A literal null listener does not compile,
 * because the call would match all four overloads.
 */
public abstract class SingleSearch extends com.jalnetec.nb.search.SearchResponseBase {

    /**
     * Creates a instance of WeatherSingleSearch from a provided implementation of callback
     * 
     * @param listener,
     *            the listener that receives the results
     * @param ctx
     *            The application context
     * @return The newly created WeatherSingleSearch object
     *
     */
    public static SingleSearch create(WeatherSearchListener listener, NBContext ctx) {
        // Every create checks the context before the listener, so when both are bad the exception
        // names the context. An NBContext that exists but reports isValid() false is rejected the
        // same way as null.
        if ((ctx == null) || (!ctx.isValid())) { throw new IllegalArgumentException("context parameter is invalid"); }

        if (listener == null) { throw new IllegalArgumentException("weather single search listener parameter is null"); }

        return new WeatherSingleSearchHandlerImpl(listener, ctx);

    }

    /**
     * Creates a instance of SingleSearch from a provided implementation of callback
     * 
     * @param listener
     *            the listener that receives the results
     * @param ctx
     *            The application context
     * @return The newly created SingleSearch object
     * 
     */
    public static SingleSearch create(SingleSearchListener listener, NBContext ctx) {

        if ((ctx == null) || (!ctx.isValid())) { throw new IllegalArgumentException("context parameter is invalid"); }

        if (listener == null) { throw new IllegalArgumentException("single search listener parameter is null"); }

        return new SingleSearchHandler(listener, ctx);
    }

    /**
     * Creates a instance of SuggestionListSearch from a provided implementation of callback
     * 
     * @param listener
     *            the listener that receives the results
     * @param ctx
     *            The application context
     * @return The newly created SuggestionListSearch object
     * 
     */
    public static SingleSearch create(SuggestionListSearchListener listener, NBContext ctx) {
        if ((ctx == null) || (!ctx.isValid())) { throw new IllegalArgumentException("context parameter is invalid"); }

        if (listener == null) { throw new IllegalArgumentException("suggestion search listener parameter is null"); }

        return new SuggestionListHandler(listener, ctx);
    }

    /**
     * Creates a instance of SuggestionSearch from a provided implementation of callback
     * 
     * @param listener
     *            the listener that receives the results
     * @param ctx
     *            The application context
     * @return The newly created SuggestionSearch object
     * 
     */
    public static SingleSearch create(SuggestSearchListener listener, NBContext ctx) {
        if ((ctx == null) || (!ctx.isValid())) { throw new IllegalArgumentException("context parameter is invalid"); }

        if (listener == null) { throw new IllegalArgumentException("suggestion search listener parameter is null"); }

        return new SuggestionSearchHandler(listener, ctx);
    }

    /**
     * Executes a single search
     * 
     * @param request
     *            The Single search request object
     */
    public abstract void execute(SingleSearchRequest2 request);

}
