/*
 * Interpolates through keyframe values spaced evenly over input 0..1. The constructor splits the
 * range into length - 1 equal segments. getInterpolation finds the segment holding the clamped
 * input, rescales the input to that segment's 0..1, and blends the segment's two end values,
 * through the segment's own interpolator if one was set and otherwise linearly.
 */
package animation.interpolator;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public final class KeyframeInterpolator implements Interpolator {
    /**
     * Start of each segment, i * segmentLength; the extra last entry is the range end, about 1.
     */
    private float[] segmentStarts;
    /**
     * One per segment; a null entry makes that segment linear.
     */
    private Interpolator[] segmentInterpolators;
    private float segmentLength;
    private float[] values;

    public KeyframeInterpolator(float... userValues) {
        // Keeps the passed array itself, so later writes to it change the output; with fewer than
        // two values the segment arrays stay null and getInterpolation returns before using them.
        this.values = userValues;
        if ((userValues != null) && (userValues.length > 1)) {
            int valuesLength = userValues.length;
            this.segmentStarts = new float[valuesLength];
            this.segmentInterpolators = new Interpolator[valuesLength - 1];
            this.segmentLength =  (1.0f / (valuesLength - 1));
            int i = 0;
            while (i < this.values.length) {
                this.segmentStarts[i] = (this.segmentLength * i);
                i++;
            }
        }
    }

    public final void setAllSegmentInterpolators(AccelerateDecelerateInterpolator interpolator) {
        if (this.segmentInterpolators != null) {
            int i = 0;
            while (i < this.segmentInterpolators.length) {
                this.segmentInterpolators[i] = interpolator;
                i++;
            }
        }
    }

    public final void setSegmentInterpolator(Interpolator interpolator, int segmentIndex) {
        if ((this.segmentInterpolators != null) && (segmentIndex >= 0) && (segmentIndex < this.segmentInterpolators.length)) {
            this.segmentInterpolators[segmentIndex] = interpolator;
        }
    }

    @Override
    public final float getInterpolation(float input) {
        if (this.values != null) {
            if (this.values.length == 0) {
                return 0.0f;
            }
            if (this.values.length == 1) {
                return this.values[0];
            }
            input = Math.max(0.0f, Math.min(input, 1.0f));
            int segmentStartIndex = 0;
            // Stops at the first segment whose start or end equals the input or whose bounds
            // enclose it, so an input on a boundary belongs to the earlier segment.
            while (segmentStartIndex < (this.values.length - 1) && (((input != this.segmentStarts[segmentStartIndex]) && (input != this.segmentStarts[(segmentStartIndex + 1)])
                    && ((input <= this.segmentStarts[segmentStartIndex]) || (input >= this.segmentStarts[(segmentStartIndex + 1)]))))) {
                segmentStartIndex++;
            }
            // No segment holds the input: fall back to the first one
            if (segmentStartIndex == this.values.length - 1) {
                segmentStartIndex = 0;
            }
            input = (input - this.segmentStarts[segmentStartIndex]) / this.segmentLength;
            Interpolator segmentInterpolator = this.segmentInterpolators[segmentStartIndex];
            if (segmentInterpolator != null) {
                // Example: values 0, 10, 4 and input 0.75 pick segment 1, local input (0.75 - 0.5)
                // / 0.5 = 0.5, and the linear result 10 + (4 - 10) * 0.5 = 7.
                return (this.values[segmentStartIndex + 1] - this.values[segmentStartIndex]) * segmentInterpolator.getInterpolation(input) + this.values[segmentStartIndex];
            }
            return (this.values[segmentStartIndex + 1] - this.values[segmentStartIndex]) * input + this.values[segmentStartIndex];
        } else {
            return 0.0f;
        }
    }
}
