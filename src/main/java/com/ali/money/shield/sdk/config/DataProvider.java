/*
 * Mutable holder of the SDK's identity and environment values: Config.init fills the TTID,
 * environment type, product version and app key, and LanguageUtil reads the global flag to pick
 * its fallback language. Fields start at null, 0 or false and are not synchronized, so a value set
 * on one thread is not guaranteed to be visible on another.
 */
package com.ali.money.shield.sdk.config;

public class DataProvider {

    private String ttid;

    private int envType = 0; 

    private boolean appDebug = false;

    private String productVersion;

    private String appkey;

    private boolean supportGlobal = false;

    public String getAppkey() {
        return appkey;
    }

    public int getEnvType() {
        return this.envType;
    }

    public String getProductVersion() {
        return this.productVersion;
    }

    public String getTTID() {
        return this.ttid;
    }

    public boolean isAppDebug() {
        return this.appDebug;
    }

    public boolean isSupportGlobal() {
        return supportGlobal;
    }

    public void setAppDebug(boolean appDebug) {
        this.appDebug = appDebug;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setEnvType(int envType) {
        this.envType = envType;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setSupportGlobal(boolean supportGlobal) {
        this.supportGlobal = supportGlobal;
    }

    public void setTTID(String ttid) {
        this.ttid = ttid;
    }
}
