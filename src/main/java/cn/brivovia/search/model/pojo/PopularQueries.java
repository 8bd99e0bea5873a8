/*
 * A hot-word list with a slot id, carried through a Parcel as the list followed by the string.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索发现接口--热词
 */

public class PopularQueries implements Parcelable {
    public List<HotWord> list;
    public String slotId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
        dest.writeString(this.slotId);
    }

    public PopularQueries() {
    }

    protected PopularQueries(Parcel in) {
        // The list is created before readList fills it, so an unparceled instance never has a null
        // list. HotWord's class loader lets the entries be rebuilt.
        this.list = new ArrayList<>();
        in.readList(this.list, HotWord.class.getClassLoader());
        this.slotId = in.readString();
    }

    public static final Parcelable.Creator<PopularQueries> CREATOR = new PopularQueriesCreator();
}
