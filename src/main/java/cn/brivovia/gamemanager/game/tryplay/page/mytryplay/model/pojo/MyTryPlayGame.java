/*
 * Holds one played trial game as a download-item wrapper. The parse methods build it from JSON,
 * and it travels between components as a Parcelable whose only state is that wrapper.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTryPlayGame implements Parcelable {

    public DownLoadItemDataWrapper itemDataWrapper;

    public MyTryPlayGame() {
    }

    public static MyTryPlayGame parse(JSONObject obj) {
        // Returns null for a null object, so the array parser can skip bad entries.
        if (obj == null) {
            return null;
        }
        MyTryPlayGame myTryPlayGame = new MyTryPlayGame();
        myTryPlayGame.itemDataWrapper = DownLoadItemDataWrapper.wrapper(Game.parse(obj));

        return myTryPlayGame;
    }

    public static ArrayList<MyTryPlayGame> parse(JSONArray array) {
        ArrayList<MyTryPlayGame> items = new ArrayList<>();
        // A null array simply runs zero iterations.
        for (int i = 0; array != null && i < array.length(); i++) {
            // optJSONObject yields null for non-object entries; parse turns that into null and the
            // loop skips it.
            JSONObject meta = array.optJSONObject(i);
            MyTryPlayGame myTryPlayGame = MyTryPlayGame.parse(meta);
            if (myTryPlayGame != null) {
                items.add(myTryPlayGame);
            }
        }
        // An empty result is reported as null, not as an empty list; for example, an array of two
        // strings gives null.
        if (items.size() > 0) {
            return items;
        }

        return null;
    }

    public static final Creator<MyTryPlayGame> CREATOR = new MyTryPlayGameCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the wrapper, so the Parcel constructor must read exactly this one field.
        dest.writeParcelable(this.itemDataWrapper, flags);
    }

    protected MyTryPlayGame(Parcel in) {
        // Uses the wrapper class's loader so the nested Parcelable can be resolved.
        this.itemDataWrapper = in.readParcelable(DownLoadItemDataWrapper.class.getClassLoader());
    }
}
