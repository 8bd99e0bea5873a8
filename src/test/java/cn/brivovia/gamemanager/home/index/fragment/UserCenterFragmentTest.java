package cn.brivovia.gamemanager.home.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.gameinfo.model.InstalledGamesManager;
import cn.brivovia.gamemanager.game.mygame.MyGamesHubTest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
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

    @Test
    public void meTabShowsTheEntriesOfAnInstalledGameAndATapOpensItsPage() throws Exception {
        MyGamesHubTest.installGame("com.example.starharbor");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.rb_bottom_user_center).performClick();
        UserCenterFragment fragment = (UserCenterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserCenterFragment.class.getName());
        // the installed packages are matched to their games, as after a package event
        InstalledGamesManager.getInstance().checkAppUpdate();
        LinearLayout entries = fragment.gameInfoContainer;
        for (int i = 0; i < 200 && entries.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Star Harbor", fragment.myGameNameView.getText().toString());
        View row = entries.getChildAt(0);
        assertEquals("Harbour patch 1.2 is out", ((TextView) row.findViewById(R.id.game_entry_title)).getText().toString());
        // a news entry's tag opens the game's page
        row.findViewById(R.id.game_entry_tag).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailNativePage.class.getName(), page.getStringExtra(Environment.EXTRA_FRAGMENT));
        assertEquals(101, page.getBundleExtra(Environment.EXTRA_ARGS).getInt(GameDetailArgs.KEY_GAME_ID));
    }
}
