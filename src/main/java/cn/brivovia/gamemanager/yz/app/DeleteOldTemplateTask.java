/*
 * A Runnable that deletes a directory tree, children first.
 */
package cn.brivovia.gamemanager.yz.app;

import java.io.File;

/** Deletes a replaced template folder. */
final class DeleteOldTemplateTask implements Runnable {

    private final BrivoViaClientApplication app;
    private final File dir;

    DeleteOldTemplateTask(BrivoViaClientApplication app, File dir) {
        this.app = app;
        this.dir = dir;
    }

    @Override
    public void run() {
        delete(dir);
    }

    private static void delete(File f) {
        // listFiles returns null for a plain file or a folder it cannot read, so such an entry is
        // simply deleted.
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are removed first because File.delete only removes empty folders. Its result is
        // ignored, so a failed delete leaves that entry in place.
        f.delete();
    }
}
