/*
 * Draws short-lived image particles that follow a finger across a canvas. setItem loads the frame
 * bitmaps and, from the item's effect type, the motion settings; onTouch spawns particles at touch
 * points through spawnParticle, throttled by distance and time; draw ages each particle, draws it
 * faded or rotated by mode, moves it by its per-frame offsets and drops it once its lifetime has
 * passed. The bitmaps, mode and speed fields are shared by all three paths, so setItem has to run
 * before touches produce anything, and release ends use of the instance.
 */
package app.liveeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.finger.FingerItem;

import effect.EffectRenderer;

import java.util.ArrayList;
import java.util.Random;

public final class FingerEffectRenderer extends EffectRenderer {

    /**
     * Mode numbers match the effect type stored in a FingerItem; they pick the speed settings in
     * setItem, the sign of vertical motion in spawnParticle and the draw style in draw.
     */
    private static final int MODE_1 = 1;
    private static final int MODE_2 = 2;
    private static final int MODE_3 = 3;
    private static final int MODE_4 = 4;
    private static final int MODE_5 = 5;
    private static final int MODE_6 = 6;
    private static final int MODE_7 = 7;
    private static final int MODE_8 = 8;
    private int mode = MODE_1;

    /**
     * Motion settings: particles spawned per accepted move, lifetime in ms, the vertical speed
     * range and the sideways drift range in pixels per drawn frame; setItem overwrites them for
     * modes 1 to 8.
     */
    private int particlesPerMove = 1;
    private int particleLifetime = 1000;
    private int maxSpeed = 10;
    private int minSpeed = 5;
    private int maxDrift = 5;
    private int minDrift = 3;

    private Context context;
    private Paint paint;
    /**
     * Scratch rectangle reused for each particle's destination in the plain draw style.
     */
    private RectF bounds;
    private Bitmap[] bitmaps;
    private Random random;

    /**
     * One particle: its position, a per-frame sideways step (driftX) and vertical step (spin), the
     * bitmap it shows and its age in ms since its first update.
     */
    private static final class Particle {
        private float x;
        private float y;
        private float driftX;
        private float spin;

        private int age;
        private int lifetime;
        private int frameIndex;
        private long startTime;

        private Particle() {
        }

        /**
         * Fraction of life used, capped at 1; age 250 with lifetime 1000 gives 0.25, which draw
         * turns into alpha (int)(255 * 0.75) = 191.
         */
        public final float getProgress() {
            return Math.min(1.0f, age * 1.0f / lifetime);
        }

        public final float getDriftX() {
            return driftX;
        }

        public final float getSpin() {
            return spin;
        }

        public final float getX() {
            return x;
        }

        public final float getY() {
            return y;
        }

        public final boolean isAlive() {
            return age < lifetime;
        }

        public final void setLifetime(int lifetime) {
            this.lifetime = lifetime;
        }

        public final void setFrameIndex(int frameIndex) {
            this.frameIndex = frameIndex;
        }

        public final void setDriftX(float driftX) {
            this.driftX = driftX;
        }

        public final void setSpin(float spin) {
            this.spin = spin;
        }

        public final void setX(float x) {
            this.x = x;
        }

        public final void setY(float y) {
            this.y = y;
        }

        /**
         * The clock starts at the first update, so age counts from the first draw after spawning,
         * not from the spawn itself.
         */
        public final void update() {
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            this.age = (int) (System.currentTimeMillis() - startTime);
        }
    }

    private ArrayList<Particle> particles;

    public FingerEffectRenderer(Context ctx) {
        this.context = ctx;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
        this.bounds = new RectF();
        this.random = new Random();
        this.particles = new ArrayList();
    }


    @Override
    public final void onSurfaceChanged(int width, int height) {
    }

    @Override
    public final void onStart() {
    }

