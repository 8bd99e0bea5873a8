/*
 * Hosts a PlayerVideoView that fills the frame by default and can be given fixed dimensions
 * afterwards. Subclasses reach the player through the protected field, and the FROM_ constants tag
 * where a played video was chosen.
 */
package cn.brivovia.moment.videodetail.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.videoplayer.view.PlayerVideoView;

/**
 * A video frame whose player can be sized to the video; the player is the tree's MediaPlayer view.
 */
public class ResizeVideoView extends FrameLayout {

    /** The video was chosen by the page itself. */
    public static final String FROM_DEFAULT = "default";

    /** The video was chosen from a list (related or recommended videos). */
    public static final String FROM_SOURCE = "source";

    /**
     * Created in the constructor and never replaced, so it is non-null for any instance.
     */
    protected final PlayerVideoView playerView;

    public ResizeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerVideoView(context);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sizes the player inside this frame. */
    public void updateVideoSize(int width, int height) {
        // The cast holds because the constructor added the player with FrameLayout params; width
        // and height may be pixel sizes or MATCH_PARENT and WRAP_CONTENT.
        LayoutParams lp = (LayoutParams) playerView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        playerView.setLayoutParams(lp);
    }
}
