package iconpack;

/** An icon pack; the same type as {@link iconshape.IconPackLoader}. */
public class IconPackLoader extends iconshape.IconPackLoader {
    /** The launcher's own icons, no pack. */
    public static final IconPackLoader sDefault = new IconPackLoader();
}
