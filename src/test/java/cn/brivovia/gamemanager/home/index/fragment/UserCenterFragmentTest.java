package cn.brivovia.gamemanager.home.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    @Before
    public void pointAppAtServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
    }

    @Test
    public void meTabShowsGuestWindowAdAndTradeInOfferFromServer() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.rb_bottom_user_center).performClick();
        UserCenterFragment fragment = (UserCenterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserCenterFragment.class.getName());
        assertNotNull(fragment);
        for (int i = 0; i < 200 && fragment.stateView.getState() != NGStateView.ContentState.CONTENT; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(NGStateView.ContentState.CONTENT, fragment.stateView.getState());
        assertEquals(activity.getString(R.string.home_user_center_guest),
                ((TextView) fragment.getView().findViewById(R.id.user_center_name)).getText().toString());
        assertEquals(View.VISIBLE, fragment.adImageView.getVisibility());
        // The account trade-in offer comes through the MAGA gateway.
        for (int i = 0; i < 200 && fragment.recycleLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Star Harbor: up to 30 yuan", fragment.recycleGameView.getText().toString());
    }
}
