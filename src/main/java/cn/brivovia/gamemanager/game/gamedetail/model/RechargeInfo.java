/*
 * Parses a response whose data object holds the recharge texts either directly or as the first
 * element of a list. The discount text is normalised, and the guide text is passed through
 * ForumFormatter.formatText. The result parcels as four strings, with writeToParcel and the Parcel
 * constructor kept in the same order for CREATOR.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.forum.helper.ForumFormatter;

public class RechargeInfo implements Parcelable{
    /*   礼包优惠内容 */
    public String discountContent;
    /*   购买攻略内容 */
    public String guideContent;
    /*   购买按钮文字 */
    public String buyButtonContent;
    /*  购买链接 */
    public String redirectUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discountContent);
        dest.writeString(this.guideContent);
        dest.writeString(this.buyButtonContent);
        dest.writeString(this.redirectUrl);
    }

    public RechargeInfo() {
    }

    protected RechargeInfo(Parcel in) {
        this.discountContent = in.readString();
        this.guideContent = in.readString();
        this.buyButtonContent = in.readString();
        this.redirectUrl = in.readString();
    }

    public static final Parcelable.Creator<RechargeInfo> CREATOR = new RechargeInfoCreator();

    public static RechargeInfo parse(JSONObject itemJObject) {
        try {
            // A null argument skips this block and reaches the final null return. If data is
            // absent, dataObject.has throws; that exception, like any other, is logged through
            // StatLog.error and the method also returns null.
            if (itemJObject != null) {
                RechargeInfo info = null;
                JSONObject dataObject = itemJObject.optJSONObject("data");
                // With a list key, only element 0 is read. An empty or missing list, or a
                // non-object first element, leaves info null, and that null is returned.
                if (dataObject.has("list")) {
                    JSONArray infoArray = dataObject.optJSONArray("list");
                    if (infoArray != null && infoArray.length() > 0) {
                        JSONObject itemObject = infoArray.optJSONObject(0);
                        if (itemObject != null) {
                            info = new RechargeInfo();
                            // Lowercasing runs before the replace, so uppercase tags match too,
                            // and the whole text ends up lowercase: "Save<BR>More" becomes "save"
                            // and "more" on two lines.
                            info.discountContent = itemObject.optString("discountContent").toLowerCase().replace("<br>", "\n");
                            info.guideContent = ForumFormatter.formatText(itemObject.optString("guideContent"));
                            info.buyButtonContent = itemObject.optString("buyButtonContent");
                            info.redirectUrl = itemObject.optString("redirectUrl");
                        }
                    }
                } else {
                    info = new RechargeInfo();
                    info.discountContent = dataObject.optString("discountContent").toLowerCase().replace("<br>", "\n");
                    info.guideContent = ForumFormatter.formatText(dataObject.optString("guideContent"));
                    info.buyButtonContent = dataObject.optString("buyButtonContent");
                    info.redirectUrl = dataObject.optString("redirectUrl");
                }
                return info;
            }
        } catch (Exception e) {
            StatLog.error(e);
        }

        return null;
    }
}
