/*
 * Holds each of evenly spaced values for its share of the clamped input range instead of blending:
 * with n values the range splits into n - 1 equal segments, and the output is the value at the
 * start of the segment found.
 */
package animation.interpolator;

import android.view.animation.Interpolator;

public final class StepInterpolator implements Interpolator {
    private float[] segmentStarts;
    private float segmentLength;
    private float[] values;

    public StepInterpolator(float... userValues) {
        this.values = userValues;
        if (values != null && values.length > 1) {
            int valuesLength = values.length;
            segmentStarts = new float[valuesLength];
            segmentLength = 1.0f / (valuesLength - 1);
            for (int i = 0; i < this.values.length; i++) {
                this.segmentStarts[i] = segmentLength * i;
            }
        }
    }

    @Override
    public final float getInterpolation(float input) {
        if (this.values == null || this.values.length == 0) {
            return 0.0f;
        }
        if (this.values.length == 1) {
            return this.values[0];
        }
        input = Math.max(0.0f, Math.min(input, 1.0f));
        // Needed because 1.0 equals the last segment's end, where the search would stop on the
        // earlier segment; with values a, b, c, input 0.7 gives b and only 1.0 gives c.
        if (input == 1.0f) {
            return this.values[this.values.length - 1];
        }
        int i = 0;
        // An input on an inner boundary takes the earlier segment; 1.0 gives the last value.
        while (i < this.values.length - 1 && input != this.segmentStarts[i] && input != this
                .segmentStarts[i + 1] && (input <= this.segmentStarts[i] || input >= this
                .segmentStarts[i + 1])) {
            i++;
        }
        // No segment holds the input: fall back to the first one
        if (i == this.values.length - 1) {
            i = 0;
        }
        return this.values[i];
    }
}
