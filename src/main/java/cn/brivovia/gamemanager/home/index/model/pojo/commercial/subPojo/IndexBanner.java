/*
 * Models one item of the home page's horizontal scrolling banner: image, link, ad ids, text, media
 * URLs and an optional downloadable game. parseData fills it from a JSON object plus a slot id
 * supplied by the caller. writeToParcel and the Parcel constructor carry every field, including
 * isShown and the nested DownLoadItemDataWrapper, in one fixed order. IndexBannerCreator rebuilds
 * instances as CREATOR.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.json.JSONObject;

/**
 * 首页水平滚动控件数据类
 */
public class IndexBanner implements Parcelable {

    public String imgUrl;

    public String url;

    /**
     * Read from the JSON key admId. It is also copied as text into the Stat built for an attached
     * game.
     */
    public int admId;

    /**
     * Not taken from the item JSON. parseData sets it from its spId argument, so every banner
     * parsed with the same spId shares this value.
     */
    public int adpId;

    public String recId;

    /**
     * parseData never sets this, so a freshly parsed banner starts false. The value survives
     * parcelling as a single byte.
     */
    public boolean isShown;

    public String title;
    public String solgan;

    public int rightDisplayType;

    public String tag;
    public String subUrl;

    public String videoUrl;
    public String gifUrl;
    public String imgColor;
    public long feedId;

    /**
     * Null unless the JSON carried a gameInfo object. getGameId depends on checking for that null.
     */
    public DownLoadItemDataWrapper downLoadItemDataWrapper;

    /**
     * Returns 0 when no game is attached, so banners without gameInfo give 0 instead of throwing a
     * NullPointerException.
     */
    public int getGameId() {
        if (downLoadItemDataWrapper == null) {
            return 0;
        }
        return downLoadItemDataWrapper.getGameId();
    }


    public static IndexBanner parseData(JSONObject jsonObject, int spId) {
        IndexBanner staticBanner = null;
        if (jsonObject != null) {
            staticBanner = new IndexBanner();
            staticBanner.admId = jsonObject.optInt("admId");
            staticBanner.imgUrl = jsonObject.optString("imgUrl");
            staticBanner.url = jsonObject.optString("url");
            // The slot id comes from the caller, not from the JSON object.
            staticBanner.adpId = spId;
            staticBanner.recId = jsonObject.optString("recId");

            staticBanner.title = jsonObject.optString("title");
            staticBanner.solgan = jsonObject.optString("solgan");
            staticBanner.rightDisplayType = jsonObject.optInt("rightDisplayType");
            staticBanner.tag = jsonObject.optString("tag");
            staticBanner.subUrl = jsonObject.optString("subUrl");
            staticBanner.videoUrl = jsonObject.optString("videoUrl");
            staticBanner.gifUrl = jsonObject.optString("gifUrl");
            staticBanner.imgColor = jsonObject.optString("imgColor");
            staticBanner.feedId = jsonObject.optLong("feedId");

            // optJSONObject returns null when gameInfo is absent or is not an object. In that case
            // the whole block is skipped and downLoadItemDataWrapper stays null.
            JSONObject gameInfo = jsonObject.optJSONObject("gameInfo");
            if (gameInfo != null) {
                Game game = Game.parseGameInfoJSONObject(gameInfo);
                // A Stat is created for the parsed game and given the banner's ids as text; for
                // example, admId 12 and spId 3 become "12" and "3".
                Stat bigPkgStat = Stat.create(game, "", "");
                bigPkgStat.adm = String.valueOf(staticBanner.admId);
                bigPkgStat.adp = String.valueOf(spId);
                staticBanner.downLoadItemDataWrapper = DownLoadItemDataWrapper.wrapper(game);
            }
        }
        return staticBanner;
    }

    //////////////////////////////以下为Parcelable接口方法
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeInt(this.admId);
        dest.writeInt(this.adpId);
        dest.writeString(this.url);
        dest.writeString(this.recId);
        // The boolean is written as one byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isShown ? (byte) 1 : (byte) 0);
        // writeParcelable records the wrapper's class with its data and accepts null, so a banner
        // without a game comes back with a null wrapper.
        dest.writeParcelable(this.downLoadItemDataWrapper, flags);
        dest.writeString(this.title);
        dest.writeString(this.solgan);
        dest.writeInt(this.rightDisplayType);
        dest.writeString(this.tag);
        dest.writeString(this.subUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.gifUrl);
        dest.writeString(this.imgColor);
        dest.writeLong(this.feedId);
    }

    public IndexBanner() {
    }

    protected IndexBanner(Parcel in) {
        this.imgUrl = in.readString();
        this.admId = in.readInt();
        this.adpId = in.readInt();
        this.url = in.readString();
        this.recId = in.readString();
        this.isShown = in.readByte() != 0;
        // Uses the wrapper class's own loader so the nested Parcelable's class can be resolved.
        // This read must stay seventh to match the write order.
        this.downLoadItemDataWrapper = in.readParcelable(DownLoadItemDataWrapper.class.getClassLoader());
        this.title = in.readString();
        this.solgan = in.readString();
        this.rightDisplayType = in.readInt();
        this.tag = in.readString();
        this.subUrl = in.readString();
        this.videoUrl = in.readString();
        this.gifUrl = in.readString();
        this.imgColor = in.readString();
        this.feedId = in.readLong();
    }

    public static final Parcelable.Creator<IndexBanner> CREATOR = new IndexBannerCreator();
}
