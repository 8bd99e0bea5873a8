/*
 * Renders a recommendation column's title row and writes freshly loaded games into the entries
 * that follow it in the shared adapter list. Binding stores the group, then sets the divider,
 * icon, title and right-hand action from the group's style. applyLoadedItems finds this group in
 * the adapter data by identity, collects the entries below it by layout type, fills them with the
 * new wrappers and refreshes them together with the title. Taps on the right text reach
 * ColumnMoreClickListener, which reads the bound group.
 */
package cn.brivovia.library.uilib.generic.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumnStyle;
import cn.brivovia.gamemanager.game.base.pojo.RecommendReasonText;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.adapter.span.SpanBuilder;
import cn.brivovia.library.uilib.generic.model.GameItem;
import cn.brivovia.library.uilib.generic.model.GameRowItem;
import cn.brivovia.library.uilib.generic.model.RecommendGroup;
import cn.brivovia.library.uilib.generic.model.RecommendItem;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.util.StringUtil;
import cn.elravo.svg.SvgFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置结构
 * <p>
 * 1. 是可以拉取更多数据的
 * 2. 是可以拉取替换数据的
 */
public final class ColumnTitleHolder extends RecommendBaseHolder<RecommendGroup> {

    private TextView titleText;
    protected TextView rightText;
    private NGImageView gameIcon;
    private View divider;
    /**
     * Owning adapter; applyLoadedItems reads its data list and refreshes a range of it.
     */
    LoadMoreAdapter adapter;

    public ColumnTitleHolder(ViewGroup parent, LoadMoreAdapter adapter, String sceneId) {
        super(parent, R.layout.recommend_column_title_view, sceneId);
        this.adapter = adapter;
        divider = findView(R.id.divider);
        gameIcon = (NGImageView) findView(R.id.game_icon);
        titleText = (TextView) findView(R.id.tvTitle);
        rightText = (TextView) findView(R.id.ivRight);

        rightText.setOnClickListener(new ColumnMoreClickListener(this));
    }

    private void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindData(RecommendGroup columnItem) {
        bindColumn(columnItem);
    }

