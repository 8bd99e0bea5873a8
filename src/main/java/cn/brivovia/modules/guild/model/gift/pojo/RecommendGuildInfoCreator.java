package cn.brivovia.modules.guild.model.gift.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendGuildInfoCreator implements Parcelable.Creator {
    /**
     * Builds a RecommendGuildInfo from a parcel. Its reads must follow the write order.
     */
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendGuildInfo(parcel);
    }

    public final Object[] newArray(int i) {
        return new RecommendGuildInfo[i];
    }
}
