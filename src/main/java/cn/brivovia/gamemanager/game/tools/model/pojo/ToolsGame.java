/*
 * Parcelable list entry that holds a download-ready game wrapper and a flag for the last row. JSON
 * parsing builds each entry from a Game. The parcel form lets lists travel in result bundles.
 */
package cn.brivovia.gamemanager.game.tools.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToolsGame implements Parcelable {
    public DownLoadItemDataWrapper itemDataWrapper;
    /**
     * 用于标记是否为该列表的最后一个元素
     */
    public boolean isLast = false;

    /**
     * Returns null for a null object; otherwise it wraps whatever Game.parse returns.
     */
    public static ToolsGame parse(JSONObject o) {
        if (o == null) {
            return null;
        }

        ToolsGame ret = new ToolsGame();
        Game game = Game.parse(o);
        ret.itemDataWrapper = DownLoadItemDataWrapper.wrapper(game);
        return ret;
    }

    public static ArrayList<ToolsGame> parse(JSONArray array) {
        ArrayList<ToolsGame> list = new ArrayList<>();
        ToolsGame tolGm = null;
        for (int i = 0; i < array.length(); ++i) {
            tolGm = parse(array.optJSONObject(i));
            if (tolGm != null) {
                // isLast is compared with the array length, not with the kept count. For three
                // objects where the third is null, no kept entry is marked last.
                tolGm.isLast = i == array.length() - 1;
                list.add(tolGm);
            }
        }
        // An empty result becomes null, so callers must handle null instead of an empty list.
        return list.size() > 0 ? list : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the wrapper is written, so isLast reads back as false on an unparceled copy.
        dest.writeParcelable(this.itemDataWrapper, flags);
    }

    public ToolsGame() {
    }

    protected ToolsGame(Parcel in) {
        // Reads the wrapper back with its own class loader, in the order writeToParcel wrote it.
        this.itemDataWrapper = in.readParcelable(DownLoadItemDataWrapper.class.getClassLoader());
    }

    public static final Parcelable.Creator<ToolsGame> CREATOR = new ToolsGameCreator();
}
