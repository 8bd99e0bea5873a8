// Stand-in for the cleaner SDK's scan callback (vendor code not available).
package com.ali.money.shield.sdk.cleaner.core;

import java.util.List;

public interface OnScanCallback {
    void onScanBegin(long totalSize, long totalCount);

    void onAddJunk(JunkData junk);

    void onScanEnd(long scannedSize, long scannedCount, List<JunkGroup> junkList);
}
