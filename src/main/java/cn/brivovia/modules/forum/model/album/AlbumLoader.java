/*
 * Reads image paths from the device's external MediaStore images table, either for one album or
 * for all, and groups the same rows into albums. Both loaders go through query, which filters by
 * MIME type and optionally by bucket id, and sorts newest first. supportGif and selectedAlbum are
 * read again on every call, so set them before loading. Each cursor is closed in a finally block,
 * and a null cursor gives an empty list.
 */
package cn.brivovia.modules.forum.model.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.brivovia.library.uilib.generic.MultiImageChooser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地相册：从系统媒体库读出图片及其所在的相册（按相册 bucket 分组，最新的在前）
 */
public class AlbumLoader implements MultiImageChooser.ImageSource {

    /**
     * These are the only columns fetched, and each loader looks them up with
     * getColumnIndexOrThrow, so dropping one here makes loading throw.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    private final Context context;
    /** 是否列出 gif 图片 */
    public boolean supportGif;
    /** 当前相册的 bucket id；null 为所有图片 */
    public String selectedAlbum;

    public AlbumLoader(Context context) {
        // Keeps the application context rather than the one passed in, so the loader holds no
        // activity between loads.
        this.context = context.getApplicationContext();
    }

    /** 当前相册里的图片路径 */
    @Override
    public List<String> loadImages() {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = query(selectedAlbum);
        if (cursor == null) {
            return paths;
        }
        try {
            int data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(data));
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    /** 所有相册，每个带图片数和最新一张作封面 */
    public List<AlbumItem> loadAlbums() {
        Map<String, AlbumItem> albums = new LinkedHashMap<String, AlbumItem>();
        Cursor cursor = query(null);
        if (cursor == null) {
            return new ArrayList<AlbumItem>();
        }
        try {
            int data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String id = cursor.getString(bucketId);
                // Rows come sorted newest first, so the first row seen for a bucket is its newest
                // image and becomes the cover; later rows only raise the count. For example, three
                // rows from bucket A then one from B give A with imageCount 3 and then B with 1.
                AlbumItem item = albums.get(id);
                if (item == null) {
                    item = new AlbumItem();
                    item.id = id;
                    item.name = cursor.getString(bucketName);
                    item.coverPath = cursor.getString(data);
                    albums.put(id, item);
                }
                item.imageCount++;
            }
        } finally {
            cursor.close();
        }
        // LinkedHashMap keeps insertion order, so the albums come out ordered by their newest
        // image.
        return new ArrayList<AlbumItem>(albums.values());
    }

    private Cursor query(String bucketId) {
        // The number of placeholders must equal the MIME args added below, three or four with GIF.
        // With supportGif set and a bucket id, the query has five args in this order.
        StringBuilder selection = new StringBuilder(MediaStore.Images.Media.MIME_TYPE + " in (?,?,?"
                + (supportGif ? ",?)" : ")"));
        List<String> args = new ArrayList<String>();
        args.add("image/jpeg");
        args.add("image/png");
        args.add("image/webp");
        if (supportGif) {
            args.add("image/gif");
        }
        if (bucketId != null) {
            selection.append(" and " + MediaStore.Images.Media.BUCKET_ID + "=?");
            args.add(bucketId);
        }
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection.toString(), args.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    public static class AlbumItem {
        public String id;
        public String name;
        public String coverPath;
        public int imageCount;
    }
}
