/*
 * Holds one special-topic panel: its ad ids, name, description, image and jump URL, plus the games
 * it lists. parseData builds one from a server JSON object, wraps the URL with stat parameters and
 * drops the panel when no game parses. writeToParcel and the Parcel constructor carry the fields
 * in one fixed order, after the fields handled by AbsPanelData.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.home.index.model.UrlStatHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelSpecialTopic extends AbsPanelData {
    public int showAdpId;
    public int showAdmId;
    // 广告id
    public int adpId;

    public int admId;
    public int type;

    // 名称
    public String name;

    // 描述
    public String desc;

    // 图片
    public String imgUrl;

    // 点击跳转地址
    public String url;

    public boolean hasVideo;

    public ArrayList<Game> topicGames = new ArrayList<>();

    public boolean isShown;

    // 最主要的广告id
    public int admIdMain;

    // 最主要的广告位id
    public int adpIdMain;


    public PanelSpecialTopic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, and
        // super goes first so AbsPanelData reads back its own block before this class reads its
        // fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.adpId);
        dest.writeInt(this.admId);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.imgUrl);
        dest.writeString(this.url);
        // A boolean is written as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.hasVideo ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.topicGames);
        dest.writeByte(this.isShown ? (byte) 1 : (byte) 0);
        dest.writeInt(this.admIdMain);
        dest.writeInt(this.adpIdMain);
    }

    protected PanelSpecialTopic(Parcel in) {
        // The games list is rebuilt with Game.CREATOR, which pairs with the writeTypedList call in
        // writeToParcel.
        super(in);
        this.adpId = in.readInt();
        this.admId = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.imgUrl = in.readString();
        this.url = in.readString();
        this.hasVideo = in.readByte() != 0;
        this.topicGames = in.createTypedArrayList(Game.CREATOR);
        this.isShown = in.readByte() != 0;
        this.admIdMain = in.readInt();
        this.adpIdMain = in.readInt();

    }

    public static final Parcelable.Creator<PanelSpecialTopic> CREATOR = new PanelSpecialTopicCreator();

    /**
     * Uses "sy_" as the stat prefix, so a type of "topic" gives the stat key "sy_topic".
     */
    public static AbsPanelData parseData(String type, int panelSequence, JSONObject jsonObject) {
        return parseData(type, panelSequence, jsonObject, "sy_");
    }

    /**
     * A missing key falls back to 0 from optInt and to an empty string from optString. Returns
     * null rather than an empty panel when "games" is absent or empty, or when none of its entries
     * is accepted by Game.parse.
     */
    public static AbsPanelData parseData(String type, int panelSequence, JSONObject jsonObject, String statPrefix) {
        PanelSpecialTopic panelData = new PanelSpecialTopic();
        panelData.admIdMain = jsonObject.optInt("admIdMain");
        panelData.adpIdMain = jsonObject.optInt("adpIdMain");
        panelData.adpId = jsonObject.optInt("adpId");
        panelData.admId = jsonObject.optInt("admId");
        panelData.type = jsonObject.optInt("type");
        panelData.name = jsonObject.optString("name");
        panelData.desc = jsonObject.optString("desc");
        panelData.imgUrl = jsonObject.optString("imgUrl");
        String url = jsonObject.optString("url");
        // admId and adpId must already be parsed at this point, because they are passed to
        // UrlStatHelper together with the prefixed type.
        panelData.url = UrlStatHelper.buildStatUrl(statPrefix + type, panelData.admId, panelData.adpId, url);
        panelData.hasVideo = jsonObject.optBoolean("isVideo");
        JSONArray gameArray = jsonObject.optJSONArray("games");
        // 无数据，不添加此Panel
        if (null == gameArray || gameArray.length() <= 0) {
            return null;
        }
        // Entries that are not JSON objects, or that Game.parse turns into null, are skipped
        // without failing the whole panel.
        for (int i = 0; i < gameArray.length(); i++) {
            JSONObject jsonGame = gameArray.optJSONObject(i);
            if (jsonGame != null) {
                Game gi = Game.parse(jsonGame);
                if (gi != null) {
                    panelData.topicGames.add(gi);
                }
            }
        }
        if (panelData.topicGames.size() > 0) {
            return panelData;
        }
        return null;
    }

}
