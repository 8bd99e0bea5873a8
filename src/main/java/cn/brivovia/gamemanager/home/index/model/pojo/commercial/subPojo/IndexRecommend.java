/*
 * Carries one recommended item of a home feed panel: a download wrapper, a panel stat key and the
 * parent position. No JSON parsing happens here; callers set the fields directly, and
 * IndexRecommendCreator restores instances from a Parcel.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

public class IndexRecommend implements Parcelable {


    public DownLoadItemDataWrapper downLoadItemDataWrapper;

    public String panelStat;

    public int parentPosition;

    public IndexRecommend() {
    }

    /**
     * Prefixes panelStat with sy_feed_, so "hot" gives "sy_feed_hot"; a null panelStat gives
     * "sy_feed_null" through string concatenation.
     */
    public String getStatA1() {
        return "sy_feed_" + panelStat;
    }

    ///////////////////////////////////以下为 Parcelable 接口实现方法

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.downLoadItemDataWrapper, flags);
        dest.writeString(this.panelStat);
        dest.writeInt(this.parentPosition);
    }

    protected IndexRecommend(Parcel in) {
        // Reads the wrapper first using its own class loader, matching the order in writeToParcel,
        // then reads the string and the int.
        this.downLoadItemDataWrapper = in.readParcelable(DownLoadItemDataWrapper.class.getClassLoader());
        this.panelStat = in.readString();
        this.parentPosition = in.readInt();
    }

    public static final Parcelable.Creator<IndexRecommend> CREATOR = new IndexRecommendCreator();
}
