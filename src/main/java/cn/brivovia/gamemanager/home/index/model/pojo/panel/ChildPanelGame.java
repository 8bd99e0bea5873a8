/*
 * Holds one game entry with its download wrapper and display flags, as one of the child rows a
 * panel can be split into. It reports one game and hands its wrapper to the list parser for
 * download syncing. Its own fields are parcelled after the shared panel fields.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

public class ChildPanelGame extends AbsPanelData {
    public String statId;
    public int sourceType;
    public boolean isFirstGame;
    public boolean isLastGame;
    public DownLoadItemDataWrapper downLoadItemDataWrapper;
    // 记录是否显示过曝光
    public boolean isShown;
    public int position;

    @Override
    public int getGameCount() {
        return 1;
    }

    @Override
    public ArrayList<DownLoadItemDataWrapper> getDownloadItemDataWrapperList() {
        ArrayList<DownLoadItemDataWrapper> result = new ArrayList<>();
        if (downLoadItemDataWrapper != null) {
            result.add(downLoadItemDataWrapper);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Gives statId only for source type 2; any other source type yields an empty string, not null.
     */
    public String getRecStatA1() {
        return sourceType == 2 ? statId : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.statId);
        dest.writeInt(this.sourceType);
        dest.writeByte(this.isFirstGame ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastGame ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShown ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeParcelable(this.downLoadItemDataWrapper, flags);
    }

    public ChildPanelGame() {
    }

    protected ChildPanelGame(Parcel in) {
        super(in);
        this.statId = in.readString();
        this.sourceType = in.readInt();
        this.isFirstGame = in.readByte() != 0;
        this.isLastGame = in.readByte() != 0;
        this.isShown = in.readByte() != 0;
        this.position = in.readInt();
        this.downLoadItemDataWrapper = in.readParcelable(DownLoadItemDataWrapper.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChildPanelGame> CREATOR = new ChildPanelGameCreator();

    /**
     * Expects a non-null wrapper, since it reads the game name from it.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("--------------------------\n");
        stringBuilder.append("isFirstGame:").append(isFirstGame).append("\n");
        stringBuilder.append("isLastGame:").append(isLastGame).append("\n");
        stringBuilder.append("position:").append(position).append("\n");
        stringBuilder.append("game name:").append(downLoadItemDataWrapper.getGameName()).append("\n");
        stringBuilder.append("----------------------");
        return stringBuilder.toString();
    }
}
