package app.gesture;

/** Receives what the detectors recognise; fling velocities arrive already negated. */
public interface GestureListener {
    void onDrag(float dx, float dy);

    /**
     * Signs are already flipped on arrival; negating them again reverses the fling.
     */
    void onFling(float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
