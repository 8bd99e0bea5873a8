/*
 * Builds the detail tab's view and fills it through two requests that share this fragment as
 * callback. onCreateView shows the game's description and review, then sends GameDetailTabRequest
 * with a GameDetail holding only the game. onRequestFinished turns that reply's rows into section
 * views, then sends the recommend request, whose columns are appended below the rows as blocks.
 * Both replies arrive at onRequestFinished and are told apart by the "detail_datas" key.
 * createRowView builds each row's view, using describe for the plain text sections.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.GameDetail;
import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.gamemanager.game.gamedetail.fragment.PlayerImageListFragment;
import cn.brivovia.gamemanager.game.gamedetail.model.GameCommentInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.GameDetailData;
import cn.brivovia.gamemanager.game.gamedetail.model.GameDetailInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.GameEvaluationSummary;
import cn.brivovia.gamemanager.game.gamedetail.model.GameEvent;
import cn.brivovia.gamemanager.game.gamedetail.model.GameEventInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayTitleInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.GameRelatedInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.PlayerMustReadInfo;
import cn.brivovia.gamemanager.game.gamedetail.request.GameDetailTabRequest;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.gamemanager.home.main.home.view.config.ItemViewConfig;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.base.pojo.PlayListGameListItem;
import cn.brivovia.modules.comment.pojo.CommentEntry;

import java.util.ArrayList;

/**
 * The detail tab: the game's introduction (description, review and the entry to its pictures,
 * folding under its title), the sections of the combined detail reply ({@link GameDetailData}:
 * events, comments, review summary, play guides, version) and the game's recommend blocks.
 */
public class NativeGameDetail extends BaseFragmentWrapper implements RequestManager.ResultCallback {
    static final String RECOMMEND_SCENE = "9app_gamezone_agg";

