/*
 * Collects the games of "list" as plain Game objects, with no download wrapper, and drops the
 * block when none parse. Parcelling appends the list after AbsPanelData's fields, and the game
 * count reports its size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A block of games open for reservation (type 4), the games under "list".
 */
public class PanelReserve extends AbsPanelData {

    public static final Parcelable.Creator<PanelReserve> CREATOR = new PanelReserveCreator();

    public ArrayList<Game> reserveGameList = new ArrayList<>();

    public PanelReserve() {
    }

    protected PanelReserve(Parcel in) {
        super(in);
        // Read after the superclass's fields, in step with writeToParcel.
        reserveGameList = in.createTypedArrayList(Game.CREATOR);
    }

    public static PanelReserve parseData(String blockStat, int panelType, JSONObject dataObject) {
        PanelReserve panel = new PanelReserve();
        // Whatever Game.parse returns is added as a whole.
        panel.reserveGameList.addAll(Game.parse(dataObject.optJSONArray("list")));
        // Null when no game is left, so an empty reservation block is never shown.
        return panel.reserveGameList.isEmpty() ? null : panel;
    }

    @Override
    public int getGameCount() {
        return reserveGameList.size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(reserveGameList);
    }
}
