package animation.interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Holds two control points of a cubic Bezier curve; getInterpolation always returns 0 here.
 */
public final class CubicBezierInterpolator implements Interpolator {

    private PointF startPoint;
    private PointF endPoint;

    public CubicBezierInterpolator(PointF startPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    // Point at t on the cubic Bezier curve from p0 over both control points to p3
    public final PointF cubicPoint(float t, PointF p0, PointF p3) {
        // Bernstein weights: at t=0.5 they are 0.125, 0.375, 0.375, 0.125 and always sum to 1.
        float u = 1 - t;
        float b0 = u * u * u;
        float b1 = u * (3.0f * u) * t;
        float b2 = 3.0f * u * t * t;
        float b3 = t * t * t;
        PointF pointF = new PointF();
        pointF.x = ((((b0 * p0.x) + (b1 * this.startPoint.x)) + (b2 * this.endPoint.x)) + (b3 * p3.x));
        pointF.y = ((((b0 * p0.y) + (b1 * this.startPoint.y)) + (b2 * this.endPoint.y)) + (b3 * p3.y));
        return pointF;
    }

    @Override
    public float getInterpolation(float input) {
        return 0;
    }

    public void setControlPoints(PointF startPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }
}
