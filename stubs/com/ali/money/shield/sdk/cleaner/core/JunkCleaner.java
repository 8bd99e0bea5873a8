// Stand-in for the cleaner SDK's junk remover (vendor code not available): deletes the files and
// folders of the junk it is given.
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;

import java.io.File;
import java.util.List;

public class JunkCleaner {
    public JunkCleaner(Context context) {
    }

    public void cleanJunkList(List<?> junkList) {
        for (Object junk : junkList) {
            if (junk instanceof JunkData) {
                delete(new File(((JunkData) junk).getPath()));
            }
        }
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
