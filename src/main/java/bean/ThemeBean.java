package bean;

import java.io.Serializable;
import java.util.List;

/** One theme of the store's feed; favourite and like count are the user's own. */
public class ThemeBean implements Serializable {
    /**
     * Serializable lets it travel as an Intent or Bundle extra.
     */
    public String id;
    public String name;
    public String previewUrl;
    public String wallpaperUrl;
    public String shape;
    public List<String> tags;
    public boolean isPrime;
    public boolean isFavorite;
    public int likeCount;
}
