/*
 * Adds no state of its own: parcelling goes entirely through AbsPanelData, and splitPanelDataList
 * fills it by copying the parent block's shared fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The title row a split block starts with (panel type 101).
 */
public class ChildPanelTitle extends AbsPanelData {

    public static final Parcelable.Creator<ChildPanelTitle> CREATOR = new ChildPanelTitleCreator();

    public ChildPanelTitle() {
    }

    protected ChildPanelTitle(Parcel in) {
        super(in);
    }
}
