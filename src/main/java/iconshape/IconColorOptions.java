package iconshape;

/** Colour options of the wallpaper-adapted icons. */
public class IconColorOptions {
    /** The icon background and foreground colours used when the colour config names none. */
    public static int defaultBgColor = 0xFFFFFFFF;
    /**
     * Opaque white background and opaque blue foreground, in ARGB.
     */
    public static int defaultFgColor = 0xFF4380FF;
    /** The options in force for previews. */
    public static IconColorOptions previewOptions;
}
