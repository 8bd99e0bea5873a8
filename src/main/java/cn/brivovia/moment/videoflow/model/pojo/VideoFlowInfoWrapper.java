/*
 * Pairs a video detail with the source tag it was chosen from; both are fixed at construction.
 */
package cn.brivovia.moment.videoflow.model.pojo;

import cn.brivovia.gamemanager.model.content.ContentDetail;

/** A video of the flow with where it came from. */
public class VideoFlowInfoWrapper {
    public final ContentDetail contentDetail;
    public final String from;

    public VideoFlowInfoWrapper(ContentDetail contentDetail, String from) {
        this.contentDetail = contentDetail;
        this.from = from;
    }
}
