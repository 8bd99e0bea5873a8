/*
 * Opens the category landing page, waits for its content and navigation header, and checks two
 * things. It shows only the categories of known kinds, each as its own item type. Tapping the
 * first category starts the category detail page with that category's tag. The page is hosted in
 * BrivoviaBizActivity and talks to the server from ApiServerRule.
 */
package cn.brivovia.gamemanager.home.category.surface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.Environment;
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
public class RecommendCategoryFragmentTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void landingShowsNavigationAndKnownCategoryKindsAndOpensTheDetailPage() throws Exception {
        EventCenter.getInstance().getEnvironment().startFragment(RecommendCategoryFragment.class.getName(), new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        RecommendCategoryFragment page = (RecommendCategoryFragment) host.getCurrentFragment();
        // The state view and the navigation header are filled separately, so the loop waits until
        // the state is CONTENT and the header exists.
        for (int i = 0; i < 200 && (page.stateView.getState() != NGStateView.ContentState.CONTENT || page.navigationHeader == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, page.navigationHeader.navigations.size());
        // The server lists three categories; the one of an unknown kind is left out.
        assertEquals(2, page.adapter.getDataCount());
        // The two kept categories are of different kinds, so the adapter gives them item types 0
        // and 1.
        assertEquals(0, page.adapter.getItemType(0));
        assertEquals(1, page.adapter.getItemType(1));

        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerview);
        // The RecyclerView needs a measure and layout pass before findViewHolderForAdapterPosition
        // can return a holder. Position 1 is used because the navigation header sits at position
        // 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Below the navigation header, the first category opens its detail page.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The detail page opens through startFragment, so it shows up as another recorded activity
        // start. That start carries the fragment name under EXTRA_FRAGMENT and its arguments under
        // EXTRA_ARGS; "fl_strategy" is the same tag CategoryDetailFragmentTest opens.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecommendCategoryFragment.CATEGORY_DETAIL_PAGE, detail.getStringExtra(Environment.EXTRA_FRAGMENT));
        assertEquals("fl_strategy", detail.getBundleExtra(Environment.EXTRA_ARGS).getString("cateTag"));
    }
}
