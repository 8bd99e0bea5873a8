/*
 * Mutable Parcelable record passed between DownloadHelper, the download service and the event
 * listeners. Every field is public and is written to the Parcel in one fixed order, which the
 * Parcel constructor mirrors. A new field must go into both at the same position, or every later
 * field reads shifted. Each boolean travels as one byte.
 */
package cn.brivovia.gamemanager.download.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file of a game download (the game's APK, or a further file of the same task), as the
 * download service runs it and DownloadRecordStorage keeps it.
 * downloadState: 0 started, 1 downloading, 2 paused, 3 complete, 4 error, 7 listed, 8 queued,
 * 9 stopped by the system; errorState: 100 none, 200 network lost, 900 and up an error.
 */
public class DownloadRecord implements Parcelable {
    public int id;
    public int gameId;
    public String pkgName;
    public String appName;
    public int versionCode;
    public String appUrl;
    public String appDestPath;
    public long downloadedBytes;
    public long fileLength;
    public int downloadState;
    /**
     * Starts at 100 (no error), so a freshly built record carries no error.
     */
    public int errorState = 100;
    public long downloadSpeed;
    /**
     * Milliseconds since the epoch; DownloadHelper sets it from System.currentTimeMillis() when it
     * creates a record.
     */
    public long timestamp;
    /** DownloadService.TYPE_NONE (the game itself), TYPE_GAME or TYPE_PLUGIN. */
    public int type;
    public int gameType;
    /** 1 when the channel id is already in the file. */
    public int zipComment;
    public boolean isDownSuccess;
    public boolean isCoreProcessAutoResume;

    public DownloadRecord() {
    }

    /**
     * Reads each value in the same order writeToParcel writes it; changing the order of either
     * method alone corrupts every field that follows.
     */
    protected DownloadRecord(Parcel in) {
        id = in.readInt();
        gameId = in.readInt();
        pkgName = in.readString();
        appName = in.readString();
        versionCode = in.readInt();
        appUrl = in.readString();
        appDestPath = in.readString();
        downloadedBytes = in.readLong();
        fileLength = in.readLong();
        downloadState = in.readInt();
        errorState = in.readInt();
        downloadSpeed = in.readLong();
        timestamp = in.readLong();
        type = in.readInt();
        gameType = in.readInt();
        zipComment = in.readInt();
        // A byte of 0 reads as false and any other byte as true; writeToParcel writes only 0 or 1.
        isDownSuccess = in.readByte() != 0;
        isCoreProcessAutoResume = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(gameId);
        dest.writeString(pkgName);
        dest.writeString(appName);
        dest.writeInt(versionCode);
        dest.writeString(appUrl);
        dest.writeString(appDestPath);
        dest.writeLong(downloadedBytes);
        dest.writeLong(fileLength);
        dest.writeInt(downloadState);
        dest.writeInt(errorState);
        dest.writeLong(downloadSpeed);
        dest.writeLong(timestamp);
        dest.writeInt(type);
        dest.writeInt(gameType);
        dest.writeInt(zipComment);
        dest.writeByte((byte) (isDownSuccess ? 1 : 0));
        dest.writeByte((byte) (isCoreProcessAutoResume ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so there are no content flags to
        // report.
        return 0;
    }

    public static final Creator<DownloadRecord> CREATOR = new Creator<DownloadRecord>() {
        @Override
        public DownloadRecord createFromParcel(Parcel in) {
            return new DownloadRecord(in);
        }

        @Override
        public DownloadRecord[] newArray(int size) {
            return new DownloadRecord[size];
        }
    };
}
