/*
 * Parcelable creator for ToolsGame that rebuilds entries through the protected parcel constructor
 * and makes typed arrays.
 */
package cn.brivovia.gamemanager.game.tools.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ToolsGameCreator implements Parcelable.Creator<ToolsGame> {
    @Override
    public final ToolsGame createFromParcel(Parcel source) {
        return new ToolsGame(source);
    }

    @Override
    public final ToolsGame[] newArray(int size) {
        return new ToolsGame[size];
    }
}
