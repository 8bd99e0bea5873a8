/*
 * Builds a single picture panel from JSON: jump and image URLs, title, ad ids, optional text and
 * palette colours, and a download wrapper for an attached game. parseData returns a panel only
 * when a parseable game is present. The colour strings and their parsed ints travel together
 * through writeToParcel and the Parcel constructor in one fixed order.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.json.JSONObject;

public class PanelPicture extends AbsPanelData {

    public static final Parcelable.Creator<PanelPicture> CREATOR = new PanelPictureCreator();
    /**
     * 跳转地址
     */
    public String jumpUrl;
    public String imgUrl;
    public String title;
    public int adpId;
    public int admId;
    public int rightDisplayType;
    public String recId;
    public DownLoadItemDataWrapper downLoadItemDataWrapper;

    /**
     * The colour strings default to opaque white text and the palette fallback; parseData may
     * replace them with values from the server.
     */
    private String colorTopText = "#FFFFFFFF";
    private String colorBottomText = "#FFFFFFFF";
    private String colorPalette = "#E6000000";
    /**
     * -1 is the int form of #FFFFFFFF, so the top and bottom defaults match colorTopText and
     * colorBottomText.
     */
    public int colorTop = -1;
    public int colorBottom = -1;
    public int colorPaletteInt = Color.parseColor("#E6000000");
    /**
     * Stays true unless all three colour strings from the server parse.
     */
    public boolean isDefaultColor = true;

    public PanelPicture() {
    }

    protected PanelPicture(Parcel in) {
        super(in);
        jumpUrl = in.readString();
        title = in.readString();
        adpId = in.readInt();
        admId = in.readInt();
        recId = in.readString();
        imgUrl = in.readString();
        rightDisplayType = in.readInt();
        // The wrapper is read with its own class loader so that the nested Parcelable can be
        // resolved.
        downLoadItemDataWrapper = in.readParcelable(DownLoadItemDataWrapper.class.getClassLoader());

        colorTopText = in.readString();
        colorBottomText = in.readString();
        colorPalette = in.readString();
        colorTop = in.readInt();
        colorBottom = in.readInt();
        colorPaletteInt = in.readInt();
        isDefaultColor = in.readByte() != 0;
    }

    public static AbsPanelData parseData(String pageName, int panelType, JSONObject jsonObject, String fromPosition) {
        PanelPicture ret = new PanelPicture();

        ret.jumpUrl = jsonObject.optString("url");
        ret.imgUrl = jsonObject.optString("imgUrl");
        ret.adpId = jsonObject.optInt("adpId");
        ret.admId = jsonObject.optInt("admId");
        ret.recId = jsonObject.optString("recId");
        ret.title = jsonObject.optString("title");
        ret.rightDisplayType = jsonObject.optInt("rightDisplayType");

        JSONObject colorStrObj = jsonObject.optJSONObject("color");
        if (colorStrObj != null) {
            ret.colorTopText = colorStrObj.optString("topText", "#FFFFFFFF");
            ret.colorBottomText = colorStrObj.optString("bottomText", "#FFFFFFFF");
            ret.colorPalette = colorStrObj.optString("palette", "#E6000000");
            // Color.parseColor throws on a malformed string. One bad value reverts all three ints
            // to their defaults and leaves isDefaultColor true, but the raw strings are kept as
            // read.
            try {
                ret.colorTop = Color.parseColor(ret.colorTopText);
                ret.colorBottom = Color.parseColor(ret.colorBottomText);
                ret.colorPaletteInt = Color.parseColor(ret.colorPalette);
                ret.isDefaultColor = false;
            } catch (Exception e) {
                ret.colorTop = -1;
                ret.colorBottom = -1;
                ret.colorPaletteInt = Color.parseColor("#E6000000");
            }
        }

        JSONObject jsonGameInfo = jsonObject.optJSONObject("gameInfo");
        if (jsonGameInfo != null) {
            // Without a gameInfo object, or when Game.parse returns null, the whole panel is
            // discarded and null is returned.
            Game gameInfo = Game.parse(jsonGameInfo);
            if (gameInfo != null) {
                // The stat position joins fromPosition and pageName directly; for example, "top_"
                // and "index" give "top_index".
                ret.downLoadItemDataWrapper = DownLoadItemDataWrapper.wrapper(gameInfo, Stat.create(gameInfo, "ad_show", fromPosition + pageName));
                gameInfo.wantPlayCount = jsonObject.optLong("expectationCount");
                return ret;
            }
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
        dest.writeString(jumpUrl);
        dest.writeString(title);
        dest.writeInt(adpId);
        dest.writeInt(admId);
        dest.writeString(recId);
        dest.writeString(imgUrl);
        dest.writeInt(rightDisplayType);
        dest.writeParcelable(downLoadItemDataWrapper, flags);

        dest.writeString(colorTopText);
        dest.writeString(colorBottomText);
        dest.writeString(colorPalette);
        dest.writeInt(colorTop);
        dest.writeInt(colorBottom);
        dest.writeInt(colorPaletteInt);
        // The boolean is stored as one byte, 1 for true, and read back with != 0.
        dest.writeByte(isDefaultColor ? (byte) 1 : (byte) 0);
    }
}
