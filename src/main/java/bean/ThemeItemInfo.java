package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One wallpaper of the store's feed; path is the downloaded file. */
public class ThemeItemInfo implements Serializable {
    public String packageName;
    public String name;
    public String thumbUrl;
    public String url;
    public String path;
    /**
     * available defaults to true and tags to an empty list, so a fresh item needs neither set.
     */
    public boolean available = true;
    public boolean isFavorite;
    public int favoriteCount;
    public List<String> tags = new ArrayList<>();
    public boolean isNew;
}
