/*
 * Background task that reports one "ac_pic_type" stat for each image Uri in its list. Each stat
 * carries the file extension and the file size in bytes as strings. The thread type given to the
 * constructor is passed straight to ThreadTask.
 */
package cn.brivovia.modules.forum.fragment;

import android.net.Uri;
import android.text.TextUtils;

import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.event.StatEvent;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

import java.io.File;
import java.util.List;

final class LocalAlbumStatTask extends ThreadTask {

    final LocalAlbumFragment f;
    final List list;

    LocalAlbumStatTask(LocalAlbumFragment f, ThreadType key, List list) {
        super(key);
        this.f = f;
        this.list = list;
    }

    @Override
    public final void run() {
        int size = this.list.size();
        for (int i = 0; i < size; i++) {
            String filepath = ((Uri) this.list.get(i)).getPath();
            String extension = "";
            if (filepath != null && filepath.length() > 0) {
                int dot = filepath.lastIndexOf('.');
                // A dot must exist and must not be the last character. "/sd/a.jpg" gives "jpg",
                // while "/sd/a." and "/sd/a" give an empty extension, and such files are not
                // reported.
                if (dot >= 0 && dot < filepath.length() - 1) {
                    extension = filepath.substring(dot + 1);
                }
            }
            if (!TextUtils.isEmpty(extension)) {
                long size2 = new File(filepath).length();
                StatEvent event = StatEvent.create("ac_pic_type");
                event.put("f_ext", extension);
                event.put("f_size", String.valueOf(size2));
                StatReporter.report(null, event);
            }
        }
    }

}
