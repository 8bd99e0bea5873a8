/*
 * Opens game 101's player picture list (fid 11) by routing its page URL with PageRouter.navigate,
 * and waits until three pictures are loaded. It checks that picture URLs are built on the
 * ApiServerRule server's base URL. It then taps the second row and checks that the gallery page
 * opens with all three pictures, starting at that picture.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.net.operation.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Game 101's player pictures, opened by their route; a tap opens the gallery at that picture. */
@RunWith(RobolectricTestRunner.class)
public class PlayerImageListFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * navigate and clicks only queue an intent. This pops the oldest one and builds its host
     * activity through setup, so pages must be opened in the order they were asked for.
     */
    private static BrivoviaBizActivity openNextPage() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
    }

    @Test
    public void listsThePicturesAndATapOpensTheGalleryThere() throws Exception {
        PageRouter.navigate("http://localhost/page?pageType=player_img_list&gameId=101&fid=11");
        PlayerImageListFragment page = (PlayerImageListFragment) openNextPage().getCurrentFragment();
        // Stops once three pictures are held, or after 200 rounds.
        for (int i = 0; i < 200 && page.playerImgList.size() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Index 1 is the second picture, whose URL is the server's base URL plus its path.
        assertEquals(api.server.url() + "/img/player/101-2.png", page.adapter.getDataList().get(1).url);

        RecyclerView list = (RecyclerView) page.rootView.findViewById(R.id.player_image_list);
        // Robolectric does not lay out views by itself, so the list has no view holders until it
        // is measured and laid out. 1080 by 2000 pixels is enough for row 1 to be bound, so the
        // lookup below is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The tap queued the gallery's intent, which is opened here.
        PlayerImageGalleryFragment gallery = (PlayerImageGalleryFragment) openNextPage().getCurrentFragment();
        assertEquals(3, gallery.galleryView.viewPager.getAdapter().getCount());
        // Current item 1 matches the tapped adapter position 1.
        assertEquals(1, gallery.galleryView.viewPager.getCurrentItem());
    }
}
