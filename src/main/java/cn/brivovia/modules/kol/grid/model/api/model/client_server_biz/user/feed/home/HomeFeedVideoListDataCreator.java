/*
 * Parcelable.Creator for the home package's GetFeedVideoListRequest.Data. It builds instances
 * through Data(Parcel), and newArray returns null-filled arrays.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.home;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeFeedVideoListDataCreator implements Parcelable.Creator<GetFeedVideoListRequest.Data> {
    @Override
    public final GetFeedVideoListRequest.Data createFromParcel(Parcel parcel) {
        return new GetFeedVideoListRequest.Data(parcel);
    }

    @Override
    public final GetFeedVideoListRequest.Data[] newArray(int size) {
        return new GetFeedVideoListRequest.Data[size];
    }
}
