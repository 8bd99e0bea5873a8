/*
 * Holds the outcome of one upload: the status, the file and thumbnail addresses, and an index. It
 * carries them across a Parcel in a fixed order.
 */
package cn.brivovia.library.network.net.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传返回的结果。
 */
public class UploadResult implements Parcelable {
    public RequestResult requestResult;

    public String url;

    public String thumbnailsUrl;

    public int index;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts a null requestResult, and the reader then gets null back.
        dest.writeParcelable(this.requestResult, 0);
        dest.writeString(this.url);
        dest.writeString(this.thumbnailsUrl);
        dest.writeInt(this.index);
    }

    public UploadResult() {
    }

    /**
     * Reads in the same order writeToParcel wrote: the nested result, the url, the thumbnail url,
     * then the index.
     */
    UploadResult(Parcel in) {
        this.requestResult = in.readParcelable(RequestResult.class.getClassLoader());
        this.url = in.readString();
        this.thumbnailsUrl = in.readString();
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<UploadResult> CREATOR = new UploadResultCreator();
}