    /**
     * Takes the mode from the item's effect type, sets the motion settings for that mode, then
     * replaces the frame bitmaps; the item must be a FingerItem or the cast throws
     * ClassCastException.
     */
    @Override
    public final void setItem(LiveEffectItem item) {
        FingerItem fItem = (FingerItem) item;
        this.mode = fItem.getEffectType();
        // Unknown modes keep the previous motion settings.
        switch (mode) {
            case MODE_1:
            case MODE_2:
            case MODE_6: {
                particleLifetime = 1000;
                this.particlesPerMove = 1;
                this.maxSpeed = 4;
                this.minSpeed = 0;
                this.maxDrift = 4;
                this.minDrift = 0;
                break;
            }
            case MODE_3: {
                particleLifetime = 1500;
                this.particlesPerMove = 1;
                this.maxSpeed = 6;
                this.minSpeed = 3;
                this.maxDrift = 3;
                this.minDrift = 0;
                break;
            }
            case MODE_7:
            case MODE_8:
            case MODE_5: {
                particleLifetime = 1500;
                this.particlesPerMove = 1;
                this.maxSpeed = 4;
                this.minSpeed = 0;
                this.maxDrift = 4;
                this.minDrift = 0;
                break;
            }
            case MODE_4: {
                particleLifetime = 1000;
                this.particlesPerMove = 3;
                this.maxSpeed = 30;
                this.minSpeed = 20;
                this.maxDrift = 5;
                this.minDrift = 0;
                break;
            }
            default:
                break;
        }


        // Resource ids: a null array clears the bitmaps, an empty array keeps the previous ones,
        // and each id must resolve to a BitmapDrawable or the cast below throws.
        if (fItem.useResources()) {
            int[] resIds = fItem.getResourceIds();
            if (resIds == null)
                bitmaps = null;
            else if (resIds.length > 0) {
                this.bitmaps = new Bitmap[resIds.length];
                final Drawable[] backgroundDrawables = new Drawable[resIds.length];
                for (int i = 0; i < backgroundDrawables.length; i++) {
                    Drawable d = context.getResources().getDrawable(resIds[i]);
                    backgroundDrawables[i] = d;

                    if (d == null) {
                        throw new NullPointerException("resource didn't exist " + "");
                    }

                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    bitmaps[i] = bitmap;
                }
            }
        } else {
            // File paths follow the same null and empty rules; if every path fails to decode,
            // bitmaps becomes an empty array and nothing is spawned or drawn.
            String[] paths = fItem.getImagePaths();
            if (paths == null)
                bitmaps = null;
            else if (paths.length > 0) {
                ArrayList<Bitmap> decoded = new ArrayList<>();
                for (int i = 0; i < paths.length; i++) {
                    // decodeFile returns null for a path it cannot read; such a frame is left out.
                    Bitmap bitmap = BitmapFactory.decodeFile(paths[i]);
                    if (bitmap != null)
                        decoded.add(bitmap);
                }
                this.bitmaps = decoded.toArray(new Bitmap[0]);
            }
        }

    }


