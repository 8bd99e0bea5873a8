// Stand-in for the cleaner SDK's per-app junk entry (vendor code not available): a folder of an
// app and what to do with it (cleanop 2: delete its contents).
package com.ali.money.shield.sdk.cleaner.provider;

import com.ali.money.shield.sdk.cleaner.core.JunkScanner;

import java.io.File;

public class PkgJunkInfo {
    public static final int CLEANOP_DELETE = 2;

    private final String path;
    private final int cleanop;
    private long junkSize;

    public PkgJunkInfo(String path, int cleanop) {
        this.path = path;
        this.cleanop = cleanop;
    }

    public String getPath() {
        return path;
    }

    public int getCleanop() {
        return cleanop;
    }

    public long getJunkSize() {
        return junkSize;
    }

    public void setJunkSize(long junkSize) {
        this.junkSize = junkSize;
    }

    /** The bytes the folder holds now. */
    public long calc() {
        return JunkScanner.sizeOf(new File(path));
    }
}
