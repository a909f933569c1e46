package render;

/** A pair of floats: the x and y of a frame's scale or translation. */
public final class Vector2 {
    /**
     * Immutable; the setters replace the whole pair instead of changing it.
     */
    public final float x;
    public final float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
