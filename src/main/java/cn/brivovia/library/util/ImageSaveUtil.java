/*
 * Copies a cached file into the public Pictures directory under its own name plus ".jpg" and asks
 * the media scanner to index the copy. It always shows a toast saying whether this worked.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;

/**
 * Saves a cached image into the device's Pictures folder and tells the user how it went.
 */
public final class ImageSaveUtil {
    private ImageSaveUtil() {
    }

    public static boolean saveImage(File cachedFile) {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        boolean saved = false;
        // A null or missing file, or unmounted external storage, skips the copy and reports
        // failure.
        if (cachedFile != null && cachedFile.isFile() && FileUtil.isExternalStorageAvailable()) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // A cached file named abc becomes Pictures/abc.jpg; an existing file of that name is
            // overwritten.
            File target = new File(FileUtil.ensureDirPath(dir.getPath()), cachedFile.getName() + ".jpg");
            saved = copy(cachedFile, target);
            if (saved) {
                // The scan request goes out only after a finished copy.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            }
        }
        SizeFormatter.showToast(saved ? R.string.core_image_saved : R.string.core_image_save_failed);
        return saved;
    }

    private static boolean copy(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; any IOException,
            // including one in the middle of the copy, gives false.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            FileUtil.closeQuietly(in);
            FileUtil.closeQuietly(out);
        }
    }
}
