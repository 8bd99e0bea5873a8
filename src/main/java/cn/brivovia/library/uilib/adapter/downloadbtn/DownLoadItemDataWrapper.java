/*
 * Wraps a game as a download list item and carries it between components as a Parcelable. The
 * static wrapper methods build items from games and leave the download record, installed flag and
 * upgrade flag at their defaults, for the download layer to fill in through the setters. The read
 * accessors fall back to 0 or null when the game is absent. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them.
 */
package cn.brivovia.library.uilib.adapter.downloadbtn;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.download.core.DownloadEventNotifier;
import cn.brivovia.gamemanager.download.model.pojo.DownloadEventData;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * A game as a download list item: the game, the stat it reports with, and its download state
 * (the download record and whether it is installed or can be upgraded), which the download layer
 * binds.
 */
public class DownLoadItemDataWrapper implements Parcelable {

    /**
     * May be null; isContentNull and the getters below check for that.
     */
    protected Game game;
    private Stat gameStat;
    private DownloadRecord downloadRecord;
    private boolean installed;
    private boolean needUpgrade;
    public String recId;
    /** Whether the item's row of actions is shown expanded. */
    public boolean isExpand;

    public DownLoadItemDataWrapper() {
    }

    protected DownLoadItemDataWrapper(Parcel in) {
        // The order must match writeToParcel: game, stat, record, the two flags as ints (1 is
        // true), then recId. isExpand is not in the parcel, so a restored item starts collapsed.
        game = in.readParcelable(Game.class.getClassLoader());
        gameStat = in.readParcelable(Stat.class.getClassLoader());
        downloadRecord = in.readParcelable(DownloadRecord.class.getClassLoader());
        installed = in.readInt() == 1;
        needUpgrade = in.readInt() == 1;
        recId = in.readString();
    }

    public static DownLoadItemDataWrapper wrapper(Game game) {
        // Leaves gameStat null.
        return wrapper(game, null);
    }

    public static DownLoadItemDataWrapper wrapper(Game game, Stat stat) {
        DownLoadItemDataWrapper wrapper = new DownLoadItemDataWrapper();
        wrapper.game = game;
        wrapper.gameStat = stat;
        return wrapper;
    }

    public static List<DownLoadItemDataWrapper> wrapper(List<Game> games) {
        List<DownLoadItemDataWrapper> list = new ArrayList<>();
        // A null list gives an empty list rather than null; a null game in the list becomes an
        // item whose isContentNull is true.
        if (games != null) {
            for (Game game : games) {
                list.add(wrapper(game));
            }
        }
        return list;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public Stat getGameStat() {
        return gameStat;
    }

    public boolean isContentNull() {
        return game == null;
    }

    public int getGameId() {
        // 0 stands for no game, so getGameIdStr gives "0" in that case.
        return game == null ? 0 : game.getGameId();
    }

    public String getGameIdStr() {
        return String.valueOf(getGameId());
    }

    public String getGameName() {
        return game == null ? null : game.getGameName();
    }

    public String getAppIconUrl() {
        return game == null ? null : game.getIconUrl();
    }

    /** The speed of the game's download in bytes per second, 0 when it is not downloading. */
    public long getCurSpeed() {
        // Reads the notifier's current event data for this game's id and package name; a missing
        // game or a missing entry gives 0.
        DownloadEventData data = game == null ? null : DownloadEventNotifier.getEventData(game.getGameId(), game.getPackageName());
        return data == null ? 0 : data.speed;
    }

    public DownloadRecord getDownloadRecord() {
        return downloadRecord;
    }

    public void setDownloadRecord(DownloadRecord downloadRecord) {
        this.downloadRecord = downloadRecord;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean needUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel needs special content flags, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(game, flags);
        dest.writeParcelable(gameStat, flags);
        dest.writeParcelable(downloadRecord, flags);
        // Booleans go out as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(installed ? 1 : 0);
        dest.writeInt(needUpgrade ? 1 : 0);
        dest.writeString(recId);
    }

    /**
     * Lets the platform rebuild items, and arrays of them, from a parcel through the protected
     * constructor.
     */
    public static final Creator<DownLoadItemDataWrapper> CREATOR = new Creator<DownLoadItemDataWrapper>() {
        @Override
        public DownLoadItemDataWrapper createFromParcel(Parcel in) {
            return new DownLoadItemDataWrapper(in);
        }

        @Override
        public DownLoadItemDataWrapper[] newArray(int size) {
            return new DownLoadItemDataWrapper[size];
        }
    };

    /** A game that is being streamed live gets the "live" corner title on its icon. */
    public boolean needShowLiveTitle() {
        // Also false when there is no game.
        return getGame() != null && getGame().isInlive();
    }
}
