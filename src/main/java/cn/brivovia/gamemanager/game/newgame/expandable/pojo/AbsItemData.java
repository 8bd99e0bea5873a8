/*
 * Base of the expandable list's items, holding the view type that each subclass fixes in its
 * constructor.
 */
package cn.brivovia.gamemanager.game.newgame.expandable.pojo;

/**
 * An item of the expandable game list; its viewType picks the holder (10001 title, 10002 game).
 */
public abstract class AbsItemData {
    public int viewType;

    protected AbsItemData(int viewType) {
        this.viewType = viewType;
    }
}
