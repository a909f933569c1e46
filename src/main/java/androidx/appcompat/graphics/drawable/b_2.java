package androidx.appcompat.graphics.drawable;

/** The app's outline of a linear blend. */
public final class b_2 {
    /** (to - from) * fraction + start; called as b(next, current, fraction, current). */
    public static float b(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }
}
