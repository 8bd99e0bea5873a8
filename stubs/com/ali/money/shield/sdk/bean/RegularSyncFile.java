// Stand-in for the cleaner SDK's update-file description (vendor code not available).
package com.ali.money.shield.sdk.bean;

public class RegularSyncFile {
    private String md5;
    private int size;
    private String url;
    private int version;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
