/*
 * Rebuilds GetDetailResponse.ResponseDataArticle from a parcel through its Parcel constructor. It
 * is stored as that class's CREATOR and used when a parcel reads an article back.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

final class GetDetailArticleCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GetDetailResponse.ResponseDataArticle(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetDetailResponse.ResponseDataArticle[size];
    }
}
