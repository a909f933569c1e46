package app.util;

import java.util.Collection;

/**
 * Null counts as empty in both helpers, so callers need no separate null check.
 */
public final class CollectionUtils {
    /** True for a non-empty collection. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
