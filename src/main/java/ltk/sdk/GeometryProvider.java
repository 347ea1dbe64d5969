/*
 * Declares projection of map curves and splines to integer point arrays, plus arrow and spline
 * building, for a graphics context.
 */
package ltk.sdk;

import com.jalnetec.nb.data.SplineCurve;

public interface GeometryProvider {
	public int[][] project(MapCurve curve, GraphicsContext gfx);
	public int[][] project(SplineCurve spline, GraphicsContext gfx);
	public ArrowShape createArrow(MapCurve arrow, GraphicsContext gfx);
	public SplineCurve toSpline(MapCurve curve, GraphicsContext gfx);
}
