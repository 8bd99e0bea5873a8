/*
 * Mutable holder for one demo video's ID, display title and media URL, all as public fields.
 */
package cn.brivovia.videoplayer.demo;

public final class VideoItem {
    public VideoItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }
    public String id;
    public String title;
    public String url;
}
