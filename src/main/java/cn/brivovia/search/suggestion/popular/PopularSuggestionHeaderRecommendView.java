/*
 * Horizontal row that shows up to four recommended games as icon-and-name cells and records a show
 * stat for each cell it binds. Cells are created lazily and reused across bindData calls. A click
 * on a cell goes to RecommendItemClickListener, which opens the game's detail page.
 */
package cn.brivovia.search.suggestion.popular;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.RTRoundImageView;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class PopularSuggestionHeaderRecommendView extends LinearLayout {

    /**
     * Cells created so far, in child order; later binds reuse them rather than recreating them.
     */
    List<RecommendItemView> itemViews = new ArrayList<>();
    /**
     * Shared weight-1 params with zero width, so each cell takes an equal share of the row.
     */
    LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Copy of the last accepted list; the holder reads its size to decide whether the section has
     * content.
     */
    List<DownLoadItemDataWrapper> items = new ArrayList<>();
    String recId;

    public PopularSuggestionHeaderRecommendView(Context context) {
        super(context);
        init();
    }

    public PopularSuggestionHeaderRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    /**
     * A null list or one shorter than four is ignored entirely, which leaves the previous cells,
     * items and stats untouched; only the first four entries are shown.
     */
    public final void bindData(List<DownLoadItemDataWrapper> dataList, String recId) {
        // 每行显示4个，因此小于4则直接返回不显示
        if (dataList == null || dataList.size() < 4) {
            return;
        }
        items.clear();
        items.addAll(dataList);
        this.recId = recId;
        // 每行显示4个，因此最多不能超过4个
        int nSize = items.size();
        nSize = nSize > 4 ? 4 : nSize;
        int nOldSize = itemViews.size();
        // Trace: on the first bind there are no cells, so nOldSize is 0, maxCount is 4,
        // nUpddateCount is 0, and four cells are created; a later bind finds four cells and
        // updates all four in place.
        int maxCount = nSize > nOldSize ? nSize : nOldSize;
        int nUpddateCount = nSize < nOldSize ? nSize : nOldSize;
        boolean bAddItem = nSize > nOldSize;
        for (int i = 0; i < maxCount; ++i) {
            RecommendItemView itemview;
            if (i < nUpddateCount) {
                itemview = itemViews.get(i);
                itemview.setVisibility(View.VISIBLE);
            } else if (bAddItem) {
                itemview = new RecommendItemView(getContext());
                itemview.setLayoutParams(itemLayoutParams);
                addView(itemview);
                itemViews.add(itemview);
            } else {
                // Cells beyond the new count are hidden rather than removed, so they can be
                // reused.
                itemViews.get(i).setVisibility(View.GONE);
                continue;
            }
            final DownLoadItemDataWrapper wrapper = dataList.get(i);
            itemview.data = wrapper;
            itemview.icon.loadImage(wrapper.getAppIconUrl(), R.drawable.default_img_130);
            itemview.name.setText(wrapper.getGameName());
            // An entry counts as an ad when its op block is present with recommend set; ads and
            // organic entries report different show and click stats.
            final boolean isAd = wrapper.getGame().op != null && wrapper.getGame().op.recommend;
            // Missing recommend data gives an empty rec id rather than null, so the stat call and
            // the click listener always receive a string.
            final String recIdNew = wrapper.getGame().recommend != null ? wrapper.getGame().recommend.recId : "";
            itemview.setOnClickListener(new RecommendItemClickListener(itemview, isAd, wrapper, recIdNew));
            if (isAd) {
                // Ad ids are converted to strings, and are empty when the adm block is absent.
                String admId = wrapper.getGame().adm == null ? "" : "" + wrapper.getGame().adm.admId;
                String adpId = wrapper.getGame().adm == null ? "" : "" + wrapper.getGame().adm.adpId;
                StatTracker.getInstance().addStat("ad_show", "ss_rmyx", itemview.data.getGameIdStr(), "", admId, adpId);
            } else {
                StatTracker.getInstance().addStat("recsys_show", recIdNew);
            }
        }
    }

    /**
     * Fixed cell built in code: a rounded square icon above a single-line, centered game name.
     */
    static final class RecommendItemView extends LinearLayout {

        private LinearLayout.LayoutParams iconParams;
        private LinearLayout.LayoutParams nameParams;
        TextView name;
        RTRoundImageView icon;
        DownLoadItemDataWrapper data;

        public RecommendItemView(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER);

            // Width and height read the same dimension, so the icon is square.
            int iconWidth = (int) getResources().getDimension(R.dimen.search_icon_width_height_small);
            int iconHeight = (int) getResources().getDimension(R.dimen.search_icon_width_height_small);
            iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            iconParams.setMargins(0, 0, 0, 0);

            icon = new RTRoundImageView(getContext(), null);
            icon.cornerRadius = SizeFormatter.dpToPx(getContext(), 4f);
            icon.borderWidth = 0;
            icon.setLayoutParams(iconParams);


            nameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameParams.setMargins(0, SizeFormatter.dipToPixel(getContext(), 5f), 0, 0);
            name = new TextView(getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            name.setTextColor(getResources().getColor(R.color.color_333333));
            name.setLayoutParams(nameParams);
            name.setGravity(Gravity.CENTER);
            name.setMaxLines(1);
            // Long game names are cut to one line and end with an ellipsis.
            name.setEllipsize(TextUtils.TruncateAt.END);

            this.addView(icon);
            this.addView(name);
        }
    }
}
