package animation.interpolator;

import android.view.animation.Interpolator;

/**
 * Sine wave over the input: amplitude * sin(cycles * 2π * input + phase) + offset.
 */
public final class SineWaveInterpolator implements Interpolator {
    private int cycles;
    private float amplitude;
    private float phase;
    private float offset;

    /**
     * Defaults give a unit sine with no phase or offset, so output spans -1..1.
     */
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
        int cycles = this.cycles;
        double cyclesValue = (double) cycles;
        double twoPi = 6.283185307179586;
        // With 2 cycles, input 0.125 gives angle π/2 and returns amplitude + offset.
        double angle = cyclesValue * twoPi;
        double inputValue = (double) input;
        angle *= inputValue;
        double phaseValue = (double) this.phase;
        return (float) Math.sin(angle + phaseValue) * this.amplitude + this.offset;
    }
}
