/*
 * Forwards each path the junk scanner reports to CleanerScanner.reportPathAsync; CleanerScanner
 * installs it on its own executor.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import com.ali.money.shield.sdk.cleaner.core.JunkScanner;

final class CleanerPathReporter implements JunkScanner.PathReporter {

    final CleanerScanner scanner;

    CleanerPathReporter(CleanerScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void uploadPathDataAsync(String path) {
        this.scanner.reportPathAsync(path);
    }

}