    private void bindColumn(RecommendGroup item) {
        super.bindData(item);

        // Only the title at layout position 0 hides the divider; every later one shows it.
        if (getLayoutPosition() == 0) {
            setDividerVisible(false);
        } else {
            setDividerVisible(true);
        }
        // The icon is a 30 dp square with 3 dp corners, converted to pixels.
        int iconSize = SizeFormatter.dpToPx(itemView.getContext(), 30.0F);
        int iconCorner = SizeFormatter.dpToPx(itemView.getContext(), 3.0F);

        RecommendColumnStyle style = item.style;
        // Only the first icon URL is used; a column without icons shows none.
        String icon = item.style == null || item.style.getIconUrlList() == null || item.style.getIconUrlList().isEmpty() ? null : item.style.getIconUrlList().get(0);
        if (StringUtil.isEmpty(icon)) {
            gameIcon.setVisibility(View.GONE);
        } else {
            gameIcon.setVisibility(View.VISIBLE);
            gameIcon.showImage(icon, DisplayOptionsFactory.getIconOptions(iconSize, iconSize, iconCorner));
        }

        // Made visible first because the last branch below may have hidden it for a group this
        // reused holder showed earlier.
        titleText.setVisibility(View.VISIBLE);
        // Reason texts win over the plain title. Each non-empty raw text is appended with a
        // trailing space, so pieces "New" and "Hot" give "New Hot ". A second pass hands each
        // highlighted non-empty piece to the span builder with the accent colour.
        if (style != null && style.getReasonTextList() != null && style.getReasonTextList().size() > 0) {
            List<RecommendReasonText> reasonTextList = style.getReasonTextList();

            StringBuilder ss = new StringBuilder();
            for (RecommendReasonText reasonText : reasonTextList) {
                if (!StringUtil.isEmpty(reasonText.getRawText())) {
                    ss.append(reasonText.getRawText()).append(" ");
                }
            }

            SpanBuilder sb = new SpanBuilder(itemView.getContext(), ss.toString());
            for (RecommendReasonText reasonText : reasonTextList) {
                if (!StringUtil.isEmpty(reasonText.getRawText())) {
                    if (reasonText.isHighlight()) {
                        sb.color(R.color.color_f67B29).highlight(reasonText.getRawText());
                    }
                }
            }
            titleText.setText(sb.spannable);

        } else if (!StringUtil.isEmpty(item.title)) {
            titleText.setText(item.title);
        } else {
            // INVISIBLE rather than GONE, so the empty title still keeps its space in the row.
            titleText.setVisibility(View.INVISIBLE);
        }

        // Corner style 0 hides the right text. Style 1 shows the change label only while the group
        // has more. Style 2 always shows the more label. Other values and a null style leave the
        // view as an earlier bind left it.
        if (style != null) {
            switch (style.getRightCornerStyle()) {
                case 0:
                    rightText.setVisibility(View.GONE);
                    break;
                case 1:
                    rightText.setVisibility(data.hasMore ? View.VISIBLE : View.GONE);
                    rightText.setText(itemView.getContext().getString(R.string.gzone_title_change));
                    rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(cn.brivovia.gamemanager.yz.R.raw.ng_list_title_change_icon), null);
                    break;
                case 2:
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText(itemView.getContext().getString(R.string.more));
                    rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(cn.brivovia.gamemanager.yz.R.raw.ng_list_title_more_icon_color), null);
                    break;
                default:
                    break;
            }
        }
    }

    public ColumnLoadCallback listener2;

    /**
     * 把拉取到的游戏按栏目的展示方式分配给栏目标题之后的子项并刷新
     */
    void applyLoadedItems(List<DownLoadItemDataWrapper> games, RecommendGroup group) {
        List<RecommendItem> items = adapter.getDataList();
        int position = -1;
        int count = group.rowCount;
        // Finds this group's title entry by identity among view type 1 entries; if the group is no
        // longer listed, nothing changes.
        for (int t = 0; t < items.size(); t++) {
            RecommendItem item = items.get(t);
            if (item.viewType == 1 && item == group) {
                position = t;
                break;
            }
        }
        if (position >= 0) {
            int mode = group.layoutType;
            // Single layout fills view type 2 entries with one game each, and row layout fills
            // view type 3 entries with three games each. Any other layout type leaves the list
            // unchanged.
            if (mode == RecommendGroup.TYPE_SINGLE) {
                List<GameItem> gameItems = new ArrayList<>();
                // Only the rowCount entries right after the title are taken, capped at the
                // list end.
                for (int t = position + 1; t < position + 1 + count && t < items.size(); t++) {
                    if (items.get(t).viewType == 2) {
                        gameItems.add((GameItem) items.get(t));
                    }
                }
                applyItemDownloads(position, gameItems, games);
            } else if (mode == RecommendGroup.TYPE_ROWS) {
                applyRowDownloads(position, collectSubItems(position, count, items), games);
            }
        }
    }

    /**
     * Gathers the view type 3 entries among the total entries after position, skipping indices
     * past the list end; for position 4 and total 3 it checks indices 5, 6 and 7.
     */
    private static List<GameRowItem> collectSubItems(int position, int total, List<RecommendItem> source) {
        List<GameRowItem> items = new ArrayList<>();
        for (int i = position + 1; i < position + 1 + total; i++) {
            if (i < source.size() && source.get(i).viewType == 3) {
                items.add((GameRowItem) source.get(i));
            }
        }
        return items;
    }

    /**
     * Gives the t-th loaded game to the t-th game entry, so games needs at least as many wrappers
     * as there are entries. The refreshed count adds one so the title at position rebinds too.
     */
    private void applyItemDownloads(int position, List<GameItem> rowItems, List<DownLoadItemDataWrapper> games) {
        int t;
        for (t = 0; t < rowItems.size(); t++) {
            rowItems.get(t).downloadItem = games.get(t);
        }

        adapter.refreshRange(position, rowItems.size() + 1);
    }

    /**
     * Row t receives the sublist view of games t*3 to t*3+2, so row 0 gets indices 0 to 2 and row
     * 1 gets 3 to 5; games needs three wrappers per row.
     */
    final void applyRowDownloads(int position, List<GameRowItem> rowItems, List<DownLoadItemDataWrapper> games) {
        int t;
        for (t = 0; t < rowItems.size(); t++) {
            int start = t * 3;
            rowItems.get(t).setGames(games.subList(start, start + 3));
        }

        adapter.refreshRange(position, rowItems.size() + 1);
    }

    public interface ColumnLoadCallback {
        void onDownloadResult(List<DownLoadItemDataWrapper> downloadItems, RecommendGroup group);
    }

}
