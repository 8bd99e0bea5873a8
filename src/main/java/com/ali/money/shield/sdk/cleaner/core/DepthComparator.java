/*
 * Sorts JunkScanner.PathEntity objects by the path depth that FileUtils.getPathDepth computes for
 * each entity's mPath.
 */
package com.ali.money.shield.sdk.cleaner.core;

import com.ali.money.shield.sdk.cleaner.utils.FileUtils;

import java.util.Comparator;

// Orders path entities from the deepest path to the shallowest one.
final class DepthComparator implements Comparator {
    final JunkScanner scanner;

    DepthComparator(JunkScanner junkScanner) {
        this.scanner = junkScanner;
    }

    @Override
    public final int compare(Object left, Object right) {
        JunkScanner.PathEntity pathEntity = (JunkScanner.PathEntity) left;
        // Right minus left puts larger depths first: left depth 3 and right depth 5 give 5 - 3 = 2
        // > 0, so the depth-3 entity sorts after the depth-5 one.
        return FileUtils.getPathDepth(((JunkScanner.PathEntity) right).mPath) - FileUtils.getPathDepth(pathEntity.mPath);
    }
}
