/*
 * Binds the "more" row for a reserved game's extra content. The row shows the tag with its count,
 * and the whole row opens the list through MyReserveGameExtendMoreClickListener. Each bind also
 * records an exposure stat.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGameExtend;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;

public class MyReserveGameExtendMoreViewHolder extends BaseViewHolder {

    private TextView titleText;

    public MyReserveGameExtendMoreViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public final void bindItem(Object o) {
        MyReserveGame item = (MyReserveGame) o;
        super.bindItem(item);

        //空壳数据
        if (item == null || item.reserveGameExtend == null) {
            return;
        }

        MyReserveGameExtend info = item.reserveGameExtend;

        // Example: contentTag "X" with total 12 is shown as "X(12)".
        titleText.setText(info.contentTag + "(" + info.total + ")");

        // A new listener on every bind replaces the old one, so a recycled row acts on its current
        // item.
        itemView.setOnClickListener(new MyReserveGameExtendMoreClickListener(this, item));

        int gameId = 0;
        if (item.reserveGame != null) {
            gameId = item.reserveGame.gameId;
        }
        // Uses the same fixed stat name as the click listener, whatever the contentType.
        StatTracker.getInstance().addStat("block_show", "grzy_wdyx_pl_list", String.valueOf(gameId), "yy");
    }


}
