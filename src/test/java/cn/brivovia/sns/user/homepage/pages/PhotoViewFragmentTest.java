/*
 * Opens the photo viewer on three given photos and steps through its actions. The photo list
 * arrives in the args, and the page holds it in photoInfo. The index label shows position + 1 over
 * the count. Delete removes the shown photo once the request completes. Cover moves the shown
 * photo to the front and the pager to index 0. A pull re-shows photoInfo's list as it now stands.
 */
package cn.brivovia.sns.user.homepage.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.sns.user.info.model.pojo.UserPhoto;
import cn.brivovia.sns.user.info.model.pojo.UserPhotoInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photo viewer: shows the photos it is given, pages through them, deletes the shown one, makes one the cover, refreshes on a pull. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewFragmentTest {
    /**
     * The rule supplies the server that answers the delete and cover requests.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void logOut() {
        // Resets ucid to 0 so the next test does not see user 1.
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    @Test
    public void pagesThroughPhotosThenDeletesAndSetsTheCover() throws Exception {
        KVCacheManager.getInstance().put("ucid", "1", 3600, true);
        UserPhotoInfo info = new UserPhotoInfo();
        info.userPhotoList = new ArrayList<UserPhoto>();
        // Photos get ids 1 to 3 in list order, so the later asserts can tell which one was removed
        // or moved.
        for (int i = 1; i <= 3; i++) {
            UserPhoto photo = new UserPhoto();
            photo.id = i;
            photo.url = "file:///photo" + i + ".png";
            info.userPhotoList.add(photo);
        }
        Bundle args = new Bundle();
        args.putParcelable("photos", info);
        EventCenter.getInstance().getEnvironment().startFragment(PhotoViewFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        PhotoViewFragment page = (PhotoViewFragment) host.getCurrentFragment();
        ShadowLooper.idleMainLooper();
        assertEquals(3, page.photoAdapter.getCount());
        // The label is position + 1 over the count: index 0 of 3 reads 1/3.
        assertEquals("1/3", page.indexView.getText().toString());

        page.photoPager.setCurrentIndex(1, false);
        // Moving to index 1 updates the label to 2/3.
        assertEquals("2/3", page.indexView.getText().toString());

        page.findViewById(R.id.btn_photo_delete).performClick();
        // The shown photo, id 2, is removed only after the server answers, so the test polls while
        // the list still holds three.
        for (int i = 0; i < 200 && page.photoInfo.userPhotoList.size() == 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, page.photoInfo.userPhotoList.size());
        // Ids 1 and 3 remain. The pager stays at index 1, now showing id 3, so the label reads
        // 2/2.
        assertEquals(3, page.photoInfo.userPhotoList.get(1).id);
        assertEquals("2/2", page.indexView.getText().toString());

        // Making the shown photo, id 3, the cover moves it to the front and the pager back to
        // index 0. The loop waits for that index change.
        page.findViewById(R.id.btn_photo_cover).performClick();
        for (int i = 0; i < 200 && page.photoPager.getCurrentIndex() != 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, page.photoInfo.userPhotoList.get(0).id);
        // Id 3 is now first, at index 0 of 2, giving 1/2.
        assertEquals("1/2", page.indexView.getText().toString());

        // pulling down shows the photo list again, as it now stands, from the current photo
        page.photoInfo.userPhotoList.add(new UserPhoto());
        page.refreshLayout.autoRefresh(true);
        ShadowLooper.idleMainLooper();
        // The list now has three entries and the current index is still 0, so the label becomes
        // 1/3 and the adapter count 3.
        assertEquals("1/3", page.indexView.getText().toString());
        assertEquals(3, page.photoAdapter.getCount());
    }
}
