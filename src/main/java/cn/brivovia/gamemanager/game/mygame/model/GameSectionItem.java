/*
 * A section header entry for recommend lists that holds a title, with view type 8 set by both
 * constructors.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import cn.brivovia.library.uilib.generic.model.RecommendItem;

public final class GameSectionItem extends RecommendItem {
    public String title;

    public GameSectionItem(String title) {
        this.title = title;
        this.viewType = 8;
    }

    public GameSectionItem() {
        this.viewType = 8;
    }

}
