package config;

/** How opaque a rendered frame is: 1 draws it as decoded, 0 draws nothing. */
public final class AlphaConfig {
    /**
     * Meant to lie from 0 to 1; the constructor does not check it.
     */
    public final float alpha;

    public AlphaConfig(float alpha) {
        this.alpha = alpha;
    }
}
