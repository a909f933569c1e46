/*
 * Returns amplitude * sin(2π * cycles * input + phase) + offset, so input 0..1 runs through the
 * given whole number of cycles; phase is in radians.
 */
package animation.interpolator;

import android.view.animation.Interpolator;

public final class SineWaveInterpolator implements Interpolator {
    private int cycles;
    private float amplitude;
    private float phase;
    private float offset;

    public SineWaveInterpolator(int cycles) {
        this.cycles = cycles;
        this.amplitude = 1.0f;
        this.phase = 0.0f;
        this.offset = 0.0f;
    }

    public SineWaveInterpolator(int cycles, float amplitude, float phase, float offset) {
        this.cycles = cycles;
        this.amplitude = amplitude;
        this.phase = phase;
        this.offset = offset;
    }

    @Override
    public final float getInterpolation(float input) {
        // With 2 cycles, input 0.125 gives the angle π/2, so the output peaks at amplitude +
        // offset.
        double angle = this.cycles * (2 * Math.PI) * input;
        return (float) Math.sin(angle + this.phase) * this.amplitude + this.offset;
    }
}
