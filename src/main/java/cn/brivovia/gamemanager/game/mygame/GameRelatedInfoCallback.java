/*
 * Applies per-game related info to the installed-games list and rebuilds the flat list the screen
 * shows. It attaches each info from the "status" reply to the installed item with the same game
 * id. It then walks MyGamesFragment.installedGameItems and emits, for each game, a section entry
 * keyed by package name, the game item itself and its extend items. The result replaces the shared
 * static gameItems. After that the recommend context and page are reset and uploadInstalledGames
 * is called. A null or empty reply, or an error, leaves everything unchanged.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.mygame.model.GameExtendItem;
import cn.brivovia.gamemanager.game.mygame.model.GameRelatedInfo;
import cn.brivovia.gamemanager.game.mygame.model.GameSectionItem;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendContext;
import cn.brivovia.gamemanager.home.index.model.pojo.RecommendPage;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class GameRelatedInfoCallback implements RequestManager.ResultCallback {
    final MyGamesFragment fragment;

    GameRelatedInfoCallback(MyGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        List gameRelatedInfos = resultData.getParcelableArrayList("status");
        if(gameRelatedInfos != null && !gameRelatedInfos.isEmpty()) {
            Iterator allItems = gameRelatedInfos.iterator();

            GameRelatedInfo gameRelatedInfo;
            MyGameItem gameItem;
            while(allItems.hasNext()) {
                gameRelatedInfo = (GameRelatedInfo)allItems.next();
                // Infos whose game id matches no installed item are skipped; if two infos share
                // one game, the later one stays attached.
                gameItem = MyGamesFragment.findInstalledGameItem(gameRelatedInfo.gameId);
                if(gameItem != null) {
                    gameItem.installedGame.gameRelatedInfo = gameRelatedInfo;
                }
            }

            ArrayList items = new ArrayList();
            allItems = MyGamesFragment.installedGameItems.iterator();

            while(allItems.hasNext()) {
                gameItem = (MyGameItem)allItems.next();
                String packageName = gameItem.installedGame != null?gameItem.installedGame.packageName:"";
                items.add(new GameSectionItem(packageName));
                items.add(gameItem);
                if(gameItem.installedGame.gameRelatedInfo != null && !gameItem.installedGame.gameRelatedInfo.extendItems.isEmpty()) {
                    Iterator extendIterator = gameItem.installedGame.gameRelatedInfo.extendItems.iterator();

                    while(extendIterator.hasNext()) {
                        GameExtendItem gameExtendItem = (GameExtendItem)extendIterator.next();
                        // Each extend item takes the owning game's package name as its subtitle,
                        // written onto the item objects themselves.
                        gameExtendItem.subtitle = packageName;
                    }

                    items.addAll(gameItem.installedGame.gameRelatedInfo.extendItems);
                }
            }

            if(items.size() > 0) {
                // Drops the leading section entry so the list opens on a game: games A and B give
                // [sectionA, A, sectionB, B], then [A, sectionB, B].
                items.remove(0);
            }

            // The list is cleared and refilled rather than reassigned, so every holder of this
            // same list instance sees the new contents.
            MyGamesFragment.gameItems.clear();
            MyGamesFragment.gameItems.addAll(items);
            this.fragment.adapter.notifyDataSetChanged();
            if(MyGamesFragment.gameItems.size() > 0) {
                this.fragment.mStateView.showContentState();
            }

            this.fragment.recommendContext = new RecommendContext();
            this.fragment.recommendContext.currentPage = "wdyx";
            // columnPage 1 is the value GameListRequestCallback treats as the first page, so the
            // next recommendation reply takes its first-page branch.
            this.fragment.recommendPage = new RecommendPage(1, "", 5, 3);
            this.fragment.uploadInstalledGames();
        }

    }

    /**
     * Errors are ignored: the list keeps its earlier contents and uploadInstalledGames is not
     * called.
     */
    @Override
    public void onRequestError(Request request, Bundle resultData, int error, int responseCode, String msg) {
    }
}
