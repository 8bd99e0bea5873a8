/*
 * Shows the home page's grid of navigation entries and keeps a badge with the count of new gifts.
 * The constructor decides from the login info whether the gift entry exists. initPanel loads names
 * and icons and installs the adapter. requestData or refresh then fill the count, either from the
 * stored preference or from a MESSAGE_GET_GIFT_INCR_COUNT reply handled in onMessage. Item clicks
 * open the matching target, clear the count when the gift entry is opened, and report a statistic
 * keyed per entry.
 */
package cn.brivovia.gamemanager.yz.biz.main;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.panel.DataPanel;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;

import org.json.JSONObject;

public class NavigationPanel extends BasePanel implements AdapterView.OnItemClickListener, DataPanel {

    int[] iconIds;

    private NavigationAdapter adapter;

    /**
     * Latest known number of new gifts. Only setGiftCount writes it, and never with a negative
     * value.
     */
    private int giftCount = 0;

    /**
     * True when the login info is anything but the empty string. When false, entry 5 becomes the
     * special-topics entry and the gift count is never fetched.
     */
    private boolean giftEnabled = true;
    private GridView navGrid;

    public NavigationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.navigation_bar, this);

        giftEnabled = !"".equals(ActionUtils.getLoginInfo(appContext));

        navGrid = (GridView) findViewById(R.id.nav_grid);
        navGrid.setOnItemClickListener(this);

    }

    @Override
    public void initPanel() {
        setupItems();
    }

    @Override
    public void refresh() {
        refreshGiftCount();
    }

    // 刷新礼包新增gift数量
    private void refreshGiftCount() {
        // If the preference holds a count, setupItems must already have run, because adapter is
        // created there.
        if (giftEnabled) {
            String incrCountStr = BrivoViaClientApplication.getPref("UCGC.gift.newCount", "-1");
            // The default "-1" means no count has been saved yet. The count is then requested, the
            // state set to 1, and onMessage sets the final state.
            if ("-1".equals(incrCountStr)) {
                Message msg = MessageCenter.getInstance().createMessage(this, MessageIds.MESSAGE_GET_GIFT_INCR_COUNT);
                MessageCenter.getInstance().sendMessage(msg);
                setState(1, true);
                return;
            } else {
                try {
                    // A stored value that is not a number leaves the current count unchanged.
                    setGiftCount(Integer.parseInt(incrCountStr));
                } catch (NumberFormatException nfe) {
                }
                adapter.notifyDataSetChanged();
            }
        }
        setState(2, true);
    }

    String[] names;

    private void setupItems() {
        Resources resource = getResources();

        names = resource.getStringArray(R.array.nav_names);

        // Icon array entries with no resource become -1.
        TypedArray types = resource.obtainTypedArray(R.array.nav_icons);
        int len = types.length();
        iconIds = new int[len];

        for (int i = 0; i < len; i++) {
            iconIds[i] = types.getResourceId(i, -1);
        }

        // Slot 5 is overwritten, so both arrays need at least six entries.
        if (!giftEnabled) {
            iconIds[5] = R.drawable.entrance_special_selector;
            names[5] = resource.getString(R.string.mygame_menu_special);
        }

        types.recycle();

        adapter = new NavigationAdapter(this);
        navGrid.setAdapter(adapter);

    }

    private void updateBadge(TextView badge, int position) {
        switch (position) {
        case 5:
            // 设置礼包数量
            if (giftEnabled) {
                // Zero hides the badge but keeps its space. Counts above 99 read as "99+", so 150
                // shows "99+" and 7 shows "7".
                badge.setVisibility(giftCount > 0 ? View.VISIBLE : View.INVISIBLE);
                if (View.VISIBLE == badge.getVisibility()) {
                    badge.setText(giftCount > 99 ? "99+" : String.valueOf(giftCount));
                }
            }
            break;
        default:
            // Every entry other than 5 never shows a badge.
            badge.setVisibility(View.INVISIBLE);
            break;
        }

    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String statKey = null;
        String url = null, category = null;
        int tab = -1;
        // Each entry sets either a tab or a url. A position outside 0 to 7 leaves category, url
        // and statKey null and tab at -1, and these are still passed on below.
        switch (position) {
        case 0: // 分类
            category = "category";
            tab = 0;

            statKey = "fl";
            break;
        case 1: // 新游
            category = "common";
            url = "/newgame.html";

            statKey = "xy";
            break;
        case 2: // 榜单
            category = "rank";
            tab = 0;

            statKey = "zr";
            break;
        case 3: // 必玩
            category = "common";
            url = "/collection/worth.html";

            statKey = "bw";
            break;
        case 4: // 网游
            category = "netgame";
            tab = 0;

            statKey = "wy";
            break;
        case 5: // 礼包或专题
            if (giftEnabled) {
                category = "gift";
                // 礼包数量属于打开模块行为, 在此处清空显示状态
                setGiftCount(0);
                // Other listeners learn of the cleared count through MESSAGE_GIFT_COUNT_CHANGED.
                MessageCenter mc = MessageCenter.getInstance();
                Message changedMsg = mc.createMessage(this, MessageIds.MESSAGE_GIFT_COUNT_CHANGED);
                mc.sendMessage(changedMsg);

                statKey = "lbfh";
            } else {
                category = "common";
                url = "/album/list.html";

                statKey = "zt";
            }
            break;
        case 6: // 破解
            category = "collection_crack";

            statKey = "pj";
            break;
        case 7: // 论坛
            category = "forum";

            statKey = "lt";
            break;
        }

        // 打开
        ActionUtils.openTarget(category, tab, url, null);

        // 状态需清空
        adapter.notifyDataSetChanged();

        // 统计
        StatReporter.reportIndex((JSONObject) null, "index", statKey, null, null, "1");
    }

    @Override
    public void requestData(int pageNo) {
        refreshGiftCount();
    }

    @Override
    public void onTabChanged(int pageNo) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean onMessage(Message msg) {
        Bundle b = msg.getData();
        // A bundle without "incrCount" yields 0, which hides the badge. A negative value is
        // ignored by setGiftCount, but the state still follows the kept count.
        setGiftCount(b.getInt("incrCount"));
        setState(giftCount == 0 ? 5 : 2, false);
        adapter.notifyDataSetChanged();
        return true;
    }

    private void setGiftCount(int incrGiftCount) {
        // Each accepted count is also saved to the preference, so later refreshes read it instead
        // of sending a new request.
        if (incrGiftCount >= 0) {
            giftCount = incrGiftCount;
            BrivoViaClientApplication.setPref("UCGC.gift.newCount", String.valueOf(giftCount));
        }
    }

}
