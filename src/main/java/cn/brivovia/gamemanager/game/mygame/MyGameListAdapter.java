/*
 * Recycler adapter for the my-games list. It picks a view holder per item by the item's viewType
 * and passes the same source tag to every holder. A fly animation helper is created lazily and
 * shared with the holders that can start downloads.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.mygame.holder.MyGameCardHolder;
import cn.brivovia.gamemanager.game.mygame.holder.MyGameEmptyHolder;
import cn.brivovia.gamemanager.game.mygame.holder.MyGameFooterHolder;
import cn.brivovia.gamemanager.game.mygame.holder.MyGameHeaderHolder;
import cn.brivovia.gamemanager.home.main.home.view.FlyAnimationHelper;
import cn.brivovia.gamemanager.home.main.home.view.FlyAnimationLinearLayout;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.generic.download.ColumnTitleHolder;
import cn.brivovia.library.uilib.generic.download.ExpandRecommendHolder;
import cn.brivovia.library.uilib.generic.download.RecommendBaseHolder;
import cn.brivovia.library.uilib.generic.download.RecommendGameRowHolder;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import java.util.List;

public final class MyGameListAdapter extends LoadMoreAdapter<RecommendItem> {

    /**
     * Chooses between the card holder and the standard holder for game items (viewType 5).
     */
    private boolean useAltLayout;
    private String fromTag;
    private int selectedPosition = -1;

    public MyGameListAdapter(Context context, List<RecommendItem> items, String fromTag, boolean useAltLayout) {
        super(context, items);
        this.fromTag = fromTag;
        this.useAltLayout = useAltLayout;
    }

    /**
     * Stays null until playFlyAnimation first runs, so holders created earlier keep a null helper.
     */
    private FlyAnimationHelper animHelper;

    @Override
    public final int getItemType(int position) {
        // Positions outside the data list, or a null list, map to type 0. That type has no case in
        // onCreateItemViewHolder, so no holder is built for it.
        return (dataList != null && position < dataList.size()) ? dataList.get(position).viewType : 0;
    }

    @Override
    public final BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Types 1 to 3 are shared recommendation rows; types 5 to 8 are this list's game card,
        // header, empty and footer rows.
        RecommendBaseHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new ColumnTitleHolder(parent, this, fromTag);
                break;
            case 2:
                holder = new ExpandRecommendHolder(parent, fromTag);
                // The expand, recommend row and game item holders get the helper as it stands now;
                // a later playFlyAnimation call does not update holders that already exist.
                holder.setFlyAnimationHelper(animHelper);
                break;
            case 3:
                holder = new RecommendGameRowHolder(parent, fromTag);
                holder.setFlyAnimationHelper(animHelper);
                break;
            // With useAltLayout true a game item becomes a MyGameCardHolder, otherwise a
            // MyGameViewHolder.
            case 5:
                if (useAltLayout) {
                    holder = new MyGameCardHolder(parent, fromTag);
                } else {
                    holder = new MyGameViewHolder(parent, fromTag);
                }
                holder.setFlyAnimationHelper(animHelper);
                break;
            case 6:
                holder = new MyGameHeaderHolder(parent, fromTag);
                break;
            case 7:
                holder = new MyGameEmptyHolder(parent, fromTag);
                break;
            case 8:
                holder = new MyGameFooterHolder(parent, fromTag);
                break;
            // Type 4 and any unlisted type leave the holder null, which is what this method then
            // returns.
            default:
                break;
        }
        return holder;
    }


    @Override
    public final void onBindItemViewHolder(BaseViewHolder holder, int position) {
        // The base adapter binds first. The item at the position is then cast to RecommendItem,
        // and game items are further cast to MyGameItem.
        super.onBindItemViewHolder(holder, position);
        RecommendItem item = (RecommendItem) getItem(position);
        int itemType = item.viewType;
        switch (itemType) {
            case 5:
                ((MyGameItem) item).getGameId();
                break;
            default:
        }
    }

    /**
     * Creates the helper on first use and reuses it afterwards. The animation plays inside root
     * and targets the given view, for example the toolbar download button.
     */
    public void playFlyAnimation(FlyAnimationLinearLayout root, View target) {
        if (animHelper == null) {
            animHelper = new FlyAnimationHelper();
        }
        animHelper.play(root, target);
    }
}
