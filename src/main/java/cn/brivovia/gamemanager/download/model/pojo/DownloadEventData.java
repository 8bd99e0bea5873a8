/*
 * Parcelable carrier for a download event: a record plus totals for bytes, length and speed. The
 * Parcel constructor must read the fields in the exact order writeToParcel writes them.
 */
package cn.brivovia.gamemanager.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download event as the client hears it ("download_event_data"): the task's record and the bytes,
 * length and speed summed over the task.
 */
public class DownloadEventData implements Parcelable {
    public DownloadRecord downloadRecord;
    public long downloadedBytes;
    public long fileLength;
    public long speed;

    public DownloadEventData(DownloadRecord record, long downloadedBytes, long fileLength, long speed) {
        this.downloadRecord = record;
        this.downloadedBytes = downloadedBytes;
        this.fileLength = fileLength;
        this.speed = speed;
    }

    protected DownloadEventData(Parcel in) {
        // The record's class loader is passed so the nested Parcelable can be rebuilt; a null
        // record written by writeParcelable reads back as null.
        downloadRecord = in.readParcelable(DownloadRecord.class.getClassLoader());
        downloadedBytes = in.readLong();
        // The order is record, downloadedBytes, fileLength, speed. A new field must go at the same
        // position in both methods, or every later value is read into the wrong field.
        fileLength = in.readLong();
        speed = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(downloadRecord, flags);
        dest.writeLong(downloadedBytes);
        dest.writeLong(fileLength);
        dest.writeLong(speed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadEventData> CREATOR = new Creator<DownloadEventData>() {
        @Override
        public DownloadEventData createFromParcel(Parcel in) {
            return new DownloadEventData(in);
        }

        @Override
        public DownloadEventData[] newArray(int size) {
            return new DownloadEventData[size];
        }
    };
}
