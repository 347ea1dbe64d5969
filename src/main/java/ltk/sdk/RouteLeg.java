package ltk.sdk;

import com.jalnetec.nb.data.LegShape;

/** One leg of a RouteModel and its shape. */
public interface RouteLeg {
    LegShape getShape();
}
