/*
 * Home-page headlines panel: a list whose data is parsed from two AdBinder JSON arrays, pictures
 * and words, in the message bundle. The constructor inflates the layout, titles the header, sets a
 * HeadlinesAdapter built with this panel and reads picture size and corner-radius dimensions.
 * registerMessage posts a request through PanelMessageCenter; handleMessage stores the bundle and
 * showHeadlines fills the package-visible firstPic and wordItems fields, binds stats and notifies
 * the adapter. getColorFor hands out one of three rounded backgrounds per key in rotation.
 */
package cn.brivovia.gamemanager.yz.biz.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.panel.DataPanel;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.lib.json.DataUtils;
import cn.brivovia.gamemanager.yz.model.pojo.AdBinder;
import cn.brivovia.gamemanager.yz.model.pojo.AdStatData;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HeadlinesPanel extends BasePanel implements AdapterView.OnItemClickListener,
        DataPanel {

    /**
     * Rotation pool for getColorFor; its length of 3 matches the hard-coded wrap of colorIndex.
     */
    private static final int[] backgrounds = new int[]{R.drawable.radius_blue,
            R.drawable.radius_orange, R.drawable.radius_yellow};
    ListView listView;
    List wordItems;
    AdBinder firstPic;
    private HeadlinesAdapter adapter;
    /**
     * Remembers the background given to each key, so a key keeps the same colour across calls and
     * redraws.
     */
    private HashMap colorByKey = new HashMap();
    private int colorIndex = 0;
    private TextView titleView;
    private Bundle pendingData;
    /**
     * Pixel values resolved once from dimension resources in the constructor and left
     * package-visible, like firstPic and wordItems.
     */
    int picWidth;
    int picHeight;
    int roundRectRadius;

    public HeadlinesPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater.inflate(R.layout.home_page_top_news_list_layout, this);
        View headerLayout = findViewById(R.id.headerLayout);
        titleView = (TextView) headerLayout.findViewById(R.id.tvTitle);
        titleView.setText(R.string.head_lines);

        listView = (ListView) findViewById(R.id.list);
        adapter = new HeadlinesAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        picWidth = context.getResources().getDimensionPixelSize(
                R.dimen.ad_pic_width);
        picHeight = context.getResources().getDimensionPixelSize(
                R.dimen.ad_pic_height);
        roundRectRadius = context.getResources().getDimensionPixelSize(
                R.dimen.mygame_draw_round_rect_2);

    }

    @Override
    public void onShow() {
    }

    @Override
    public void registerMessage(int panelId) {
        Message msg = PanelMessageCenter.getInstance().obtainMessage(this, PanelMessageType.MESSAGE_HEAD_LINES);
        PanelMessageCenter.getInstance().sendMessage(msg);
    }

    @Override
    public void onDetach() {
        PanelMessageCenter.getInstance().unregister(PanelMessageType.MESSAGE_HEAD_LINES, this);
    }

    @Override
    public void onHide(int deepth) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        pendingData = msg.getData();
        showHeadlines();
        return true;
    }

    public void showHeadlines() {
        if (this.pendingData != null) {
            Bundle data = this.pendingData;
            String listJsonStr = data.getString("headlinesWordsData");
            Logger.log("listJsonStr:" + listJsonStr);
            // wordItems is reassigned on every call to whatever parseList returns, while firstPic
            // changes only when at least one picture parses.
            wordItems = AdBinder.parseList(DataUtils.toJsonArray(listJsonStr));
            String picJsonStr = data.getString("headlinesPicsData");
            Logger.log("picJsonStr:" + picJsonStr);
            List list = AdBinder.parseList(DataUtils.toJsonArray(picJsonStr));
            // Pictures stay first and the words are appended after them: 2 pictures and 3 words
            // give a list of 5 with the pictures at indexes 0 and 1. When no picture parses, the
            // words are not appended, so adStats below is built without them.
            if (list != null && list.size() > 0) {
                AdBinder focusPicStats = (AdBinder) list.get(0);
                firstPic = focusPicStats;
                if (wordItems != null)
                    list.addAll(wordItems);
            }

            // Either JSON string being non-empty is enough to count as content; both empty sets
            // content state 5.
            if (!TextUtils.isEmpty(listJsonStr)
                    || !TextUtils.isEmpty(picJsonStr)) {
                setContentState(2, true);
                List adStats = AdBinder.toStatDataList(
                        "headLines", list, "sy");

                bindAdStats(listView, adStats);
                adapter.notifyDataSetChanged();

            } else {
                setContentState(5, true);
            }

            pendingData = null;
        }

    }

    /**
     * Returns -1 without assigning a colour when the key is empty or there are no word items.
     * Otherwise a new key takes backgrounds[colorIndex] and moves the index on, wrapping after 3:
     * keys A, B, C, D get blue, orange, yellow, blue, and a repeat of A returns blue from the map.
     */
    private int getColorFor(int position, String key) {
        int res = -1;

        if (TextUtils.isEmpty(key) || wordItems == null
                || wordItems.size() == 0)
            return res;

        Integer integer = (Integer) colorByKey.get(key);
        if (integer == null) {
            res = backgrounds[colorIndex];
            colorByKey.put(key, res);
            colorIndex++;
            if (colorIndex >= 3)
                colorIndex = 0;
        } else {
            res = integer.intValue();
        }
        return res;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter's item at the clicked position; nothing is opened unless it has a targetUrl.
        AdBinder adInfo = (AdBinder) adapter.getItem(position);

        if (adInfo != null && adInfo.targetUrl != null) {
            ActionUtils.openUrl(null, (JSONObject) null,
                            StatReporter.appendStatParams(adInfo.targetUrl, "sy", "tt", adInfo.statData));

            AdStatData.trackEvent(adInfo.statData, "ad_click");
            // A categoryId of 0 is reported as null instead of "0".
            String categoryId = adInfo.categoryId == 0 ? null : adInfo.categoryId + "";

            // The position is reported 1-based, so the first row sends "1".
            StatReporter.report(null, "index", "tt",
                    categoryId, null, String.valueOf(position + 1));
        }
    }

	@Override
	public void refresh() {
		if(adapter!= null)
		adapter.notifyDataSetChanged();
	}

}
