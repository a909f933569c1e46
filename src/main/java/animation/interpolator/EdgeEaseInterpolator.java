/*
 * Maps animation progress to a trapezoid: the output climbs linearly from 0 to 1 over [0, easeIn],
 * stays at 1 until easeOut, then falls linearly to 0 at input 1.
 */
package animation.interpolator;

import android.view.animation.Interpolator;

public final class EdgeEaseInterpolator implements Interpolator {
    private float easeInFraction;
    private float easeOutFraction;

    public EdgeEaseInterpolator(float easeFraction) {
        // One fraction gives a symmetric shape, capped at 0.5 so the rise and fall never overlap;
        // 0.2 sets the edges at 0.2 and 0.8.
        this.easeInFraction = Math.min(Math.max(easeFraction, 0.0f), 0.5f);
        this.easeOutFraction = 1.0f - this.easeInFraction;
    }

    public EdgeEaseInterpolator(float easeInFraction, float easeOutFraction) {
        this.easeInFraction = Math.min(Math.max(Math.min(easeInFraction, easeOutFraction), 0.0f), 1.0f);
        this.easeOutFraction = Math.min(Math.max(Math.max(easeInFraction, easeOutFraction), 0.0f), 1.0f);
    }

    public final float getInterpolation(float input) {
        if (input <= this.easeInFraction && this.easeInFraction > 0.0f) {
            return (1.0f / this.easeInFraction) * input;
        }
        if (input >= this.easeOutFraction && this.easeOutFraction < 1.0f) {
            // Equals (1 - input) / (1 - easeOut): with easeOut 0.8, input 0.9 gives 0.1 / 0.2 =
            // 0.5.
            return (1.0f / (1.0f - this.easeOutFraction)) + ((1.0f / (this.easeOutFraction - 1.0f)) * input);
        }
        return 1.0f;
    }
}
