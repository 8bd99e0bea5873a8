/*
 * Robolectric tests for the home feed fragment, run against the feed served by the ApiServerRule.
 * Each test calls openFeed: it starts the fragment by class name through the event centre, builds
 * the host activity from the intent that call queues, and polls until the page shows content. The
 * first page gives six panels, and the second page raises the count to nine. Most tests bind one
 * panel position through boundHolder, then click a view or send a notice through the event centre.
 * They check the activity or service that was started, or the panel's text and model.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.download.core.DownloadService;
import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelBanner;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexBanner;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelReserve;
import cn.brivovia.gamemanager.home.index.view.IndexNewGameReserveItemView;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.BannerViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.BasePanelViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.IndexGameAdViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.IndexGameRankViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.IndexNewGameReserveViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.NewGameRecommendViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.IndexRecommendViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.IndexReserveV2ViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub.IndexNewGameReserveItemViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.IndexYoyoViewHolder;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiServerRule;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBarTest;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeIndexFragmentTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * The activity has to be built from the intent that startFragment queued on the application,
     * so getCurrentFragment returns the fragment that was asked for.
     */
    private HomeIndexFragment openFeed() throws Exception {
        EventCenter.getInstance().getEnvironment().startFragment(HomeIndexFragment.class.getName(), new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrivoviaBizActivity host = Robolectric.buildActivity(BrivoviaBizActivity.class, intent).setup().get();
        HomeIndexFragment page = (HomeIndexFragment) host.getCurrentFragment();
        // Polls up to 200 times, 50 ms apart (about 10 s). The sleep gives the load's background
        // thread time to answer, and idling the paused main looper delivers the result it posted.
        // On timeout the helper returns anyway, so the caller's assertions report the failure.
        for (int i = 0; i < 200 && page.stateView.getState() != NGStateView.ContentState.CONTENT; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    /** Loads the feed's next page and waits until the feed holds count panels. */
    private static void loadNextPage(HomeIndexFragment page, int count) throws InterruptedException {
        page.loadNextPage();
        // Polls up to 300 times, 50 ms apart (about 15 s). The test is at-least, so count is a
        // floor: asking for 7 after the six-panel first page returns once the second page has
        // arrived, even though that page brings three panels.
        for (int i = 0; i < 300 && page.indexAdapter.getDataCount() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The holder the feed makes for the panel at position, bound to it. */
    private static RecyclerView.ViewHolder boundHolder(HomeIndexFragment page, int position) {
        // Creates and binds straight through the adapter, so any position can be reached whether
        // or not it is on screen. The holder is never attached to the RecyclerView, so later
        // adapter notifications do not rebind it.
        RecyclerView.ViewHolder holder = page.indexAdapter.createViewHolder(page.recyclerView, page.indexAdapter.getItemViewType(position));
        page.indexAdapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void homeFeedShowsThePanelsFromServer() throws Exception {
        HomeIndexFragment page = openFeed();
        assertEquals(NGStateView.ContentState.CONTENT, page.stateView.getState());
        // Six panels come from the first page only. Position 1 is the titled game panel with two
        // download rows.
        assertEquals(6, page.indexAdapter.getDataCount());
        assertEquals("Hot games", page.indexAdapter.getItem(1).panelTitle);
        assertEquals(2, page.indexAdapter.getItem(1).getDownloadItemDataWrapperList().size());
        // After the first page the floating ad board gets its ad.
        for (int i = 0; i < 200 && page.floatingScrollController == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The ad id is the one in the served feed. Reading adm is only meaningful once the scroll
        // controller exists, which is what the loop above waits for.
        assertEquals(301, page.floatingShowBoardView.adm.admId);
    }

    /** The feed starts under the clear bar with its banner, so the bar's white icons read; scrolled, the bar is opaque. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolBarStartsClearOverTheBannerAndTurnsOpaqueWhenScrolled() throws Exception {
        HomeIndexFragment page = openFeed();
        // NATIVE graphics mode renders real pixels, so the colour sampled under the bar at 480x800
        // is the banner's. A luminance below 0.3 means the area is dark enough for white icons.
        assertTrue(Color.luminance(SubToolBarTest.colourUnderBar(page.mainToolBar, 480, 800)) < 0.3f);
        // The alpha is compared exactly, with a delta of 0: fully clear at the top, then fully
        // opaque after a 600 px scroll.
        assertEquals(0f, page.mainToolBar.alpha, 0f);
        page.recyclerView.scrollBy(0, 600);
        assertEquals(1f, page.mainToolBar.alpha, 0f);
    }

    @Test
    public void homeFeedRemindsOfAFinishedDownloadOnce() throws Exception {
        // Preferences outlive a test in this JVM; record ids start again with each test's database.
        AppComponents.AppEnvironment.getInstance().getPreferences().remove("download_complete_notified_ids");
        // The record is stored before the feed opens, so the feed's start-up check finds it. Only
        // the game id, the name and the state value are set.
        DownloadRecord done = new DownloadRecord();
        done.gameId = 101;
        done.appName = "Star Harbor";
        done.downloadState = 3;
        InstanceCache.getOrCreate(DownloadRecordStorage.class).addRecord(done);
        HomeIndexFragment page = openFeed();
        // The task marks the records notified on its own thread after queueing the notice.
        for (int i = 0; i < 200 && (page.floatNotifyView.getVisibility() != View.VISIBLE
                || cn.brivovia.library.notify.DownloadCompleteNotifier.getPendingRecords() != null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The notice text is the record's appName followed by a fixed suffix, so the name set
        // above must appear in it.
        assertEquals("Star Harbor已下载完成", ((TextView) page.floatNotifyView.findViewById(R.id.tv_notify_message)).getText().toString());
        // The notice named it: the next feed does not remind of it again.
        assertEquals(null, cn.brivovia.library.notify.DownloadCompleteNotifier.getPendingRecords());
    }

    @Test
    public void pullToRefreshReloadsTheFeedFromItsFirstPage() throws Exception {
        HomeIndexFragment page = openFeed();
        loadNextPage(page, 9);
        assertEquals(9, page.indexAdapter.getDataCount());
        // Calls the refresh handler directly, as a pull gesture would, then waits until
        // isRefreshing clears before checking the count.
        new IndexPtrHandler(page).onRefreshBegin(page.ptrFrameLayout);
        for (int i = 0; i < 200 && page.isRefreshing; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The first page replaces the feed rather than adding to it.
        assertEquals(6, page.indexAdapter.getDataCount());
        assertEquals("Hot games", page.indexAdapter.getItem(1).panelTitle);
    }

    @Test
    public void scrollingToTheFeedsEndLoadsItsNextPage() throws Exception {
        HomeIndexFragment page = openFeed();
        // Each pass scrolls to the adapter's last row and lays the list out at 480x800, so the
        // scroll takes effect within that pass and the end of the list can be detected. The loop
        // stops once the second page has brought the count to nine.
        for (int i = 0; i < 200 && page.indexAdapter.getDataCount() < 9; i++) {
            page.recyclerView.scrollToPosition(page.indexAdapter.getItemCount() - 1);
            page.recyclerView.layout(0, 0, 480, 800);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(9, page.indexAdapter.getDataCount());
    }

    @Test
    public void newGamesRowOpensItsGame() throws Exception {
        HomeIndexFragment page = openFeed();
        // Position 2 is a panel of horizontal game rows. Its first row's game is 103.
        BasePanelViewHolder<?> panel = (BasePanelViewHolder<?>) boundHolder(page, 2);
        panel.gameRows.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The detail page gets the game id inside the EXTRA_ARGS bundle, under GameDetailArgs'
        // key.
        assertEquals(103, opened.getBundleExtra(Environment.EXTRA_ARGS).getInt(GameDetailArgs.KEY_GAME_ID));
    }

    @Test
    public void gameRowDownloadButtonStartsTheGamesDownload() throws Exception {
        HomeIndexFragment page = openFeed();
        BasePanelViewHolder<?> panel = (BasePanelViewHolder<?>) boundHolder(page, 2);
        ((HorizontalGameItemView) panel.gameRows.getChildAt(0)).downloadButton.performClick();
        // The download button starts a service rather than an activity, so the check reads the
        // next started service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void reservePanelShowsItsGamesAndMarksAReservedOne() throws Exception {
        HomeIndexFragment page = openFeed();
        RecyclerView.ViewHolder holder = boundHolder(page, 3);
        // The panel's right-hand item holds the game with id 105, which the notice below names.
        IndexNewGameReserveItemView right = ((IndexNewGameReserveViewHolder) holder).itemView.findViewById(R.id.index_reserve_right);
        assertEquals("Iron Tide", right.nameView.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reserve), right.reserveButton.getText().toString());
        // A reserve made anywhere marks the game reserved in the panel.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(105);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gameIds", ids);
        // A reserve is announced by a notice carrying a "gameIds" integer list. The panel reacts
        // to the notice itself, not to a click.
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_game_reserve_success", bundle));
        // Idling the looper delivers the notice before the button text is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reserve_already), right.reserveButton.getText().toString());
    }

    @Test
    public void reservePanelOfThreeGamesMarksItsThirdGameReserved() throws Exception {
        HomeIndexFragment page = openFeed();
        // The same PanelReserve object backs the bound holder, so games appended here are seen
        // when position 3 is bound next. Before this the list holds two games, which puts the
        // appended game at index 2.
        PanelReserve panel = (PanelReserve) page.indexAdapter.getItem(3);
        panel.reserveGameList.addAll(Game.parse(new JSONArray("[{\"base\": {\"gameId\": 106, \"name\": \"Tide Keeper\"}, \"reserve\": {\"status\": 0}}]")));
        boundHolder(page, 3);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(106);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gameIds", ids);
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_game_reserve_success", bundle));
        ShadowLooper.idleMainLooper();
        // The status is checked on the model, not on a view: the notice must change the status of
        // the third game from 0 to 1.
        assertEquals(1, panel.reserveGameList.get(2).reserve.status);
    }

    @Test
    public void rankPanelShowsTheGamesOfTheChosenList() throws Exception {
        HomeIndexFragment page = openFeed();
        RecyclerView.ViewHolder holder = boundHolder(page, 4);
        IndexGameRankViewHolder rank = (IndexGameRankViewHolder) holder;
        // The first rank tab shows one game. Clicking the second tab rebinds the rows to that
        // list's two games.
        assertEquals(1, rank.gameRows.getChildCount());
        rank.rankTabs.getChildAt(1).performClick();
        assertEquals(2, rank.gameRows.getChildCount());
        assertEquals("Stone Keep", ((HorizontalGameItemView) rank.gameRows.getChildAt(0)).nameView.getText().toString());
    }

    @Test
    public void shortVideoPanelListsItsVideosAndTopics() throws Exception {
        HomeIndexFragment page = openFeed();
        RecyclerView.ViewHolder holder = boundHolder(page, 5);
        // The inner adapter holds the videos and topics of the panel, two entries in all.
        RecyclerView.Adapter videos = ((IndexYoyoViewHolder) holder).videoList.getAdapter();
        assertEquals(2, videos.getItemCount());
        // The second entry is a topic, not a video: it gets the topic cell.
        RecyclerView.ViewHolder topic = videos.createViewHolder(((IndexYoyoViewHolder) holder).videoList, videos.getItemViewType(1));
        videos.bindViewHolder(topic, 1);
        assertEquals("Speed runs", ((TextView) topic.itemView.findViewById(R.id.tv_theme_title)).getText().toString());
    }

    @Test
    public void gameAdPanelShowsTheAdvertisedGame() throws Exception {
        HomeIndexFragment page = openFeed();
        // The game ad comes on the feed's second page.
        loadNextPage(page, 7);
        // Position 6 is the first panel of the second page.
        RecyclerView.ViewHolder holder = boundHolder(page, 6);
        IndexGameAdViewHolder ad = (IndexGameAdViewHolder) holder;
        assertEquals("River Run", ((HorizontalGameItemView) ad.gameRows.getChildAt(0)).nameView.getText().toString());
    }

    @Test
    public void bannerPanelShowsTheFirstBannersTag() throws Exception {
        HomeIndexFragment page = openFeed();
        // The banner panel at position 0 shows the first banner's tag, with its container visible.
        RecyclerView.ViewHolder holder = boundHolder(page, 0);
        assertEquals("New season", ((TextView) holder.itemView.findViewById(R.id.tv_banner_tag)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rlyt_banner_tag).getVisibility());
    }

    /** On wifi, a banner panel rebound with fewer banners than the page shown before starts again at its first. */
    @Test
    public void bannerPanelReboundWithFewerBannersStartsAtItsFirst() throws Exception {
        HomeIndexFragment page = openFeed();
        BannerViewHolder holder = (BannerViewHolder) boundHolder(page, 0);
        ViewPager pager = holder.itemView.findViewById(R.id.index_banner_viewpager);
        // Moves the pager one page on without animation, so the holder is past its first banner
        // before it is rebound.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected wifi network, since the behaviour under test is the
        // one on wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The new panel has one banner with a colour and no tag. Its visible tag state therefore
        // shows which banner is current.
        PanelBanner fewer = new PanelBanner();
        IndexBanner banner = new IndexBanner();
        banner.imgColor = "#336699";
        fewer.imageList.add(banner);

        holder.bindData(fewer);
        // Calls bindData and then onAttached by hand, since this holder is not part of a laid-out
        // list.
        holder.onAttached();
        // The tag row is hidden because the one banner has no tag, which shows the pager is back
        // on that banner.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rlyt_banner_tag).getVisibility());
    }

    @Test
    public void bannerWithoutAColourGetsTheDarkMask() throws Exception {
        // A banner with no imgColor must get the fixed mask colour checked below as the solid
        // background of the mask view.
        BannerViewHolder holder = (BannerViewHolder) boundHolder(openFeed(), 0);
        PanelBanner plain = new PanelBanner();
        plain.imageList.add(new IndexBanner());

        holder.bindData(plain);
        assertEquals(0xE6000000, ((ColorDrawable) holder.itemView.findViewById(R.id.v_index_banner_mask).getBackground()).getColor());
    }

    @Test
    public void newGamePanelOpensItsArticle() throws Exception {
        HomeIndexFragment page = openFeed();
        loadNextPage(page, 8);
        // Position 7 is the new-games panel from the second page. Its first article row carries
        // the article id 901 and a relative url.
        NewGameRecommendViewHolder panel = (NewGameRecommendViewHolder) boundHolder(page, 7);
        TextView article = (TextView) panel.articleRows.getChildAt(0);
        assertEquals("Cloud Atlas opens its beta", article.getText().toString());
        article.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bundle args = opened.getBundleExtra(Environment.EXTRA_ARGS);
        // The article page gets the id and url as plain "id" and "url" entries of the EXTRA_ARGS
        // bundle.
        assertEquals(901, args.getInt("id"));
        assertEquals("/article/detail.html", args.getString("url"));
    }

    @Test
    public void recommendPanelCardOpensItsGame() throws Exception {
        HomeIndexFragment page = openFeed();
        RecyclerView cards = ((IndexRecommendViewHolder) boundHolder(page, 1)).gameList;
        assertEquals(2, cards.getAdapter().getItemCount());
        // View type 0 is passed directly, which relies on the card at position 1 using the same
        // type as the first card.
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 1);
        card.itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(102, opened.getBundleExtra(Environment.EXTRA_ARGS).getInt(GameDetailArgs.KEY_GAME_ID));
    }

    @Test
    public void reserveCardOpensItsGameAndShowsAReserve() throws Exception {
        HomeIndexFragment page = openFeed();
        loadNextPage(page, 9);
        // Position 8 is the last panel of the second page.
        RecyclerView cards = ((IndexReserveV2ViewHolder) boundHolder(page, 8)).gameList;
        IndexNewGameReserveItemViewHolder card = (IndexNewGameReserveItemViewHolder) cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 0);
        card.itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(106, opened.getBundleExtra(Environment.EXTRA_ARGS).getInt(GameDetailArgs.KEY_GAME_ID));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(106);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gameIds", ids);
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_game_reserve_success", bundle));
        ShadowLooper.idleMainLooper();
        // The card is not attached to the list, so it must be rebound after the notice to show the
        // reserved state.
        cards.getAdapter().bindViewHolder(card, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reserve_already), card.gameView.reserveButton.getText().toString());
    }
}
