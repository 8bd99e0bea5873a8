/*
 * Builds a banner carousel panel from the JSON "list" array and tags each banner's links with
 * statistics through UrlStatHelper. It round-trips the ad position id and the banner list through
 * a Parcel, after the AbsPanelData fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.brivovia.gamemanager.home.index.model.UrlStatHelper;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexBanner;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelBanner extends AbsPanelData {
    public static final Parcelable.Creator<PanelBanner> CREATOR = new PanelBannerCreator();
    public int adpId;
    /**
     * 轮播图列表
     */
    public ArrayList<IndexBanner> imageList = new ArrayList<>();
    /**
     * 当前页面索引
     */
    public int currentPage = 0;

    public PanelBanner() {

    }

    protected PanelBanner(Parcel in) {
        super(in);
        // After the superclass fields, the order is adpId and then imageList, matching
        // writeToParcel.
        adpId = in.readInt();
        imageList = in.createTypedArrayList(IndexBanner.CREATOR);
    }

    /**
     * Returns null when "list" is missing or empty, or when it yields no parseable banner, so
     * callers get either a non-empty panel or nothing.
     */
    public static PanelBanner parseData(String pageName, int panelType, JSONObject dataObject) {
        if (!dataObject.has("list")) {
            return null;
        }
        JSONArray array = dataObject.optJSONArray("list");
        if (array == null || array.length() == 0) {
            return null;
        }

        PanelBanner panelData = new PanelBanner();
        // This is read before the loop because each banner parse and each stat URL receives it.
        panelData.adpId = dataObject.optInt("adpId");

        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);

            IndexBanner banner = IndexBanner.parseData(json, panelData.adpId);
            // A null banner is skipped without stopping the loop.
            if (banner == null) {
                continue;
            }

            if (!TextUtils.isEmpty(banner.url)) {
                // With pageName "index" the stat tag is "sy_index"; empty links are left as they
                // are.
                banner.url = UrlStatHelper.buildStatUrl("sy_" + pageName, banner.admId, panelData.adpId, banner.url);
            }

            if (!TextUtils.isEmpty(banner.subUrl)) {
                banner.subUrl = UrlStatHelper.buildStatUrl("sy_" + pageName, banner.admId, panelData.adpId, banner.subUrl);
            }

            panelData.imageList.add(banner);
        }

        if (panelData.imageList.size() > 0) {
            return panelData;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(adpId);
        dest.writeTypedList(imageList);
    }
}
