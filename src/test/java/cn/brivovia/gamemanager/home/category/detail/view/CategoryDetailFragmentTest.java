/*
 * Robolectric tests of the category detail page in BrivoviaBizActivity, with requests served by
 * the ApiServerRule. Opened with cateTag "fl_strategy", the page must show content with two games
 * and three sub-category entries, and tapping the second entry must reload the list down to one
 * game. A second test destroys the host right after create, before the page has a view, and checks
 * that the activity ends up destroyed.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailFragmentTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void categoryListsItsGamesAndSwitchesToASubCategory() throws Exception {
        Bundle args = new Bundle();
        args.putString("cateTag", "fl_strategy");
        EventCenter.getInstance().getEnvironment().startFragment(CategoryDetailFragment.class.getName(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        CategoryDetailFragment page = (CategoryDetailFragment) host.getCurrentFragment();
        CategoryDetailGameRecyclerView list = (CategoryDetailGameRecyclerView) page.getRecyclerView();
        // Waits up to about 10 s until both the game-list adapter and the sub-category adapter
        // exist.
        for (int i = 0; i < 200 && (list.adapter == null || page.headerView.subCategoryAdapter == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(NGStateView.ContentState.CONTENT, page.stateView.getState());
        assertEquals(2, list.adapter.getDataCount());
        // The category came by its tag: "all" first, then its two sub-categories.
        assertEquals(3, page.headerView.subCategoryAdapter.getItemCount());

        // The RecyclerView has no children until it is measured and laid out, so this is done by
        // hand, at 480 by 100, before getChildAt.
        page.headerView.subCategoryList.measure(0, 0);
        page.headerView.subCategoryList.layout(0, 0, 480, 100);
        // Child 1 is the first sub-category, after "all".
        page.headerView.subCategoryList.getChildAt(1).performClick();
        // Waits for the reload to bring the count down to one.
        for (int i = 0; i < 200 && list.adapter.getDataCount() != 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.adapter.getDataCount());
        assertEquals("Stone Keep", list.adapter.getItem(0).getGame().getGameName());
    }

    @Test
    public void closingTheHostBeforeThePageHasAViewDestroysThePage() {
        EventCenter.getInstance().getEnvironment().startFragment(CategoryDetailFragment.class.getName(), new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Runs create and then destroy with no start or resume, so the page never gets a view.
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).create().destroy().get();
        assertTrue(host.isDestroyed());
    }
}
