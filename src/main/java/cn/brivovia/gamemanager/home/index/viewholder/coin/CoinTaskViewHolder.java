/*
 * Binds a coin-task row. The constructor looks up the two text views and the icon once. bindData
 * then fills them from a UserCoinCWInfo and attaches a CoinTaskClickListener that holds this
 * holder and that info.
 */
package cn.brivovia.gamemanager.home.index.viewholder.coin;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCoinCWInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;

/**
 * 首页-任务中心
 */
public final class CoinTaskViewHolder extends BaseViewHolder {

    private NGImageView iconView;
    private TextView rewardView;
    private TextView summaryView;

    public CoinTaskViewHolder(View itemView) {
        super(itemView);
        summaryView = (TextView) itemView.findViewById(R.id.coin_task_summary_tv);
        rewardView = (TextView) itemView.findViewById(R.id.coin_task_reward_tv);
        iconView = (NGImageView) itemView.findViewById(R.id.coin_task_bg);
    }

    @Override
    public final void bindData(Object data) {
        // A null or disabled info clears the views and click listener left by the previous bind.
        UserCoinCWInfo info = (UserCoinCWInfo) data;
        //基本信息
        if (info == null || !info.enabled) {
            summaryView.setText("");
            rewardView.setText("");
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift between
            // enabled and disabled items.
            iconView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            return;
        }
        summaryView.setText(info.name);
        rewardView.setText(info.summary);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageURL(info.icon);
        // setOnClickListener also makes the item clickable again, undoing setClickable(false) from
        // an earlier disabled bind.
        itemView.setOnClickListener(new CoinTaskClickListener(this, info));
    }
}
