package animation.interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * The cubic Bezier curve from (0,0) over two control points to (1,1), as y for x.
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
        // Bisection for the t whose x is the input; x grows with t while the control points' x
        // stay within 0 and 1.
        PointF p0 = new PointF(0, 0);
        PointF p3 = new PointF(1, 1);
        float lo = 0, hi = 1;
        for (int i = 0; i < 32; i++) {
            float t = (lo + hi) / 2;
            if (cubicPoint(t, p0, p3).x < input) lo = t; else hi = t;
        }
        return cubicPoint((lo + hi) / 2, p0, p3).y;
    }

    public void setControlPoints(PointF startPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }
}
