/*
 * Opens the hobby pages by fragment class name and checks them once the API rule's server has
 * answered. The open helper asks the environment to start a fragment, takes the activity intent
 * Robolectric recorded, and builds and sets up BrivoviaBizActivity from it, so the named fragment
 * becomes current. The hobby page shows a stack of user cards with the top one centred, and tags
 * that mark the picked one after a reload. The guide records checked tags and finishes its host
 * after confirming.
 */
package cn.brivovia.sns.user.hobby.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.sns.user.hobby.widget.CardContainer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The hobby pages, opened by class name: the hobby page stacks the users to meet and shows the
 * recommended tags (a picked tag reloads and stays marked); the interest guide saves the checked
 * tags and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HobbyPagesTest {
    /**
     * The rule supplies the server that answers the cards, tags and save requests.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * setup() runs the activity through its lifecycle, so getCurrentFragment returns the page
     * named by the intent.
     */
    private static BrivoviaBizActivity open(String page) {
        EventCenter.getInstance().getEnvironment().startFragment(page, new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
    }

    /**
     * Polls until the group has at least the given number of children, for about ten seconds at
     * most. It does not fail on timeout; the asserts that follow do.
     */
    private static void waitFor(ViewGroup group, int children) throws InterruptedException {
        for (int i = 0; i < 200 && group.getChildCount() < children; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void hobbyPageStacksUsersAndReloadsForAPickedTag() throws Exception {
        HobbyRecommendFragment page = (HobbyRecommendFragment) open(HobbyRecommendFragment.class.getName()).getCurrentFragment();
        CardContainer cards = (CardContainer) page.findViewById(R.id.card_container);
        ViewGroup tags = (ViewGroup) page.findViewById(R.id.hobby_tag_container);
        waitFor(tags, 2);

        // Three cards are stacked, and the last child, index 2, is the top one, named player one.
        assertEquals(3, cards.getChildCount());
        assertEquals("player one", ((TextView) cards.getChildAt(2).findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("RPG", ((TextView) tags.getChildAt(0)).getText().toString());

        tags.getChildAt(0).performClick();
        // The pick is recorded at once in selectedTag. The tag's selected mark comes only after
        // the reload, hence the wait that follows.
        assertEquals("RPG", page.selectedTag.tag);
        for (int i = 0; i < 200 && !tags.getChildAt(0).isSelected(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(tags.getChildAt(0).isSelected());
    }

    @Test
    public void hobbyPageCentresTheTopCard() throws Exception {
        HobbyRecommendFragment page = (HobbyRecommendFragment) open(HobbyRecommendFragment.class.getName()).getCurrentFragment();
        CardContainer cards = (CardContainer) page.findViewById(R.id.card_container);
        waitFor(cards, 3);
        // One more idle lets layout run after the third card arrives, so the positions are final.
        ShadowLooper.idleMainLooper();

        View top = cards.getChildAt(2);
        // Centred means equal margins: left = (container width − card width) / 2, using integer
        // division. For example, a 400-wide container with a 300-wide card gives a left of 50.
        assertEquals((cards.getWidth() - top.getWidth()) / 2, top.getLeft());
        assertEquals((cards.getHeight() - top.getHeight()) / 2, top.getTop());
    }

    @Test
    public void guideSavesTheCheckedTagsAndCloses() throws Exception {
        BrivoviaBizActivity host = open(HobbyGuideFragment.class.getName());
        HobbyGuideFragment guide = (HobbyGuideFragment) host.getCurrentFragment();
        // The tag views sit in the first child of hobby_guide_tags, not directly in it.
        ViewGroup tags = (ViewGroup) ((ViewGroup) guide.findViewById(R.id.hobby_guide_tags)).getChildAt(0);
        waitFor(tags, 2);

        tags.getChildAt(1).performClick();
        // Clicking the second tag, Strategy, makes it the first entry of userTags.
        assertEquals("Strategy", guide.userTags.get(0).tag);
        guide.findViewById(R.id.btn_hobby_guide_confirm).performClick();
        // The host finishes only after the save completes, so the test polls until isFinishing
        // turns true.
        for (int i = 0; i < 200 && !host.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(host.isFinishing());
    }
}
