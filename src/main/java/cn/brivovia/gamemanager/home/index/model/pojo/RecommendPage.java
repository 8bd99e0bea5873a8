/*
 * Carries four paging values for a recommendation column (column page, column id, column size and
 * item size) and round-trips them through a Parcel using RecommendPageCreator.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendPage implements Parcelable {

    public static final Parcelable.Creator<RecommendPage> CREATOR = new RecommendPageCreator();

    public int columnPage;
    public String columnId;
    public int columnSize;
    public int itemSize;

    public RecommendPage() {

    }

    public RecommendPage(int columnPage, String columnId, int columnSize, int itemSize) {
        this.columnPage = columnPage;
        this.columnId = columnId;
        this.columnSize = columnSize;
        this.itemSize = itemSize;
    }

    /**
     * Reads the int, string, int and int in exactly the order writeToParcel writes them;
     * reordering either side shifts every later value.
     */
    protected RecommendPage(Parcel in) {
        columnPage = in.readInt();
        columnId = in.readString();
        columnSize = in.readInt();
        itemSize = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.columnPage);
        dest.writeString(this.columnId);
        dest.writeInt(this.columnSize);
        dest.writeInt(this.itemSize);
    }
}
