/*
 * Opens VideoPlayingFrameFragment through the event center by class name and runs it against the
 * stub API server rule. The first test asks for content 9101. It checks the URL played, the two
 * related videos the server lists, and that tapping one plays it and drops it from the strip.
 * playVideoHandedIn covers the other way in: a ContentDetail list in the arguments, which must
 * still play when the server lists nothing or cannot be reached. Every URL is registered with
 * ShadowMediaPlayer first, because the shadow player rejects a data source it has no media info
 * for.
 */
package cn.brivovia.moment.videodetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.gamemanager.model.content.video.VideoResource;
import cn.brivovia.gamemanager.modules.moment.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.moment.videodetail.fragment.VideoPlayingFrameFragment;
import cn.brivovia.moment.videodetail.model.pojo.RelatedVideoSubItemVO;
import cn.brivovia.moment.videodetail.view.video.VideoPlayingVideoView;

import com.norrirel.adapter.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video detail page, opened by class name: plays the video asked for, shows the related ones, plays a tapped one. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayingFrameFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void playsTheVideoShowsRelatedOnesAndPlaysATappedOne() throws Exception {
        for (String id : new String[] {"9101", "9102", "9103"}) {
            // MediaInfo(20000, 0) is a 20 000 ms duration with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(api.server.url() + "/moment-" + id + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
        Bundle args = new Bundle();
        args.putString("content_id", "9101");
        // startFragment records an activity intent. Building BrivoviaBizActivity from that intent
        // creates the page named in it.
        EventCenter.getInstance().getEnvironment().startFragment(VideoPlayingFrameFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayingFrameFragment page = (VideoPlayingFrameFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent)
                .setup().get().getCurrentFragment();
        // Polls up to 10 s until the related-video strip is in the page's view tree.
        for (int i = 0; i < 200 && page.getView().findViewById(R.id.video_list) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        VideoPlayingVideoView videoView = (VideoPlayingVideoView) page.getView().findViewById(R.id.resize_video);
        assertEquals(api.server.url() + "/moment-9101.mp4", videoView.getVideoUrl());

        RecyclerView strip = (RecyclerView) page.getView().findViewById(R.id.video_list);
        // getDataList returns the adapter's own list, which is why the same reference shows the
        // removal checked after the tap.
        List<RelatedVideoSubItemVO> related = ((RecyclerViewAdapter<RelatedVideoSubItemVO>) strip.getAdapter()).getDataList();
        assertEquals(2, related.size());
        // With 9101 playing, the related list holds 9102 and then 9103; 9103 is checked after the
        // tap.
        assertEquals("9102", related.get(0).contentDetail.contentId);

        // tapping a related video plays it and takes it out of the strip
        strip.measure(1080, 400);
        // Measuring and laying out the strip lets it create view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(api.server.url() + "/moment-9102.mp4", videoView.getVideoUrl());
        // getCurrentDetail follows the tapped video, not the content the page was opened with.
        ContentDetail current = page.getCurrentDetail();
        assertEquals("9102", current.contentId);
        assertEquals(1, related.size());
        assertEquals("9103", related.get(0).contentDetail.contentId);
    }

    @Test
    public void aVideoHandedInIsPlayedWhenTheServerListsNone() throws Exception {
        String url = api.server.url() + "/moment-9301.mp4";
        assertEquals(url, playVideoHandedIn(url));
    }

    @Test
    public void aVideoHandedInIsPlayedWhenTheListFailsToLoad() throws Exception {
        String url = api.server.url() + "/moment-9301.mp4";
        // The stub is stopped before the page opens, so the list request fails.
        api.server.stop();
        assertEquals(url, playVideoHandedIn(url));
    }

    /** Opens the page with one video handed in, as a feed opens it, and gives the URL it plays. */
    private static String playVideoHandedIn(String url) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        ContentDetail handedIn = new ContentDetail();
        handedIn.contentId = "9301";
        handedIn.video = new ContentDetail.Video();
        VideoResource resource = new VideoResource();
        resource.videoUrl = url;
        resource.width = 1280;
        resource.height = 720;
        handedIn.video.resources = new ArrayList<>(Collections.singletonList(resource));
        Bundle args = new Bundle();
        // content_list carries the handed-in details, and no content_id is passed.
        args.putParcelableArrayList("content_list", new ArrayList<>(Collections.singletonList(handedIn)));
        EventCenter.getInstance().getEnvironment().startFragment(VideoPlayingFrameFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayingFrameFragment page = (VideoPlayingFrameFragment) Robolectric.buildActivity(BrivoviaBizActivity.class, intent)
                .setup().get().getCurrentFragment();
        // This wait checks getCurrentDetail instead of the related strip, because these two cases
        // do not rely on the server's list.
        for (int i = 0; i < 200 && page.getCurrentDetail() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ((VideoPlayingVideoView) page.getView().findViewById(R.id.resize_video)).getVideoUrl();
    }
}
