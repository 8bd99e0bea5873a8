/*
 * Parsed item of a game detail info flow. parse reads tag, orderTime and isTop, then uses the JSON
 * "type" to choose a payload parser and an itemType from 6 to 15. parseInfoFlowList runs parse on
 * each object in data.infos. The Parcelable code adds four fields after the GameDetailData parcel
 * data.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.article.model.ArticleInfo;
import cn.brivovia.modules.forum.model.pojo.Theme;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseInfoFlowType extends GameDetailData {

    public String tag;
    public long orderTime;
    /**
     * True only when the JSON isTop is exactly 1.
     */
    public boolean isTop;
    /**
     * parse never sets this; it is only carried through the parcel.
     */
    public boolean isRead;

    public static BaseInfoFlowType parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        BaseInfoFlowType entity = new BaseInfoFlowType();

        // optInt gives 0 when type is missing, and 0 goes to the default branch.
        int type = jsonObject.optInt("type");
        entity.tag = jsonObject.optString("tag");
        entity.orderTime = jsonObject.optLong("orderTime");
        entity.isTop = jsonObject.optInt("isTop") == 1;
        switch (type) {
            case 1: { // article
                ArticleInfo articleInfo = ArticleInfo.parse(jsonObject);
                // A null article leaves data and itemType at their inherited values.
                if (articleInfo != null) {
                    entity.data = articleInfo;
                    // Article subtypes 0 to 3 map to itemType 6 to 9; for example, subtype 2 gives
                    // 8. Any other subtype leaves itemType unset.
                    switch (articleInfo.type) {
                        case 0:
                            entity.itemType = 6;
                            break;
                        case 1:
                            entity.itemType = 7;
                            break;
                        case 2:
                            entity.itemType = 8;
                            break;
                        case 3:
                            entity.itemType = 9;
                            break;
                    }
                }
                break;
            }
            case 2: { // live
                // The LiveInfo.parse result is stored even if it is null.
                LiveInfo liveInfo = LiveInfo.parse(jsonObject);
                entity.data = liveInfo;
                entity.itemType = 10;
                break;
            }
            case 3: { // gift
                GiftInfo giftInfo = GiftInfo.parse(jsonObject);
                entity.data = giftInfo;
                entity.itemType = 11;
                break;
            }
            case 4: { // forum post
                Theme theme = Theme.parse(jsonObject);
                entity.data = theme;
                // The image count picks itemType: 0 gives 12, 1 or 2 give 13, and 3 or more give
                // 14. theme.imageList must be non-null here.
                if (theme.imageList.size() <= 0) {
                    entity.itemType = 12;
                } else if (theme.imageList.size() >= 3) {
                    entity.itemType = 14;
                } else {
                    entity.itemType = 13;
                }
                break;
            }
            default:
                // Any type other than 1 to 4, including a missing type, becomes OtherInfo with
                // itemType 15.
                OtherInfo otherInfo = OtherInfo.parse(jsonObject);
                entity.data = otherInfo;
                entity.itemType = 15;
                break;
        }
        return entity;
    }

    public static ArrayList<BaseInfoFlowType> parseInfoFlowList(JSONObject jsonObject) {
        // Returns null when the root, data or infos is missing. An empty infos array gives an
        // empty list.
        if (jsonObject == null || jsonObject.optJSONObject("data") == null || jsonObject.optJSONObject("data").optJSONArray("infos") == null) {
            return null;
        }
        ArrayList<BaseInfoFlowType> list = new ArrayList<BaseInfoFlowType>();
        JSONArray array = jsonObject.optJSONObject("data").optJSONArray("infos");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Entries that are not objects are skipped, so the list can be shorter than infos.
            if (object != null) {
                list.add(parse(object));
            }
        }
        return list;
    }

    public static final Parcelable.Creator<BaseInfoFlowType> CREATOR = new Parcelable.Creator<BaseInfoFlowType>() {
        @Override
        public BaseInfoFlowType createFromParcel(Parcel source) {
            return new BaseInfoFlowType(source);
        }

        @Override
        public BaseInfoFlowType[] newArray(int size) {
            return new BaseInfoFlowType[size];
        }
    };

    public BaseInfoFlowType() {
        super();
    }

    /**
     * Writes the parent's data first, then tag, orderTime, isTop and isRead. The Parcel
     * constructor must read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeLong(this.orderTime);
        // Each boolean takes one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isTop ? (byte) 1 : 0);
        dest.writeByte((byte) (this.isRead ? 1 : 0));
    }

    protected BaseInfoFlowType(Parcel in) {
        super(in);
        this.tag = in.readString();
        this.orderTime = in.readLong();
        this.isTop = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
    }
}
