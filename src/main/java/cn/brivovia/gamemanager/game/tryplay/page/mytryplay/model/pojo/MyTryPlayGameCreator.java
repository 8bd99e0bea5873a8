/*
 * Rebuilds MyTryPlayGame objects from a Parcel for MyTryPlayGame.CREATOR by delegating to its
 * protected Parcel constructor, which is reachable because both classes share a package.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class MyTryPlayGameCreator implements Parcelable.Creator<MyTryPlayGame> {
    @Override
    public final MyTryPlayGame createFromParcel(Parcel source) {
        return new MyTryPlayGame(source);
    }

    @Override
    public final MyTryPlayGame[] newArray(int size) {
        return new MyTryPlayGame[size];
    }
}
