package cn.brivovia.gamemanager.model.content.moment;

/** Scene codes the content API answers a video list for. */
public final class MomentSceneCode {

    /** Recommended videos for the video detail page (no content id). */
    public static final String SCENECODE_VIDEO_PLAYING_REC = "video_playing_rec";
}
