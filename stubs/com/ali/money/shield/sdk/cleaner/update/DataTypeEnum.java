// Stand-in for the cleaner SDK's kinds of updatable data (vendor code not available): each names
// its package in the server's libFiles list and the preference holding its installed version.
package com.ali.money.shield.sdk.cleaner.update;

public enum DataTypeEnum {
    WHITE_LIST("clean_white_list"),
    JUNK_RULES("junk_rules");

    private final String libName;

    DataTypeEnum(String libName) {
        this.libName = libName;
    }

    public String getLibName() {
        return libName;
    }

    public String getVersionKey() {
        return "ali_cleaner_version_" + libName;
    }
}
