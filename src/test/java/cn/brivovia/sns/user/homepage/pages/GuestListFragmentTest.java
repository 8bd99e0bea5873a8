/*
 * Opens the guest list from the user-centre info held by the account session, and then pages it
 * from the server. The test stores ucid 1 and a user centre whose guest info holds page 1 of 2
 * with one visitor. It opens the fragment in BrivoviaBizActivity and checks that the first row
 * shows that visitor. It then triggers load-more until page 2 arrives, after which the list
 * reports no more pages. logOut resets the session afterwards.
 */
package cn.brivovia.sns.user.homepage.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.uilib.generic.BottomLoadListView;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.sns.user.info.model.pojo.UserGuest;
import cn.brivovia.sns.user.info.model.pojo.UserGuestInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The visitor list: the user centre's first page of guests, then the next page from the server. */
@RunWith(RobolectricTestRunner.class)
public class GuestListFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Puts ucid back to 0 and clears the user-centre info, so the next test does not see this
     * test's user or guests.
     */
    @After
    public void logOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
        AccountSession.getInstance().setUserCenterInfo(null);
    }

    @Test
    public void showsCachedGuestsThenLoadsTheLastPage() throws Exception {
        KVCacheManager.getInstance().put("ucid", "1", 3600, true);
        UserGuestInfo guests = new UserGuestInfo();
        guests.pageInfo = new PageInfo();
        // Page 1 of 2 with next page 2: the list starts with one page shown and one left to load.
        guests.pageInfo.currPage = 1;
        guests.pageInfo.totalPage = 2;
        guests.pageInfo.nextPage = 2;
        UserGuest guest = new UserGuest();
        guest.ucid = "2";
        guest.userName = "visitor two";
        guests.userGuestsList.add(guest);
        UserCenterInfo info = new UserCenterInfo();
        info.userGuestInfo = guests;
        AccountSession.getInstance().setUserCenterInfo(info);

        EventCenter.getInstance().getEnvironment().startFragment(GuestListFragment.class.getName(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        GuestListFragment page = (GuestListFragment) host.getCurrentFragment();
        ShadowLooper.idleMainLooper();
        BottomLoadListView list = (BottomLoadListView) page.findViewById(R.id.lv_guest_list);
        // Row 0 is built through the adapter directly, and its guest name is read from the
        // returned view.
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_guest_name);
        assertEquals("visitor two", name.getText().toString());

        // Passing null as the clicked view is enough to make the footer start loading the next
        // page.
        list.onClick(null); // the load-more footer
        // Polls about ten seconds until the fragment's currPage reaches 2.
        for (int i = 0; i < 200 && page.currPage < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, page.currPage);
        // With page 2 of 2 loaded, the list no longer has more to load.
        assertFalse(list.hasMore);
    }
}
