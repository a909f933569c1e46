package iconpack;

/**
 * An icon pack: the package that provides it and the icon shape it asks for (null for none); the
 * same type as {@link iconshape.IconPackLoader}.
 */
public class IconPackLoader extends iconshape.IconPackLoader {
    /**
     * An empty package name with no shape key; sDefault is this same instance.
     */
    public static final IconPackLoader NONE = new IconPackLoader("", null);
    /** The launcher's own icons, no pack. */
    public static final IconPackLoader sDefault = NONE;

    public final String packageName;
    public final String shapeKey;

    public IconPackLoader(String packageName, String shapeKey) {
        this.packageName = packageName;
        this.shapeKey = shapeKey;
    }
}
