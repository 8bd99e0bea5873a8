/*
 * Holds one activity tied to a video: its id, entry icon URL, activity page URL, and start and end
 * times as plain longs.
 */
package cn.brivovia.moment.videoflow.model.pojo;

/** An activity linked to a video: its small entry icon, its page and the time it runs (epoch ms). */
public class VideoActivityDetail {
    public String id;
    public String smallActivityIconUrl;
    public String activityUrl;
    public long activityStartTime;
    public long activityEndTime;
}
