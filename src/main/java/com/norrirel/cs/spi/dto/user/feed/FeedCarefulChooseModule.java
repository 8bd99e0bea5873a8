/*
 * Parcelable wrapping two nested Parcelables, module info and topic info, either of which may be
 * null. writeParcelable records each value's class name before the value, and readParcelable uses
 * that name with the given class loader to find the creator. The two values must be read in the
 * order they were written.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content of a chosen module: its module info or its topic info.
 */
public class FeedCarefulChooseModule implements Parcelable {

    public FeedCarefulChooseModuleInfo moduleInfo;

    public FeedCarefulChooseTopicInfo topicInfo;

    public FeedCarefulChooseModule() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    FeedCarefulChooseModule(Parcel in) {
        moduleInfo = in.readParcelable(FeedCarefulChooseModuleInfo.class.getClassLoader());
        topicInfo = in.readParcelable(FeedCarefulChooseTopicInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(moduleInfo, flags);
        dest.writeParcelable(topicInfo, flags);
    }

    public static final Creator<FeedCarefulChooseModule> CREATOR = new FeedCarefulChooseModuleCreator();
}
