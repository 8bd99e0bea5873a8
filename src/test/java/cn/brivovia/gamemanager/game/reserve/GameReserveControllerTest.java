package cn.brivovia.gamemanager.game.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.gamedetail.view.GameDetailBottomBar;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.modules.account.AccountEnums;
import cn.brivovia.library.storage.cache.KVCacheManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The reserve controller answers the game detail page's reserve status question. */
@RunWith(RobolectricTestRunner.class)
public class GameReserveControllerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void signOut() {
        KVCacheManager.getInstance().put("ucid", "0", 3600, true);
    }

    @Test
    public void detailPageOfAReservedGameShowsItReserved() throws Exception {
        KVCacheManager.getInstance().put("ucid", "4243", 3600, true);
        // the signed-in account's reservations come from the server (4243 reserved game 102)
        GameReserveManager manager = GameReserveManager.Holder.INSTANCE;
        Bundle login = new Bundle();
        login.putString("account_status", AccountEnums.AccountState.LOGINED.toString());
        for (int i = 0; i < 200 && !manager.gameIds.contains(102); i++) {
            EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_account_status_change", login));
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(102));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameDetailNativePage page = (GameDetailNativePage) Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get().getCurrentFragment();
        View button = null;
        for (int i = 0; i < 200 && (button == null || button.isEnabled()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            GameDetailBottomBar bar = page.getView() == null ? null : (GameDetailBottomBar) page.getView().findViewById(R.id.game_detail_bottom_bar);
            button = bar == null ? null : bar.reserveButton;
        }
        assertEquals(page.getString(R.string.reserve_already), ((TextView) button).getText().toString());
        assertFalse(button.isEnabled());
    }
}
