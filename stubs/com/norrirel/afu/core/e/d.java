// Stand-in for the AFU (app fast-upgrade) SDK's baseline reader: the version an installed
// package's patches are built on. With no AFU patch applied, that is the package's own version code.
package com.norrirel.afu.core.e;

import android.content.pm.PackageInfo;

public final class d {

    public static String a(PackageInfo packageInfo) {
        return String.valueOf(packageInfo.versionCode);
    }
}
