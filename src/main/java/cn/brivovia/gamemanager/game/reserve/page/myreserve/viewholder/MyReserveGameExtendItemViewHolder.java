/*
 * Binds one extra content block of a reserved game: a tag image, tag text, an optional count
 * badge, a title and an optional preview image. bindItem fills the views, wires this holder as
 * their click listener and records an exposure stat. onClick reads the bound item at click time
 * and either opens a page or follows a redirect URL, then records a click stat. getStatName
 * supplies the stat names for both paths.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGameExtend;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;

public class MyReserveGameExtendItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private NGImageView coverImage;
    private TextView tagText;
    private TextView totalText;
    private TextView titleText;
    private NGImageView previewImage;
    private View headerLayout;

    public MyReserveGameExtendItemViewHolder(View itemView) {
        super(itemView);
        coverImage = (NGImageView) findViewById(R.id.iv_icon);
        tagText = (TextView) findViewById(R.id.tv_tag);
        totalText = (TextView) findViewById(R.id.tv_num);
        titleText = (TextView) findViewById(R.id.tv_title);
        previewImage = (NGImageView) findViewById(R.id.iv_preview);
        headerLayout = findViewById(R.id.ll_header);
    }

    @Override
    public final void bindItem(Object o) {
        // The cast happens before the null check. A null item passes through the cast and is
        // caught by the check below.
        MyReserveGame item = (MyReserveGame) o;
        super.bindItem(item);

        //空壳数据
        if (item == null || item.reserveGameExtend == null) {
            return;
        }

        MyReserveGameExtend info = item.reserveGameExtend;

        coverImage.setImageURL(info.contentTagImgUrl);

        tagText.setText(info.contentTag);

        //标签不超过两个字且有新内容时显示数量

        boolean isTagShort = info.contentTag.length() <= 2;

        if (isTagShort && info.total > 0) {
            totalText.setVisibility(View.VISIBLE);
            totalText.setText(info.total > 99 ? "99+" : String.valueOf(info.total));
        } else {
            totalText.setVisibility(View.GONE);
        }

        titleText.setText(info.title);

        // Types 1 and 2 get a one-line title, and every other type gets two lines.
        if (info.contentType == 1 || info.contentType == 2) {
            titleText.setMaxLines(1);
        } else {
            titleText.setMaxLines(2);
        }

        // TextUtils.isEmpty treats null and "" alike, and either one hides the preview.
        if (TextUtils.isEmpty(info.previewImgUrl)) {
            previewImage.setVisibility(View.GONE);
        } else {
            previewImage.setVisibility(View.VISIBLE);
            previewImage.setImageURL(info.previewImgUrl);
        }

        // All three views share this holder as listener, and onClick tells them apart by view id.
        headerLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);
        previewImage.setOnClickListener(this);

        int gameId = 0;
        if (item.reserveGame != null) {
            gameId = item.reserveGame.gameId;
        }
        // The exposure stat uses the list-variant name. gameId stays 0 when the item has no
        // reserve entry.
        StatTracker.getInstance().addStat("block_show", getStatName(info.contentType, false), String.valueOf(gameId), "yy");
    }

    @Override
    public void onClick(View v) {

        // data is the item stored by super.bindItem, so a click always acts on the latest bind.
        if (data == null || ((MyReserveGame) data).reserveGameExtend == null) {
            return;
        }

        MyReserveGameExtend extend = ((MyReserveGame) data).reserveGameExtend;

        int gameId = 0;
        if (((MyReserveGame) data).reserveGame != null) {
            gameId = ((MyReserveGame) data).reserveGame.gameId;
        }

        String statName = "";

        switch (v.getId()) {
            case R.id.ll_header:

                statName = getStatName(extend.contentType, false);

                // Type 3 opens the native game detail page with the "bool" flag set to true. Other
                // types follow listRedirectUrl when it is present. In both cases the header stat
                // is recorded, even when nothing is opened.
                if (extend.contentType == 3) {
                    Bundle bundle = GameDetailArgs.createBundle(gameId,
                            "zq_forum", "", "",
                            "", "", "");
                    bundle.putBoolean("bool", true);
                    EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
                } else if (!TextUtils.isEmpty(extend.listRedirectUrl)) {
                    PageRouter.navigate(extend.listRedirectUrl);
                }
                break;

            case R.id.tv_title:
            case R.id.iv_preview:

                statName = getStatName(extend.contentType, true);

                // Without a detail URL the method returns early, so no click stat is recorded. For
                // types 3 and 6, "&from=grzy_wdyx_list" is appended to the URL.
                if (!TextUtils.isEmpty(extend.detailRedirectUrl)) {
                    String url = extend.detailRedirectUrl;
                    if (extend.contentType == 3 || extend.contentType == 6) {
                        url = url + "&from=grzy_wdyx_list";
                    }
                    PageRouter.navigate(url);
                } else {
                    return;
                }
                break;

            // Clicks on any other view record nothing.
            default:
                return;
        }
        StatTracker.getInstance().addStat("btn_mygame", statName, String.valueOf(gameId), "yy");
    }

    /**
     * Maps a content type to a stat name. Types 3 and 6 return a different name when isDetail is
     * true, types 1, 2, 4 and 5 return the same name either way, and any other type returns "".
     */
    private static String getStatName(int type, boolean isDetail) {
        String statName = "";
        switch (type) {
            case 1://礼包
                statName = "grzy_wdyx_lb_list";
                break;

            case 2://活动
                statName = "grzy_wdyx_hd_list";
                break;

            case 3:
                statName = "grzy_wdyx_gfdt_list";
                if (isDetail) {
                    statName = "grzy_wdyx_gftz_list";
                }
                break;

            case 4://评论
                statName = "grzy_wdyx_pl_list";
                break;

            case 5:
                statName = "grzy_wdyx_htpz_list";
                break;
            case 6:
                statName = "grzy_wdyx_lt_list";
                if (isDetail) {
                    statName = "grzy_wdyx_lttz_list";
                }
                break;

        }
        return statName;
    }
}
