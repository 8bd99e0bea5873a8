/*
 * Opens the interest tag editor with one own tag and checks it against the API rule's server.
 * openEditor passes a category of type 1 holding RPG and an empty home page info. It builds the
 * host activity and polls until the recommendation container turns visible. The tests check the
 * own-tag count, marking and saving a picked recommendation, the prompt that back shows after an
 * unsaved pick, and a typed tag saved after the user's tags. That last check reads the table the
 * server keeps through reflection.
 */
package cn.brivovia.sns.user.homepage.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.sns.user.hobby.model.pojo.UserHobbyTag;
import cn.brivovia.sns.user.homepage.widget.NormalTagLayout;
import cn.brivovia.sns.user.info.model.pojo.UserHobbyCategory;
import cn.brivovia.sns.user.info.model.pojo.UserHomePageInfo;
import cn.brivovia.stub.server.ApiServer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The interest tag editor: the user's tags and the server's recommendations; a pick is saved, or on
 * back the page asks and leaves unsaved.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTagFragmentTest {
    /**
     * The rule's server answers the recommendations and keeps what is saved. The last test reads
     * its server field.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * The category is the user's own tag list: one tag, RPG, of type 1, the same type as the
     * category.
     */
    private static BrivoviaBizActivity openEditor() throws Exception {
        UserHobbyCategory category = new UserHobbyCategory();
        category.type = 1;
        UserHobbyTag own = new UserHobbyTag();
        own.tag = "RPG";
        own.type = 1;
        category.categoryTags.add(own);
        Bundle args = new Bundle();
        args.putParcelable("user_homepage_info", new UserHomePageInfo());
        args.putParcelable("bundle_data", category);

        EventCenter.getInstance().getEnvironment().startFragment(UserInfoEditTagFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        View recommend = host.getCurrentFragment().getView().findViewById(R.id.recommend_tag_container);
        // The recommendation container becomes visible only after the server's tags arrive, so
        // that is the signal to stop waiting.
        for (int i = 0; i < 200 && recommend.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return host;
    }

    @Test
    public void showsTagsAndSavesAPickedRecommendation() throws Exception {
        BrivoviaBizActivity host = openEditor();
        UserInfoEditTagFragment page = (UserInfoEditTagFragment) host.getCurrentFragment();
        TextView count = (TextView) page.findViewById(R.id.tv_edit_tag_count);
        // The counter shows own tags over the limit: one of ten.
        assertEquals("1/10", count.getText().toString());
        NormalTagLayout tags = (NormalTagLayout) page.findViewById(R.id.recommend_tag_layout);
        assertEquals(3, tags.getChildCount());
        // Three recommendations arrive, and RPG among them is marked because it is already in the
        // user's category.
        assertTrue(tags.getChildAt(0).isSelected()); // RPG is already the user's

        tags.getChildAt(1).performClick(); // Racing
        // Picking Racing raises the count to 2/10 and marks that tag.
        assertEquals("2/10", count.getText().toString());
        assertTrue(tags.getChildAt(1).isSelected());

        // Calling the confirm option's listener starts the save, and the host finishes once it
        // completes.
        page.confirmAction.listener.onOptionTextClick();
        for (int i = 0; i < 200 && !host.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(host.isFinishing());
    }

    @Test
    public void backAfterAPickAsksAndCancelLeavesWithoutSaving() throws Exception {
        BrivoviaBizActivity host = openEditor();
        ((NormalTagLayout) host.getCurrentFragment().getView().findViewById(R.id.recommend_tag_layout)).getChildAt(1).performClick();

        // Back with an unsaved pick does not finish the host. It shows the tips dialog, found by
        // its class name as tag.
        host.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(host.isFinishing());
        DialogFragment tips = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(TipsDialogFragment.class.getName());
        // Cancel in that dialog leaves without saving, so the host finishes.
        tips.getView().findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aTypedTagIsSavedWithTheUsersTags() throws Exception {
        BrivoviaBizActivity host = openEditor();
        UserInfoEditTagFragment page = (UserInfoEditTagFragment) host.getCurrentFragment();
        ViewGroup edit = (ViewGroup) page.findViewById(R.id.edit_tag_layout);
        // The text input is the last child of the edit tag layout, after the tag views.
        EditText input = (EditText) edit.getChildAt(edit.getChildCount() - 1);
        input.setText("Chess");
        // The done action adds the typed text as a tag before confirming.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        page.confirmAction.listener.onOptionTextClick();
        for (int i = 0; i < 200 && !host.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // the stand-in keeps what was saved in its table of user tags
        Field tables = ApiServer.class.getDeclaredField("tables");
        // setAccessible lets the private tables field be read from the rule's server.
        tables.setAccessible(true);
        // The first userTags entry holds the saved list: RPG kept first, then the typed Chess
        // appended, two tags in all.
        JSONArray saved = ((JSONObject) tables.get(api.server)).getJSONArray("userTags").getJSONObject(0).getJSONArray("list");
        assertEquals(2, saved.size());
        assertEquals("RPG", saved.getJSONObject(0).getString("tag"));
        assertEquals("Chess", saved.getJSONObject(1).getString("tag"));
    }
}
