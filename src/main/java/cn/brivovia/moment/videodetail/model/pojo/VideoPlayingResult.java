/*
 * Holds one page's videos in a list that starts empty, so it is non-null after construction, plus
 * a scene type saying where they came from.
 */
package cn.brivovia.moment.videodetail.model.pojo;

import cn.brivovia.gamemanager.model.content.ContentDetail;

import java.util.ArrayList;
import java.util.List;

/** One page of the video detail list: the videos, and whether they are related or recommended ones. */
public class VideoPlayingResult {

    /** Videos related to the one asked for. */
    public static final int SCENETYPE_RELATED = 1;

    /** Videos picked by the recommendation algorithm. */
    public static final int SCENETYPE_ALGORITHM_REC = 2;

    public List<ContentDetail> list = new ArrayList<>();

    /**
     * Defaults to SCENETYPE_RELATED; set it to SCENETYPE_ALGORITHM_REC when the list holds
     * recommended videos.
     */
    public int sceneType = SCENETYPE_RELATED;
}
