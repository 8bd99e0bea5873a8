/*
 * Parcelable creator for ListRecommendFlowFeedVideoRequest.Data: it rebuilds one instance through
 * the package-private Parcel constructor and allocates typed arrays.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose;

import android.os.Parcel;
import android.os.Parcelable;

final class ListRecommendFlowFeedVideoDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel dest) {
        return new ListRecommendFlowFeedVideoRequest.Data(dest);
    }

    public final Object[] newArray(int size) {
        return new ListRecommendFlowFeedVideoRequest.Data[size];
    }

}
