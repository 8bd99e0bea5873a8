/*
 * A board entry with private fields behind getters and setters. writeToParcel writes id, name and
 * stat in that order, and the Parcel constructor reads them back in the same order.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A board in a list of boards: its id (the board's fid), its name, and the stat code the page
 * tags it with.
 */
public class ForumItem implements Parcelable {
    public static final Parcelable.Creator<ForumItem> CREATOR = new ForumItemCreator();

    private int id;
    private String name;
    private String stat;

    public ForumItem() {
    }

    /**
     * Must read in writeToParcel's order. Swapping name and stat in only one of the two places
     * would silently swap their values.
     */
    ForumItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.stat = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.stat);
    }
}
