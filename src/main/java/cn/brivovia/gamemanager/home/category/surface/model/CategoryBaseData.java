/*
 * Holds the view type of a landing block and carries it through a Parcel as a single int, which
 * the Parcel constructor reads back in the order writeToParcel writes it.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Parcel;

/** What every block of the category landing holds: the kind of view that shows it. */
public class CategoryBaseData {
    public int viewType;

    public CategoryBaseData() {
    }

    protected CategoryBaseData(Parcel in) {
        viewType = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
    }
}
