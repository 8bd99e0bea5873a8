/*
 * A plain mutable holder for a name, a code, a sort order, and hidden and checked flags.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

public final class GameDetailState {
    public String name;
    public String code;
    public int sortOrder;
    public boolean hidden;
    public boolean checked;
}
