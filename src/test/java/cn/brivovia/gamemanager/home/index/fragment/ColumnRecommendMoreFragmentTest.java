/*
 * Opens the column "more" page with a title, a column id and a scene id, and checks that it lists
 * the column's two games from the server. MagaServerRule provides the server. @Before initialises
 * EventCenter and writes that server's URL into the API host preference, so the page's requests
 * reach it before the fragment is started.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.genericframework.basic.EventCenter;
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
public class ColumnRecommendMoreFragmentTest {

    @Rule
    public final MagaServerRule maga = new MagaServerRule();

    @Before
    public void pointAppAtServer() {
        // The rule's server is already running here, since JUnit applies rules around @Before
        // methods.
        EventCenter.getInstance().init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("BrivoViaClient", 0).edit()
                .putString(ApiUrlBuilder.PREF_API_HOST, maga.server.url()).commit();
    }

    @Test
    public void columnMoreListsTheColumnGamesFromServer() throws Exception {
        // The page reads these three keys from its arguments; the values are passed as they stand.
        Bundle args = new Bundle();
        args.putString("param_title", "Picked for you");
        args.putString("columnId", "c1");
        args.putString("sceneId", "9app_my_games");
        EventCenter.getInstance().getEnvironment().startFragment(ColumnRecommendMoreFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        ColumnRecommendMoreFragment page = (ColumnRecommendMoreFragment) host.getCurrentFragment();
        // Waits up to about 10 seconds for CONTENT; the assertion repeats the check, so a timeout
        // reports a wrong state rather than a later null.
        for (int i = 0; i < 200 && page.stateView.getState() != NGStateView.ContentState.CONTENT; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(NGStateView.ContentState.CONTENT, page.stateView.getState());
        assertEquals(2, page.gameAdapter.getDataCount());
        assertEquals("River Run", page.gameAdapter.getItem(0).getGameName());
    }
}