    Game game;
    LinearLayout sections;
    /**
     * Holds the description and review set in onCreateView; the pictures entry is appended to it.
     */
    View introView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_detail_native_detail, container, false);
        sections = (LinearLayout) rootView.findViewById(R.id.game_detail_sections);
        introView = rootView.findViewById(R.id.game_detail_intro);
        game = getBundleArguments().getParcelable("game");
        // Without a game nothing is requested, so the later callbacks, which read the game's id,
        // never run with a null game.
        if (game != null) {
            ((TextView) rootView.findViewById(R.id.game_detail_description)).setText(game.detail == null ? "" : game.detail.description);
            ((TextView) rootView.findViewById(R.id.game_detail_review)).setText(game.evaluation == null ? "" : game.evaluation.instruction);
            // The tab request needs a detail whose game is set; the rest of the detail stays
            // empty.
            GameDetail detail = new GameDetail();
            detail.game = game;
            new GameDetailTabRequest(detail).request(this);
        }
        return rootView;
    }

    @Override
    public void onRequestFinished(Request request, Bundle data) {
        // A reply that arrives after the fragment left its activity is dropped before any views
        // are built.
        if (getActivity() == null) {
            return;
        }
        // Only the tab reply carries "detail_datas"; any other reply is taken as the recommend one
        // and read from "result".
        if (data.containsKey("detail_datas")) {
            ArrayList<GameDetailData> rows = data.getParcelableArrayList("detail_datas");
            // Clearing first keeps a repeated tab reply from duplicating sections. Recommend
            // blocks are requested only afterwards, so they land below the rows.
            sections.removeAllViews();
            for (GameDetailData row : rows) {
                sections.addView(createRowView(row));
            }
            RecommendContext context = new RecommendContext();
            context.currentPage = "zq_detail";
            context.game = String.valueOf(game.getGameId());
            new RecommendColumnRequest(new RecommendPage(1, "", 10, 4), RECOMMEND_SCENE, context).request(this);
        } else {
            // A null "result" list adds nothing; see showRecommendBlocks.
            showRecommendBlocks(data.<RecommendColumn>getParcelableArrayList("result"));
        }
    }

    /** A failed reply leaves the introduction as it is. */
    @Override
    public void onRequestError(Request request, Bundle data, int errorCode, int errorType, String message) {
    }

    void showRecommendBlocks(ArrayList<RecommendColumn> columns) {
        // No columns means no blocks and no change to the sections.
        if (columns == null) {
            return;
        }
        for (RecommendColumn column : columns) {
            // One block per column; each is told its column and the game id and is added after
            // whatever the sections already hold.
            RecommendBlockView block = new RecommendBlockView(getContext(), new ItemViewConfig("zq_tj"));
            block.column = column;
            block.gameId = String.valueOf(game.getGameId());
            block.titleView.setText(column.getTitle());
            block.setGames(column.getGameList());
            sections.addView(block);
        }
    }

    /** One section of the reply: 1 the introduction, 24 the play guides' title, 25/26 dividers, others a title and text. */
    View createRowView(GameDetailData row) {
        // Each case returns a fresh view, which is added to sections in reply order.
        switch (row.itemType) {
            case 1: {
                ExpandableLayout layout = new ExpandableLayout(getContext());
                TextView title = createText(row.title, R.style.GameDetailSectionTitle);
                layout.headerLayout.addView(title);
                // The pictures entry, when createEntry returns one, is appended inside introView,
                // which must therefore be a ViewGroup.
                layout.contentLayout.addView(introView);
                // fid comes from the fragment's arguments, like the game.
                View pictures = PlayerImageListFragment.createEntry(getContext(), (GameDetailInfo) row.data, game.getGameId(), getBundleArguments().getInt("fid"));
                if (pictures != null) {
                    ((ViewGroup) introView).addView(pictures);
                }
                // Clicking the title folds or unfolds the content through
                // ExpandToggleClickListener.
                title.setOnClickListener(new ExpandToggleClickListener(layout));
                return layout;
            }
            case 24: {
                PlayTitleView view = new PlayTitleView(getContext());
                // Shows the play guides' total for this game.
                view.setPlayTitle(((GamePlayTitleInfo) row.data).total, game, "zq_xq");
                return view;
            }
            case 25:
            case 26: {
                View divider = new View(getContext());
                divider.setBackgroundResource(R.color.game_detail_divider);
                // Type 25 gives an 8-pixel band and type 26 a 1-pixel line; LayoutParams heights
                // are in pixels, not dp.
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row.itemType == 25 ? 8 : 1));
                return divider;
            }
            default: {
                LinearLayout section = new LinearLayout(getContext());
                section.setOrientation(LinearLayout.VERTICAL);
                // A section without a title shows only its text.
                if (!TextUtils.isEmpty(row.title)) {
                    section.addView(createText(row.title, R.style.GameDetailSectionTitle));
                }
                // Rows whose data describe does not know still get an empty text view.
                section.addView(createText(describe(row), R.style.GameDetailSectionText));
                return section;
            }
        }
    }

    private TextView createText(CharSequence text, int style) {
        TextView view = new TextView(getContext());
        view.setTextAppearance(getContext(), style);
        view.setText(text);
        return view;
    }

    /** The text a section shows for its data. */
    String describe(GameDetailData row) {
        // Each data type adds its own lines, and trim then drops the last newline, so two events
        // give "time1  title1\ntime2  title2" with no trailing break.
        StringBuilder text = new StringBuilder();
        if (row.data instanceof GameEventInfo) {
            for (GameEvent event : ((GameEventInfo) row.data).gameEventList) {
                text.append(event.time).append("  ").append(event.title).append('\n');
            }
        } else if (row.data instanceof GameCommentInfo) {
            GameCommentInfo comments = (GameCommentInfo) row.data;
            // Comments start with the count line, then one line per comment's content.
            text.append(getString(R.string.game_detail_comment_count, comments.commentCount)).append('\n');
            for (CommentEntry comment : comments.commentList) {
                text.append(comment.content).append('\n');
            }
        } else if (row.data instanceof GameEvaluationSummary) {
            GameEvaluationSummary summary = (GameEvaluationSummary) row.data;
            // The review summary, play list, readme and related info each give one formatted line.
            text.append(getString(R.string.game_detail_evaluation_summary, summary.title, summary.testScore));
        } else if (row.data instanceof PlayListGameListItem) {
            text.append(((PlayListGameListItem) row.data).name);
        } else if (row.data instanceof PlayerMustReadInfo) {
            text.append(((PlayerMustReadInfo) row.data).description);
        } else if (row.data instanceof GameRelatedInfo) {
            GameRelatedInfo related = (GameRelatedInfo) row.data;
            text.append(getString(R.string.game_detail_related_info, related.version, related.updateTime, related.supportInfo));
        }
        // Unknown data types yield an empty string.
        return text.toString().trim();
    }
}
