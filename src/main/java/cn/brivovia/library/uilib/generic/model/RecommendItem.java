/*
 * Base for every recommendation list item, carrying a view type and a loaded flag. buildItems
 * turns server columns into one flat list. Each column with a style and at least one game adds a
 * RecommendGroup header, followed by either one GameItem per game or GameRowItems of equal size.
 * Games are wrapped and their download state synced first. Games left over after the last full row
 * go to the group's pendingItems, where loadItems can later draw them as replacements.
 */
package cn.brivovia.library.uilib.generic.model;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.gamemanager.game.base.pojo.RecommendColumnStyle;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class RecommendItem {
    public int viewType;
    public boolean loaded;

    public static List<RecommendItem> buildItems(List<RecommendColumn> list, String sourceName, String currentPage, RecommendContext recommendContext) {
        // Null or empty input returns null rather than an empty list, so callers must handle both.
        if (list == null || list.size() == 0) {
            return null;
        }
        ArrayList items = new ArrayList();
        for (RecommendColumn recommendColumn : list) {
            List<DownLoadItemDataWrapper> wrappers = new ArrayList<>();
            ArrayList<Game> gameList = recommendColumn.getGameList();
            if (gameList != null) {
                for (Game game : gameList) {
                    wrappers.add(DownLoadItemDataWrapper.wrapper(game));
                }
                // A column with no games, or with no style, adds nothing, not even a header.
                if (wrappers.size() != 0) {
                    DownloadHelper.syncDownloadState(wrappers);
                    RecommendColumnStyle columnStyle = recommendColumn.getColumnStyle();
                    if (columnStyle != null) {
                        int rowLayoutNum = columnStyle.getRowLayoutNum();
                        RecommendGroup recommendGroup = new RecommendGroup();
                        recommendGroup.style = columnStyle;
                        recommendGroup.title = recommendColumn.getTitle();
                        recommendGroup.sourceName = sourceName;
                        recommendGroup.currentPage = currentPage;
                        recommendGroup.columnId = recommendColumn.getColumnId();
                        // A null context keeps the fresh RecommendContext that the group's
                        // constructor creates.
                        if (recommendContext != null) {
                            recommendGroup.context = recommendContext;
                        }
                        items.add(recommendGroup);
                        // At most three games share one row
                        int min = Math.min(3, rowLayoutNum);
                        // Single items are used when the style asks for one game per row or when
                        // there are too few games to fill one row; with rowLayoutNum 3 and 2
                        // games, both become GameItems.
                        if (min == 1 || wrappers.size() < min) {
                            for (int i = 0; i < wrappers.size(); i++) {
                                GameItem gameItem = new GameItem();
                                gameItem.style = columnStyle;
                                gameItem.downloadItem = wrappers.get(i);
                                gameItem.group = recommendGroup;
                                gameItem.columnId = recommendColumn.getColumnId();
                                gameItem.sourceName = sourceName;
                                items.add(gameItem);
                            }
                            recommendGroup.layoutType = RecommendGroup.TYPE_SINGLE;
                            recommendGroup.games = wrappers;
                            recommendGroup.rowCount = wrappers.size();
                        } else {
                            // Integer division drops the remainder: 8 games with 3 per row give 2
                            // rows of 3, and games 7 and 8 go to pendingItems.
                            int size = wrappers.size() / min;
                            for (int i2 = 0; i2 < size; i2++) {
                                // subList returns views backed by the wrappers list, so the rows
                                // and the group's games share that list.
                                List<DownLoadItemDataWrapper> subList = wrappers.subList(i2 * min, (i2 * min) + min);
                                GameRowItem rowItem = new GameRowItem();
                                rowItem.style = columnStyle;
                                rowItem.group = recommendGroup;
                                rowItem.columnId = recommendColumn.getColumnId();
                                rowItem.sourceName = sourceName;
                                rowItem.setGames(subList);
                                items.add(rowItem);
                                // Only the final row of the column gets the lastRow flag.
                                if (i2 == size - 1) {
                                    rowItem.lastRow = true;
                                }
                            }
                            recommendGroup.layoutType = RecommendGroup.TYPE_ROWS;
                            recommendGroup.rowCount = size;
                            // games holds only the games shown in full rows, which is what
                            // replaceItem and the duplicate check in RecommendRequestListener
                            // search.
                            recommendGroup.games = wrappers.subList(0, size * min);
                            // Games that do not fill a whole row are kept for later replacement
                            if (wrappers.size() - recommendGroup.games.size() > 0) {
                                for (int index = recommendGroup.games.size(); index < wrappers.size(); index++) {
                                    DownLoadItemDataWrapper downLoadItemDataWrapper = wrappers.get(index);
                                    // Null wrappers are skipped, and the stack is created lazily,
                                    // so a column whose games fill its rows exactly keeps
                                    // pendingItems null until loadItems creates it.
                                    if (downLoadItemDataWrapper != null) {
                                        if (recommendGroup.pendingItems == null) {
                                            recommendGroup.pendingItems = new Stack<>();
                                        }
                                        // Pushed in list order, so the last leftover game is
                                        // popped first.
                                        recommendGroup.pendingItems.push(downLoadItemDataWrapper);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return items;
    }
}
