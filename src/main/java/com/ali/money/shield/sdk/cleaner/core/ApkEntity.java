/*
 * Holds what was read from an APK or an installed package (name, path, label, icon, version name
 * and code), plus a result code and a flag. It is passed between processes as a Parcelable. The
 * APK_READ_* bits tell readers which fields to fill. APK_READ_ALL_FIELDS has every bit set (-1 as
 * an int), so each (flag & bit) == bit test passes. Strings are written after their length, so a
 * reader can tell null (length -1) from a value and detect a misaligned parcel. The icon is not
 * written to the parcel.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class ApkEntity implements Parcelable {

    /**
     * 返回应用包名
     */
    public static final int APK_READ_PACKAGE_NAME = 0x01;
    /**
     * 返回应用名称
     */
    public static final int APK_READ_LABEL = 0x02;
    /**
     * 返回版本名称
     */
    public static final int APK_READ_VERSION_NAME = 0x04;
    /**
     * 返回版本号
     */
    public static final int APK_READ_VERSION_CODE = 0x08;
    /**
     * 返回所有信息
     */
    public static final int APK_READ_ALL_FIELDS = 0xFFFF_FFFF;

    /**
     * The default reads only the package name.
     */
    public static final int APK_READ_DEFAULT = APK_READ_PACKAGE_NAME;

    /**
     * Unparcelling is delegated to ApkEntityCreator.
     */
    public static final Parcelable.Creator<ApkEntity> CREATOR = new ApkEntityCreator();

    /**
     * Holds one of ApkManager's VERIFY_* codes once a parse or verification has run.
     */
    public int result;

    public int flag;

    private String packageName;

    private String path;

    private String label;

    private Drawable icon;

    private String versionName;

    private int versionCode;

    public ApkEntity() {
        super();
    }

    public ApkEntity(int result) {
        this();
        this.result = result;
    }

    /**
     * Null becomes the single int -1 with no string after it; otherwise the length precedes the
     * text, e.g. "ab" is written as 2 then "ab".
     */
    private static void writeStringWithLength(String s, Parcel dest) {
        if (null == s) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(s.length());
            dest.writeString(s);
        }
    }

    /**
     * if length of string is negative, return null
     *
     * @return the string read from the parcelable.
     * @throws Exception if the stored length does not match the string read.
     */
    /*package*/
    static String readStringWithLength(Parcel src) throws Exception {
        int length = src.readInt();
        String result = null;
        // A negative length means no string follows, so nothing more is read and null is returned.
        if (length >= 0) {
            result = src.readString();
            // A length that disagrees with the string read means the parcel was read at the wrong
            // position or in another layout; throwing keeps misaligned data from being used.
            if (length != result.length()) {
                throw new Exception("Wrong parcelable source.");
            }
        }

        return result;
    }

    /**
     * 拷贝实体对象
     *
     * @param entity 待拷贝的对象
     */
    public void copy(ApkEntity entity) {
        // A null argument leaves every field unchanged. result and flag are copied too, so callers
        // set result afterwards, and the icon reference is shared rather than duplicated.
        if (null != entity) {
            this.result = entity.result;
            this.flag = entity.flag;
            this.packageName = entity.packageName;
            this.path = entity.path;
            this.packageName = entity.packageName;
            this.label = entity.label;
            this.icon = entity.icon;
            this.versionName = entity.versionName;
            this.versionCode = entity.versionCode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取图标
     *
     * @return 返回图标对象
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * 获取应用名称
     */
    public String getLabel() {
        return label;
    }

    /**
     * 获取应用包名
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 获取应用路径名
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取版本号
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 设置图标
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * 设置应用名称
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 设置应用包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 设置应用路径名
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 设置应用版本号
     */
    public void setVersionCode(int versioncode) {
        this.versionCode = versioncode;
    }

    /**
     * 设置应用版本名称
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Starts from Object's default class-and-hash text.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(", result = ");
        sb.append(this.result);
        sb.append(", flag = ");
        sb.append(this.flag);
        sb.append(": ");
        sb.append("packageName = ").append(this.packageName).append(", ");
        sb.append("path = ").append(this.path).append(", ");
        sb.append("packageName = ").append(this.packageName).append(", ");
        sb.append("label = ").append(this.label).append(", ");
        sb.append("icon = ").append(this.icon).append(", ");
        sb.append("versionName = ").append(this.versionName).append(", ");
        sb.append("versionCode = ").append(this.versionCode);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed as result, flag, path, packageName, label, versionName, versionCode,
        // and a reader must consume fields in the same order.
        dest.writeInt(this.result);
        dest.writeInt(this.flag);
        writeStringWithLength(this.path, dest);
        writeStringWithLength(this.packageName, dest);
        writeStringWithLength(this.label, dest);
        writeStringWithLength(this.versionName, dest);
        dest.writeInt(this.versionCode);
    }

}
