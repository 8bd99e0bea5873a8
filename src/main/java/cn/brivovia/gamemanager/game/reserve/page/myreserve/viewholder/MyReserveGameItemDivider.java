/*
 * View holder for divider rows. It adds nothing to the base holder, so binding is left entirely to
 * BaseViewHolder.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;

public class MyReserveGameItemDivider extends BaseViewHolder<MyReserveGame> {

    public MyReserveGameItemDivider(View itemView) {
        super(itemView);
    }
}
