/*
 * Sorts shortcuts by ascending id: ids 3 and 7 give -4, so 3 comes first.
 */
package com.welrovan.os14.launcher;

import java.util.Comparator;

final class ShortcutIdComparator implements Comparator<ShortcutInfo> {
    @Override
    public final int compare(ShortcutInfo lhs, ShortcutInfo rhs) {
        long lhsId = lhs.id;
        long rhsId = rhs.id;
        return (int) (lhsId - rhsId);
    }
}
