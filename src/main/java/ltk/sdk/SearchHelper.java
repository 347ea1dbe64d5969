package ltk.sdk;

import com.evridor.common.InvocationContext;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.search.BaseSearchRequest;

/** Checks and settings shared by the single-search requests. */
public final class SearchHelper {
    /** The bits an extended configuration may set. */
    private static final int EXTENDED_CONFIGURATION_BITS = 0x0F;

    private SearchHelper() {
    }

    /** An extended configuration is a bit array of the four known bits; other bits are refused. */
    public static boolean isValidExtendedConfiguration(int configuration) {
        return (configuration & ~EXTENDED_CONFIGURATION_BITS) == 0;
    }

    /** Sends the invocation context (what screen and action started it) with the request. */
    public static void updateInvocationContext(InvocationContext context, SearchRequestHandle request) {
        if (context != null && request != null && request.getParameters() instanceof BaseSearchRequest) {
            ((BaseSearchRequest) request.getParameters()).setRoute(toConfig(context));
        }
    }

    /** The invocation context in the form a request sends it. */
    public static InvocationContext2 toConfig(InvocationContext context) {
        InvocationContext2 config = new InvocationContext2();
        config.setSourceModule(context.getSourceModule());
        config.setScreenId(context.getScreenId());
        config.setInputSource(context.getInputSource());
        config.setInvocationMethod(context.getInvocationMethod());
        if (context.getPoint() != null) {
            config.setPoint(new PointData(context.getPoint().getLatitude(), context.getPoint().getLongitude()));
        }
        return config;
    }
}
