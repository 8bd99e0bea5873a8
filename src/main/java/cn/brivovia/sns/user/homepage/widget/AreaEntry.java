/*
 * An immutable name and code pair that can be created only inside this package.
 */
package cn.brivovia.sns.user.homepage.widget;

/**
 * A province or city of the area table: its name and six-digit code.
 */
public final class AreaEntry {
    public final String name;
    public final String code;

    AreaEntry(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
