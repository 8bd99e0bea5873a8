/*
 * Builds a video ad panel from JSON: preview image, video URL, slogan, ad and targeting ids, and
 * the first game of "list" wrapped for the download button with an ad_show stat. parseData returns
 * null unless that first entry parses into a Game; later entries are ignored. The wrapper's
 * download state is synced once at parse time. writeToParcel and the Parcel constructor share one
 * field order, and adpId, admId and isShown are not parceled, so they come back as 0 and false.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelVideo extends AbsPanelData {
    public boolean isShown;
    public String imgUrl; // 预览图
    public String videoUrl; // 视频url
    public String slogan; // 标语
    public String statAdId; // 广告id统计
    public String recId; // 定向id
    public int adpId; //params，统计
    public int admId;
    public int rightDisplayType;
    public DownLoadItemDataWrapper downLoadItemDataWrapper; // 下载游戏信息


    @Override
    public ArrayList<DownLoadItemDataWrapper> getDownloadItemDataWrapperList() {
        // Yields a one-element list when a game was parsed and null, not an empty list, otherwise.
        ArrayList<DownLoadItemDataWrapper> wrappers = new ArrayList<>();
        if (downLoadItemDataWrapper != null) {
            wrappers.add(downLoadItemDataWrapper);
        } else {
            wrappers = null;
        }
        return wrappers;
    }

    public PanelVideo() {
    }

    public static AbsPanelData parseData(String parentPanelStat, int panelType, JSONObject jsonObject) {
        // Defaults the stat prefix to "sy_"; with parentPanelStat "banner" the stat label becomes
        // "sy_banner".
        return parseData(parentPanelStat, panelType, jsonObject, "sy_");
    }

    public static AbsPanelData parseData(String parentPanelStat, int panelType, JSONObject jsonObject, String statPrefix) {
        PanelVideo panelVideo = new PanelVideo();
        panelVideo.imgUrl = jsonObject.optString("imgUrl");
        panelVideo.videoUrl = jsonObject.optString("videoUrl");
        panelVideo.slogan = jsonObject.optString("slogan");
        panelVideo.statAdId = jsonObject.optString("statAdId");
        panelVideo.recId = jsonObject.optString("recId");
        panelVideo.rightDisplayType = jsonObject.optInt("rightDisplayType");
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null && array.length() > 0) {
            // Only the first entry is considered; if it is not an object or fails to parse, the
            // whole panel is null even when later entries are valid.
            JSONObject gameObj = array.optJSONObject(0);
            if (gameObj != null) {
                Game item = Game.parse(gameObj);
                if (item != null) {
                    // The stat label is statPrefix followed by parentPanelStat, and the wrapper's
                    // download state is synced right after wrapping.
                    DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(item, Stat.create(item, "ad_show", statPrefix + parentPanelStat));
                    DownloadHelper.syncDownloadState(wrapper);
                    panelVideo.downLoadItemDataWrapper = wrapper;
                    // Without an adm object on the game, admId and adpId stay 0.
                    if (item.adm != null) {
                        panelVideo.admId = item.adm.admId;
                        panelVideo.adpId = item.adm.adpId;
                    }
                    return panelVideo;
                }
            }
        }
        return null;
    }

    public static final Parcelable.Creator<PanelVideo> CREATOR = new PanelVideoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(imgUrl);
        parcel.writeString(videoUrl);
        parcel.writeString(slogan);
        parcel.writeString(statAdId);
        parcel.writeString(recId);
        // The wrapper goes after recId and before rightDisplayType; the constructor reads it in
        // the same slot with DownLoadItemDataWrapper's class loader.
        parcel.writeParcelable(downLoadItemDataWrapper, i);
        parcel.writeInt(rightDisplayType);
    }

    protected PanelVideo(Parcel in) {
        super(in);
        imgUrl = in.readString();
        videoUrl = in.readString();
        slogan = in.readString();
        statAdId = in.readString();
        recId = in.readString();
        downLoadItemDataWrapper = in.readParcelable(DownLoadItemDataWrapper.class.getClassLoader());
        rightDisplayType = in.readInt();
    }
}
