/*
 * fill is the shared parser for this class and its subclasses: it wraps each game of "list" for
 * the download button and stamps the panel type. Because it is generic, each subclass gets its own
 * type back and can add fields afterwards. splitPanelDataList flattens a parsed block into a title
 * row plus one row per game, using copyPanel so every row carries the parent block's title, url,
 * stat, position, stat prefix and column id.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A block of recommended games (types 5, 6 and 17), the games under "list". Off the index it is
 * shown as a title row followed by one row per game.
 */
public class PanelRecommendGame extends AbsPanelData {

    public static final Parcelable.Creator<PanelRecommendGame> CREATOR = new PanelRecommendGameCreator();

    public ArrayList<DownLoadItemDataWrapper> gameList = new ArrayList<>();

    public PanelRecommendGame() {
    }

    protected PanelRecommendGame(Parcel in) {
        super(in);
        // Read right after the superclass's fields, the same place where writeToParcel appends the
        // list.
        gameList = in.createTypedArrayList(DownLoadItemDataWrapper.CREATOR);
    }

    /** Null when "list" holds no game. */
    public static PanelRecommendGame parseData(String blockStat, int panelType, JSONObject dataObject, String statPrefix) {
        // blockStat and statPrefix are not read here; only the type and "list" matter.
        return fill(new PanelRecommendGame(), panelType, dataObject);
    }

    static <P extends PanelRecommendGame> P fill(P panel, int panelType, JSONObject dataObject) {
        // Each game is wrapped for the download button before it is stored.
        for (Game game : Game.parse(dataObject.optJSONArray("list"))) {
            panel.gameList.add(DownLoadItemDataWrapper.wrapper(game));
        }
        // Set before the empty check, but an empty result is discarded anyway.
        panel.panelType = panelType;
        // Null when no game was parsed; subclasses test for this null before adding their own
        // fields.
        return panel.gameList.isEmpty() ? null : panel;
    }

    /** A title row, then one ChildPanelGame per game, each keeping the block's stat and column. */
    public static ArrayList<AbsPanelData> splitPanelDataList(int parentPanelType, PanelRecommendGame panelData, String statPrefix) {
        // With three games, the result is a title followed by three rows at positions 0, 1 and 2.
        // Row 0 is flagged first and row 2 last; a single game is both first and last.
        ArrayList<AbsPanelData> result = new ArrayList<>();
        ChildPanelTitle title = new ChildPanelTitle();
        copyPanel(panelData, title, parentPanelType, statPrefix);
        // 101 marks the title row and 102 a game row, overriding anything copyPanel set.
        title.panelType = 101;
        result.add(title);
        for (int i = 0; i < panelData.gameList.size(); i++) {
            ChildPanelGame game = new ChildPanelGame();
            copyPanel(panelData, game, parentPanelType, statPrefix);
            game.panelType = 102;
            // The row shares the wrapper object with the block's list rather than copying it.
            game.downLoadItemDataWrapper = panelData.gameList.get(i);
            game.position = i;
            game.isFirstGame = i == 0;
            game.isLastGame = i == panelData.gameList.size() - 1;
            result.add(game);
        }
        return result;
    }

    /**
     * Copies only the fields shared by every row; panelType and the game-specific fields are set
     * by the caller.
     */
    static void copyPanel(AbsPanelData from, AbsPanelData to, int parentPanelType, String statPrefix) {
        to.parentPanelType = parentPanelType;
        to.panelTitle = from.panelTitle;
        to.panelUrl = from.panelUrl;
        to.blockStat = from.blockStat;
        to.panelPosition = from.panelPosition;
        // Taken from the argument rather than from the source block, so every row of one split
        // carries the same prefix.
        to.statPrefix = statPrefix;
        to.columnId = from.columnId;
    }

    @Override
    public int getGameCount() {
        return gameList.size();
    }

    @Override
    public ArrayList<DownLoadItemDataWrapper> getDownloadItemDataWrapperList() {
        // Gives null instead of an empty list, so callers test for null to learn there is nothing
        // to show.
        return gameList.isEmpty() ? null : gameList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(gameList);
    }
}
