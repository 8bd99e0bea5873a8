// Stand-in for the cleaner SDK's app white-list row (vendor code not available).
package com.ali.money.shield.sdk.cleaner.app;

public class AppCleanWhiteListItem {
    private final String packageName;
    private final int appCleanType;
    private final int appCleanProtected;
    private final int appCleanWarningType;
    private final String retain1;
    private final int retain2;

    public AppCleanWhiteListItem(String packageName, int appCleanType, int appCleanProtected,
            int appCleanWarningType, String retain1, int retain2) {
        this.packageName = packageName;
        this.appCleanType = appCleanType;
        this.appCleanProtected = appCleanProtected;
        this.appCleanWarningType = appCleanWarningType;
        this.retain1 = retain1;
        this.retain2 = retain2;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAppCleanType() {
        return appCleanType;
    }

    public int getAppCleanProtected() {
        return appCleanProtected;
    }

    public int getAppCleanWarningType() {
        return appCleanWarningType;
    }

    public String getRetain1() {
        return retain1;
    }

    public int getRetain2() {
        return retain2;
    }
}
