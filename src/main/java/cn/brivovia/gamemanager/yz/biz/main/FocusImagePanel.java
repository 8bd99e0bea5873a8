/*
 * Home-page panel holding a FocusView whose auto-play starts and stops with the page.
 * registerMessage posts a request through PanelMessageCenter; handleMessage parses the
 * focusMapImagesData JSON into AdBinder items, binds their stats to the view and passes their
 * image URLs to it. FocusView reports clicks to openCurrentImage, which maps the view's current
 * position back into the same images list to open that item's target URL and report the click.
 */
package cn.brivovia.gamemanager.yz.biz.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.yz.biz.base.panel.DataPanel;
import cn.brivovia.gamemanager.yz.biz.main.common.BasePanel;
import cn.brivovia.gamemanager.yz.biz.main.common.FocusView;
import cn.brivovia.gamemanager.yz.biz.main.common.ImageClickListener;
import cn.brivovia.gamemanager.yz.biz.stat.StatReporter;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.lib.json.DataUtils;
import cn.brivovia.gamemanager.yz.model.pojo.AdBinder;
import cn.brivovia.gamemanager.yz.model.pojo.AdStatData;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.util.List;

import org.json.JSONObject;

public class FocusImagePanel extends BasePanel implements DataPanel, ImageClickListener {
	private FocusView focusView;
	/**
	 * Parsed AdBinder list. Its indexes match the positions FocusView reports because imageUrls is
	 * filled in the same order.
	 */
	private List images;
	/**
	 * Only reassigned when at least one image parses, so a later message with no images passes the
	 * previous URLs to setData again, or null if none ever loaded.
	 */
	private String[] imageUrls;
	
	public FocusImagePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		focusView = new FocusView(context);
		addView(focusView,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		focusView.setmOnImageClickListner(this);

	}

	@Override
	public void onShow() {
	}

	@Override
	public void onPageStart(int type) {
		focusView.startAutoPlay();
	}

	@Override
	public void onPageStop(int type) {
		focusView.stopAutoPlay();
	}
	
	@Override
	public void refresh() {

	}

	@Override
	public void registerMessage(int panelId) {
		Message msg = PanelMessageCenter.getInstance().obtainMessage(this, PanelMessageType.MESSAGE_FOCUS_IMAGE);
		PanelMessageCenter.getInstance().sendMessage(msg);
	}

	@Override
	public void onHide(int deepth) {
	}

	@Override
	public void onDetach() {
		focusView.release();
		PanelMessageCenter.getInstance().unregister(PanelMessageType.MESSAGE_FOCUS_IMAGE, this);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		System.currentTimeMillis();
		Bundle data = msg.getData();
		String tuiJianTuPianJson = data.getString("focusMapImagesData");

		if (!TextUtils.isEmpty(tuiJianTuPianJson)) {
			setContentState(2, true);

			images = AdBinder.parseList(DataUtils.toJsonArray(tuiJianTuPianJson));
			if (images != null) {
				List adStats = AdBinder.toStatDataList("focus image", images, "sy");
				bindAdStats(focusView, adStats);
			}
			
			// A null or empty parse gives size 0, which skips the copy loop.
			int size = images == null ? 0 : images.size();
			if (size > 0) {
				imageUrls = new String[size];
				for (int i = 0; i < size; i++) {

					imageUrls[i] = ((AdBinder) images.get(i)).imageUrl;
				}
			}
			focusView.setData(imageUrls);
		} else {
			setContentState(5, true);
		}
		Logger.log("finishing invalidate view");

		return true;
	}
	
	@Override
	public void openCurrentImage() {
		int currPos = focusView.getCurrentPosition();
		// Clicks before any data has loaded are ignored; the catch below also ignores a position
		// outside the list, for example position 3 when only three images parsed.
		if (images != null) {
			try {
				AdBinder adBinder = (AdBinder) images.get(currPos);
				final String targetUrl = adBinder.targetUrl;

				if (!TextUtils.isEmpty(targetUrl)) {
					ActionUtils.openUrl(null, (JSONObject) null,
							StatReporter.appendStatParams(
									targetUrl,
									"sy", "jdt", adBinder.statData));
					
					AdStatData.trackEvent(adBinder.statData,"ad_click");
					// The reported position is 1-based, so a click on the first image sends "1".
					StatReporter.report(null, "index", "jdt",
							null, null, String.valueOf(currPos + 1));
				}
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}
}
