/*
 * Plain data for one video file; isHorizontalVideo is the one value derived from it.
 */
package cn.brivovia.gamemanager.model.content.video;

/** One playable file of a content video, with its pixel size. */
public class VideoResource {

    public String videoUrl;

    public int width;

    public int height;

    /** Landscape (or square) videos are shown at a fixed 16:9 height. */
    public boolean isHorizontalVideo() {
        // Equal sides count as horizontal, so 720 by 720 gives true.
        return width >= height;
    }
}
