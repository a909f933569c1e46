package androidx.appcompat.graphics.drawable;

/** The app's outline of a linear blend. */
public final class LinearBlend {
    /** (to - from) * fraction + start; called as blend(next, current, fraction, current). */
    public static float blend(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }
}
