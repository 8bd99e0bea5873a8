/*
 * Title row item that fixes view type 10001 and carries the title text it was built with.
 */
package cn.brivovia.gamemanager.game.newgame.expandable.pojo;

/**
 * A title row of the expandable list, shown above the games added after it.
 */
public class TitleItemData extends AbsItemData {
    public String title;

    public TitleItemData(String title) {
        super(10001);
        this.title = title;
    }
}
