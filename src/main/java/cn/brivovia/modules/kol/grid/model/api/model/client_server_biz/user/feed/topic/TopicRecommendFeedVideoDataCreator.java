/*
 * Parcelable.Creator behind the topic package's ListRecommendFeedVideoRequest.Data.CREATOR.
 * createFromParcel calls the package-private Data(Parcel) constructor, and newArray returns an
 * array of nulls of the given size.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicRecommendFeedVideoDataCreator implements Parcelable.Creator<ListRecommendFeedVideoRequest.Data> {
    @Override
    public final ListRecommendFeedVideoRequest.Data createFromParcel(Parcel parcel) {
        return new ListRecommendFeedVideoRequest.Data(parcel);
    }

    @Override
    public final ListRecommendFeedVideoRequest.Data[] newArray(int size) {
        return new ListRecommendFeedVideoRequest.Data[size];
    }
}
