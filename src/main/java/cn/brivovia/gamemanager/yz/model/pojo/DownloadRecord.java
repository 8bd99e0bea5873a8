/*
 * Holds one row of the download list as public fields that DownloadListDao fills from and writes
 * to download_list_new2, and carries that row through a Parcel. writeToParcel and the Parcel
 * constructor handle the same nineteen fields in the same order. completed is left out of both, so
 * it never crosses a Parcel and always arrives false.
 */
package cn.brivovia.gamemanager.yz.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/** One row of the download list (table download_list_new2). */
public class DownloadRecord implements Parcelable {

    /** States (state): 8 = waiting for Wi-Fi and 9 = stopped by a network cut are set by DownloadService. */
    public static final int STATE_DOWNLOADING = 0;
    /**
     * migrate sets rows still marked STATE_DOWNLOADING to this state.
     */
    public static final int STATE_PAUSED = 2;
    /**
     * cleanup deletes rows in this state whose app_dest_path no longer exists.
     */
    public static final int STATE_COMPLETE = 3;

    /**
     * Table row id: 0 on a new record before insert, and -1 if the insert failed.
     */
    public int id;
    public int gameId;
    public String pkgName;
    public String appName;
    public String versionName;
    public String versionCode;
    public String appUrl;
    public String appDestPath;
    public String appIconUrl;
    public String appIconDestPath;
    public String signature;
    /**
     * Bytes received so far. Together with fileLength it gives the progress that getProgressJson
     * sums.
     */
    public long downloadedBytes;
    public long fileLength;
    public int state;
    /**
     * load sorts the list by this value, oldest first.
     */
    public long timestamp;
    public int gameType;
    public String category;
    /** 0: the game's APK (one per game and package), otherwise a data package of the game. */
    public int fileType;
    /** Why it paused: 100 by the user or the service, 200 by a Wi-Fi cut. */
    public int pauseReason;
    /**
     * Neither a table column nor written to the Parcel.
     */
    public boolean completed;

    public DownloadRecord() {
    }

    /**
     * Used by CREATOR. Every read here must stay in the same position as its write in
     * writeToParcel.
     */
    DownloadRecord(Parcel in) {
        id = in.readInt();
        gameId = in.readInt();
        pkgName = in.readString();
        appName = in.readString();
        versionName = in.readString();
        versionCode = in.readString();
        appUrl = in.readString();
        appDestPath = in.readString();
        appIconUrl = in.readString();
        appIconDestPath = in.readString();
        signature = in.readString();
        downloadedBytes = in.readLong();
        fileLength = in.readLong();
        state = in.readInt();
        timestamp = in.readLong();
        gameType = in.readInt();
        category = in.readString();
        fileType = in.readInt();
        pauseReason = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(gameId);
        dest.writeString(pkgName);
        dest.writeString(appName);
        dest.writeString(versionName);
        dest.writeString(versionCode);
        dest.writeString(appUrl);
        dest.writeString(appDestPath);
        dest.writeString(appIconUrl);
        dest.writeString(appIconDestPath);
        dest.writeString(signature);
        dest.writeLong(downloadedBytes);
        dest.writeLong(fileLength);
        dest.writeInt(state);
        dest.writeLong(timestamp);
        dest.writeInt(gameType);
        dest.writeString(category);
        dest.writeInt(fileType);
        dest.writeInt(pauseReason);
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