    /**
     * Returns null when no bitmaps are loaded. The sideways drift is drawn uniformly from
     * [minDrift, maxDrift) by rejection and then given a random sign; with minDrift 0 the first
     * sample is always kept.
     */
    private Particle spawnParticle(float x, float y) {
        if (this.bitmaps != null && this.bitmaps.length > 0) {
            Particle particle = new Particle();
            particle.setX(x);
            particle.setY(y);

            float drift;
            do {
                drift = random.nextFloat() * maxDrift;
            } while (drift < minDrift);
            particle.setDriftX(random.nextBoolean() ? drift : -drift);

            float spin;

            // Each case draws the vertical step from [minSpeed, maxSpeed) the same way, and only
            // its sign differs; since draw adds it to y, negative values rise on screen. Modes 1,
            // 4, 6 and 7 always rise, 3 and 5 always fall, and 2 and 8 pick a direction at random.
            switch (mode) {
                case MODE_1: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    spin = -spin;
                    break;
                }
                case MODE_2: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    if (!random.nextBoolean())
                        spin = -spin;
                    break;
                }
                case MODE_6: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    spin = -spin;
                    break;
                }
                // With mode 3's range of 3 to 6, any sample below 3 is drawn again, so about half
                // of the first samples are rejected.
                case MODE_3: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    break;
                }
                case MODE_7: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    spin = -spin;
                    break;
                }
                case MODE_8: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    if (!random.nextBoolean())
                        spin = -spin;
                    break;
                }
                case MODE_5: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    break;
                }
                case MODE_4: {
                    do {
                        spin = random.nextFloat() * maxSpeed;
                    } while (spin < minSpeed);
                    spin = -spin;
                    break;
                }
                // Unknown modes get no vertical motion, while drift still uses the settings left
                // from the last known mode.
                default: {
                    spin = 0;
                    break;
                }
            }
            particle.setSpin(spin);

            // The frame is picked uniformly at random and stays fixed for the particle's life.
            particle.setFrameIndex(random.nextInt(bitmaps.length));
            particle.setLifetime(particleLifetime);
            return particle;
        }
        return null;
    }

    /**
     * Moves the bitmap's center to the origin, rotates about it by degree, then places that center
     * at (px, py), so the image is centered on the touch point.
     */
    private static void drawRotated(Canvas canvas, Paint paint, Bitmap bitmap, float degree,
                                    float px, float py) {
        Matrix mMatrix = new Matrix();
        float mRotateCenterX = bitmap.getWidth() * 1f / 2;
        float mRotateCenterY = bitmap.getHeight() * 1f / 2;
        mMatrix.postScale(1, 1);
        mMatrix.postTranslate(-mRotateCenterX, -mRotateCenterY);
        mMatrix.postRotate(degree);
        mMatrix.postTranslate(px, py);
        canvas.drawBitmap(bitmap, mMatrix, paint);
    }

    /**
     * Does nothing until bitmaps exist. It iterates over a snapshot, so dead particles can be
     * removed from the live list mid-loop without breaking the iteration.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (this.bitmaps != null && this.bitmaps.length > 0) {
            if (particles.size() > 0) {
                ArrayList<Particle> copy = new ArrayList<>(this.particles);
                for (Particle particle : copy) {
                    particle.update();
                    if (!particle.isAlive()) {
                        particles.remove(particle);
                        continue;
                    }

                    int index = particles.indexOf(particle);

                    // The destination rectangle centers the bitmap on the particle at its natural
                    // size; only the plain draw style uses it.
                    this.bounds.left =
                            particle.getX() - this.bitmaps[particle.frameIndex].getWidth() / 2f;
                    this.bounds.top =
                            particle.getY() - this.bitmaps[particle.frameIndex].getHeight() / 2f;
                    this.bounds.right = bounds.left + this.bitmaps[particle.frameIndex].getWidth();
                    this.bounds.bottom = bounds.top + this.bitmaps[particle.frameIndex].getHeight();

                    switch (mode) {
                        // Mode 4 keeps full opacity, turns once over its life, and adds 2 to the
                        // vertical step each frame, so a particle that starts at -25 px rises,
                        // stops after about 13 frames and then falls.
                        case MODE_4: {
                            this.paint.setAlpha(255);
                            float degree = particle.getProgress() * 360f;
                            drawRotated(canvas, this.paint, this.bitmaps[particle.frameIndex], degree,
                                    particle.getX(), particle.getY());
                            particle.setSpin(particle.getSpin() + 2);
                            break;
                        }
                        // Modes 5, 7 and 8 fade and rotate together: at progress 0.5 a particle is
                        // drawn at alpha 127 and turned 180 degrees.
                        case MODE_5:
                        case MODE_7:
                        case MODE_8: {
                            this.paint.setAlpha((int) (255 * (1f - particle.getProgress())));
                            float degree = particle.getProgress() * 360f;
                            drawRotated(canvas, this.paint, this.bitmaps[particle.frameIndex], degree,
                                    particle.getX(), particle.getY());
                            break;
                        }
                        // Other modes fade linearly without rotation, scaled into bounds.
                        default: {
                            this.paint.setAlpha((int) (255 * (1f - particle.getProgress())));
                            canvas.drawBitmap(this.bitmaps[particle.frameIndex], null, this.bounds,
                                    this.paint);
                        }
                    }

                    // Movement is per drawn frame, so the speed on screen depends on how often
                    // draw is called.
                    particle.setX(particle.getX() + particle.getDriftX());
                    particle.setY(particle.getY() + particle.getSpin());
                    if (index >= 0 && index < particles.size()) {
                        particles.set(index, particle);
                    }
                }
            }
        }
    }

    private float lastX;
    private float lastY;
    private long lastTime;

    /**
     * Spawns particles at the event's view coordinates, treating a lift like a move.
     */
    @Override
    public final void onTouch(MotionEvent event, int[] location) {
        float moveX = event.getX();
        float moveY = event.getY();
        long time = System.currentTimeMillis();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                // From (100, 100) to (120, 125) the distance is sqrt(400 + 625) ≈ 32, so a move at
                // least 121 ms after the last spawn passes.
                float distance = (float) Math.sqrt(
                        (moveX - lastX) * (moveX - lastX) + (moveY - lastY) * (moveY - lastY));
                // Throttle: new particles need more than 30 pixels of travel and more than 120 ms
                // since the last ones; an accepted move spawns particlesPerMove of them.
                if (distance > 30 && Math.abs(time - lastTime) > 120) {
                    lastX = moveX;
                    lastY = moveY;
                    lastTime = time;
                    for (int i = 0; i < this.particlesPerMove; i++) {
                        Particle particle = spawnParticle(moveX, moveY);
                        if (particle != null)
                            particles.add(particle);
                    }
                }
                break;
            }
            // A press resets the throttle origin and always spawns exactly one particle, whatever
            // particlesPerMove is.
            case MotionEvent.ACTION_DOWN: {
                lastX = moveX;
                lastY = moveY;
                lastTime = time;
                Particle particle = spawnParticle(moveX, moveY);
                if (particle != null)
                    particles.add(particle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void release() {
        this.context = null;
        this.bitmaps = null;
        if (this.particles != null) {
            this.particles.clear();
            this.particles = null;
        }
    }
}
