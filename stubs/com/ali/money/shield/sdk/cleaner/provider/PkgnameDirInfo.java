// Stand-in for the cleaner SDK's package-to-folder row (vendor code not available).
package com.ali.money.shield.sdk.cleaner.provider;

public class PkgnameDirInfo {
    public String pkgname;
    public String dir;
    public String extra;

    public PkgnameDirInfo() {
    }

    public PkgnameDirInfo(String pkgname, String dir, String extra) {
        this.pkgname = pkgname;
        this.dir = dir;
        this.extra = extra;
    }
}
