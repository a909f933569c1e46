package model;

/** A row of a list: a header (type 0) or an item (type 1) that can be selected. */
public class ListItem {
    public int type;
    public CharSequence title;
    public CharSequence subtitle;
    public boolean selected;
}
