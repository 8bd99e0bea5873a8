/*
 * PkgnameDirInfo record extended with an integer checkext; the one-argument constructor leaves the
 * inherited fields as PkgnameDirInfo's no-argument constructor sets them.
 */
package com.ali.money.shield.sdk.cleaner.provider;

public class ApkMarketInfo extends PkgnameDirInfo {
    private int checkext;

    public ApkMarketInfo(int checkext) {
        this.checkext = checkext;
    }

    public ApkMarketInfo(String pkgname, String dir, String extra, int checkext) {
        super(pkgname, dir, extra);
        this.checkext = checkext;
    }

    public int getCheckext() {
        return this.checkext;
    }

    public void setCheckext(int checkext) {
        this.checkext = checkext;
    }
}
