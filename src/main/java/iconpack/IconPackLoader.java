package iconpack;

/** An icon pack: the package that provides it and the icon shape it asks for (null for none). */
public class IconPackLoader {
    public static final IconPackLoader NONE = new IconPackLoader("", null);

    public final String packageName;
    public final String shapeKey;

    public IconPackLoader(String packageName, String shapeKey) {
        this.packageName = packageName;
        this.shapeKey = shapeKey;
    }
}
