package iconshape;

/** The icon pack that icons are drawn from; the built-in icons are {@link iconpack.IconPackLoader#sDefault}. */
public class IconPackLoader {
}
