/*
 * Parcelable creator for ListRecommendFeedVideoRequest.Data: it rebuilds one instance through the
 * package-private Parcel constructor and allocates typed arrays.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose;

import android.os.Parcel;
import android.os.Parcelable;

final class ListRecommendFeedVideoDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel dest) {
        return new ListRecommendFeedVideoRequest.Data(dest);
    }

    public final Object[] newArray(int size) {
        return new ListRecommendFeedVideoRequest.Data[size];
    }

}
