/*
 * Floating image button that opens the search feedback dialog. While attached to a window it
 * listens for three notifications: web view events, from which it keeps the first result's game
 * name; search key changes, which store the new keyword and hide the button; and explicit show or
 * hide requests. A click records a stat with the current keyword and game name, then has the
 * framework show SearchFeedbackDialog with the keyword under "bundle_data", the key that dialog
 * reads. The listener is registered on attach and removed on detach, so it lives only as long as
 * the view is in a window.
 */
package cn.brivovia.search.feedback;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索反馈悬浮窗
 *
 */
public class SearchFeedbackFloatingWindow extends ImageView implements View.OnClickListener,EventListener {
    private String keyword;         // 当前搜索关键字
    private String gameName;        // 最新一次搜索结果第一个游戏名称

    public SearchFeedbackFloatingWindow(Context context) {
        super(context);
        init();
    }

    public SearchFeedbackFloatingWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so views built in code and views inflated from XML get the same
     * image, scaling and click handling.
     */
    private void init() {
        setImageResource(R.drawable.search_feedback_floating);
        setScaleType(ScaleType.FIT_XY);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // These three names match the unregistrations in onDetachedFromWindow one for one.
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_webview_event_triggered", this);
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_search_key_change", this);
        EventCenter.getInstance().getEnvironment().registerNotification("search_feedback_floatting_window_show_hide", this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_webview_event_triggered", this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_search_key_change", this);
        EventCenter.getInstance().getEnvironment().unregisterNotification("search_feedback_floatting_window_show_hide", this);
    }

    @Override
    public void onNotify(EventMessage msg) {
        if("base_biz_webview_event_triggered".equals(msg.name)){
            // type is null when the message has no bundle, and the chain below then does nothing.
            String type = msg.bundle != null ? msg.bundle.getString("event_type") : null;
            if(type == null){
            }else if(type.equals("search_feedback_show")){
            }else if(type.equals("search_feedback_hide")){
            }else if(type.equals("search_first_result")){
                // msg.bundle is non-null here because a non-null type could only be read from it.
                String data = msg.bundle.getString("event_data");
                try {
                    // If parsing throws, gameName keeps its earlier value; optString yields an
                    // empty string when the key is absent.
                    JSONObject json = new JSONObject(data);
                    gameName = json.optString("gameName");
                } catch (JSONException e) {
                }
            }

        }else if("base_biz_search_key_change".equals(msg.name)){
            Bundle bundle = msg.bundle;
            if(bundle != null){
                keyword = bundle.getString("bundle_data");
                // Every keyword change hides the button until a later show request arrives.
                setVisibility(View.GONE);
            }
        }else if("search_feedback_floatting_window_show_hide".equals(msg.name)){
            if(msg.bundle != null){
                // getBoolean returns false when the key is missing, so a bundle without "bool"
                // hides the button.
                boolean visible = msg.bundle.getBoolean("bool");
                if(visible){
                    setVisibility(View.VISIBLE);
                }else{
                    setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        StatLog.debug("search feedback: keyword:" + keyword);
        // keyword and gameName are still null if no matching notification has arrived yet.
        StatTracker.getInstance().addStat("ss_feedback", keyword, gameName);

        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", keyword);
        EventCenter.getInstance().getEnvironment().showDialog(SearchFeedbackDialog.class.getName(),bundle);

    }

}
