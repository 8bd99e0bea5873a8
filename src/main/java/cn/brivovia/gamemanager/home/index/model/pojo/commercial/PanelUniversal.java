/*
 * Holds a generic ad panel built from JSON: image, title, slogan, jump URL, ad ids for statistics
 * and two display colors. panelData always returns a panel; the colors keep their defaults,
 * Color.WHITE and the #FFF5F5F5 palette with isDefaultColor true, unless the "color" object
 * parses. The Parcel constructor reads strings and ints in exactly the order writeToParcel writes
 * them, and the three color fields are not parceled, so they come back as defaults.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;

import org.json.JSONObject;

public class PanelUniversal extends AbsPanelData {
    public String imgUrl;
    public int adpId; //params，统计
    public int admId;
    public String recId;

    public String title;
    public String subTitle; // 简介

    public String jumpUrl;  // 点击跳转链接
    /**
     * Top text color, replaced only when the server's "color" object parses.
     */
    public int colorTop = Color.WHITE;
    public int colorPaletteInt = Color.parseColor("#FFF5F5F5");
    /**
     * True until both server colors parse; stays true after a failed parse because the catch never
     * clears it.
     */
    public boolean isDefaultColor = true; // 是否是默认色

    public PanelUniversal() {
    }

    protected PanelUniversal(Parcel in) {
        super(in);
        jumpUrl = in.readString();
        title = in.readString();
        subTitle = in.readString();
        adpId = in.readInt();
        admId = in.readInt();
        recId = in.readString();
        imgUrl = in.readString();
    }

    public static final Parcelable.Creator<PanelUniversal> CREATOR = new PanelUniversalCreator();

    public static AbsPanelData panelData(String parentPanelStat, int panelType, JSONObject jsonObject, String statPrefix) {
        PanelUniversal panelUniversal = new PanelUniversal();
        panelUniversal.jumpUrl = jsonObject.optString("url");
        panelUniversal.imgUrl = jsonObject.optString("imgUrl");
        panelUniversal.adpId = jsonObject.optInt("adpId");
        panelUniversal.admId = jsonObject.optInt("admId");
        panelUniversal.recId = jsonObject.optString("recId");
        panelUniversal.title = jsonObject.optString("title");
        panelUniversal.subTitle = jsonObject.optString("slogan");
        JSONObject colors = jsonObject.optJSONObject("color");
        if (colors != null) {
            // Missing keys fall back to opaque white, so a present but empty "color" object still
            // parses and sets isDefaultColor to false.
            String colorTop = colors.optString("topText", "#FFFFFFFF");
            String colorPalette = colors.optString("palette", "#FFFFFFFF");
            try {
                panelUniversal.colorTop = Color.parseColor(colorTop);
                panelUniversal.colorPaletteInt = Color.parseColor(colorPalette);
                // Set only after both parses succeed; if the palette fails after colorTop parsed,
                // the catch restores both defaults.
                panelUniversal.isDefaultColor = false;
            } catch (Exception e) {
                // 捕捉非法颜色
                panelUniversal.colorTop = Color.WHITE;
                panelUniversal.colorPaletteInt = Color.parseColor("#FFF5F5F5");
            }
        }
        return panelUniversal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The write order here is the contract the Parcel constructor reads back: jumpUrl, title,
        // subTitle, adpId, admId, recId, imgUrl.
        parcel.writeString(jumpUrl);
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeInt(adpId);
        parcel.writeInt(admId);
        parcel.writeString(recId);
        parcel.writeString(imgUrl);
    }
}
