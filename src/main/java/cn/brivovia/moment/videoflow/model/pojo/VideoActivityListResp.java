/*
 * Response carrying a has-activity flag and the list of the video's activities.
 */
package cn.brivovia.moment.videoflow.model.pojo;

import java.util.List;

/** The activities of a video. */
public class VideoActivityListResp {
    public boolean hasActivity;
    public List<VideoActivityDetail> list;
}
