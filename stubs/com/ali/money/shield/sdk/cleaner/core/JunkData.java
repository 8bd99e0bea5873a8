// Stand-in for the cleaner SDK's junk records (vendor code not available): a junk file of one of
// the Constants.JunkType kinds, an APK with its install state, or the folder an uninstalled app
// left behind.
package com.ali.money.shield.sdk.cleaner.core;

import android.graphics.drawable.Drawable;

public class JunkData {
    final int type;
    public final String path;
    final long size;

    JunkData(int type, String path, long size) {
        this.type = type;
        this.path = path;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public static class JunkFile extends JunkData {
        public JunkFile(int type, String path, long size) {
            super(type, path, size);
        }
    }

    public static class JunkApk extends JunkFile {
        private final int apkType;
        private final String packageName;
        private Drawable icon;

        public JunkApk(String path, long size, int apkType, String packageName) {
            super(8, path, size);
            this.apkType = apkType;
            this.packageName = packageName;
        }

        public int getApkType() {
            return apkType;
        }

        public String getPackageName() {
            return packageName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }
    }

    public static class JunkResidual extends JunkFile {
        private final String packageName;

        public JunkResidual(String path, long size, String packageName) {
            super(128, path, size);
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
