package constants;

/** A value the widget drop reads. */
public class ConstantsHolder {
    public static int value;
}
