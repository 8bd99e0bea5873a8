/*
 * Holds one installed package's facts and its matched game data, and passes between components as
 * a Parcelable. load copies the package fields from the system's PackageInfo, while callers fill
 * in the game fields. The parcel constructor reads the ten parcelled fields in exactly the order
 * writeToParcel writes them. playGameInfo and gameRelatedInfo are left out, so they arrive null on
 * the other side.
 */
package cn.brivovia.gamemanager.game.packagemanager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.framework.monitor.NetworkMonitorApp;

/**
 * A package installed on the device, with the game it is (gameId 0 when it is no known game), as
 * the package events ("installed_game_info") and the my-games list carry it.
 */
public class InstalledGameInfo implements Parcelable {
    public String packageName;
    public int versionCode;
    public String sourceDir;
    public long firstInstallTime;
    public long lastUpdateTime;
    public int gameId;
    public String gameName;
    public String iconUrl;
    public String serverUrl;
    public boolean isH5Game;
    /** The network use seen for the package; not parcelled. */
    public NetworkMonitorApp playGameInfo;
    /** What the server tells of the game (My Games rows); not parcelled. */
    public cn.brivovia.gamemanager.game.mygame.model.GameRelatedInfo gameRelatedInfo;

    public InstalledGameInfo() {
    }

    /** Takes the package's name, version, file and install times. */
    public void load(PackageInfo info) {
        packageName = info.packageName;
        versionCode = info.versionCode;
        firstInstallTime = info.firstInstallTime;
        lastUpdateTime = info.lastUpdateTime;
        // A PackageInfo can lack applicationInfo; sourceDir then stays null instead of throwing.
        sourceDir = info.applicationInfo != null ? info.applicationInfo.sourceDir : null;
    }

    /** The label the system shows for the package, else the given fallback. */
    public CharSequence loadLabel(PackageManager pm, CharSequence fallback) {
        // The package may have been removed since it was read, in which case NameNotFoundException
        // yields the fallback.
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return fallback;
        }
    }

    /**
     * Reads in the same order that writeToParcel writes. A new field must go at the same place in
     * both, or every later value shifts.
     */
    protected InstalledGameInfo(Parcel in) {
        packageName = in.readString();
        versionCode = in.readInt();
        sourceDir = in.readString();
        firstInstallTime = in.readLong();
        lastUpdateTime = in.readLong();
        gameId = in.readInt();
        gameName = in.readString();
        iconUrl = in.readString();
        serverUrl = in.readString();
        // The boolean travels as an int, 1 for true and anything else for false.
        isH5Game = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeString(sourceDir);
        dest.writeLong(firstInstallTime);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(iconUrl);
        dest.writeString(serverUrl);
        dest.writeInt(isH5Game ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances and arrays from parcels through this static field, which
     * Parcelable classes must name CREATOR.
     */
    public static final Creator<InstalledGameInfo> CREATOR = new Creator<InstalledGameInfo>() {
        @Override
        public InstalledGameInfo createFromParcel(Parcel in) {
            return new InstalledGameInfo(in);
        }

        @Override
        public InstalledGameInfo[] newArray(int size) {
            return new InstalledGameInfo[size];
        }
    };
}
