/*
 * Rebuilds GetDetailResponse.ResponseDataArticleList entries from a parcel. It is stored as that
 * class's CREATOR, which ResponseDataArticle passes to readTypedList for its list.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailArticleListCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetDetailResponse.ResponseDataArticleList(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetDetailResponse.ResponseDataArticleList[size];
    }
}
