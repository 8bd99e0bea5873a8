/*
 * One column of the curated feed, holding recommended users, a module and ids, moved across
 * Android Parcels. Reading and writing follow the same order: type, module id, attention list,
 * module name, module, then topic id. The list is parceled element by element through
 * AttentionSimpleUser.CREATOR, and the module through its own class loader.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.AttentionSimpleUser;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 精选模块信息
 */
public class FeedCarefulChooseColumn implements Parcelable {

    public static final Creator<FeedCarefulChooseColumn> CREATOR = new FeedCarefulChooseColumnCreator();

    // 类型
    public int type;

    // 模块ID
    public long moduleId;

    // 用户推荐信息
    public List<AttentionSimpleUser> attentionList = new ArrayList<AttentionSimpleUser>();

    // 模块名称
    public String moduleName;

    /**
     * Parceled with writeParcelable, so a null module survives the round trip as null.
     */
    public FeedCarefulChooseModule module;

    public long topicId;

    public FeedCarefulChooseColumn() { }

    FeedCarefulChooseColumn(Parcel paramParcel) {
        type = paramParcel.readInt();
        moduleId = paramParcel.readLong();
        // Fills the list already created by the field initializer instead of assigning a new one.
        paramParcel.readTypedList(attentionList, AttentionSimpleUser.CREATOR);
        moduleName = paramParcel.readString();
        module = (FeedCarefulChooseModule) paramParcel.readParcelable(FeedCarefulChooseModule.class.getClassLoader());
        topicId = paramParcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(type);
        paramParcel.writeLong(moduleId);
        paramParcel.writeTypedList(attentionList);
        paramParcel.writeString(moduleName);
        paramParcel.writeParcelable(module, paramInt);
        paramParcel.writeLong(topicId);
    }
}
