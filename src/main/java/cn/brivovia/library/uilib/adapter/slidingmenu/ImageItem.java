/*
 * Serializable image entry with a URL and a title, so it can travel in a Bundle; equality and hash
 * use both fields and treat two nulls as equal.
 */
package cn.brivovia.library.uilib.adapter.slidingmenu;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String url; //图片的地址URL
    public String title;

    public ImageItem() {
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        ImageItem imageItem = (ImageItem) object;

        if (url != null ? !url.equals(imageItem.url) : imageItem.url != null) return false;
        return title != null ? title.equals(imageItem.title) : imageItem.title == null;

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so an item with neither field set hashes to 31 * 0 + 0 = 0, in
        // line with equals treating two nulls as equal.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
