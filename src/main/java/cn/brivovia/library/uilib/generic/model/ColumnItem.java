/*
 * Base data for items that belong to a recommendation column: source name, column id, style and an
 * expanded flag.
 */
package cn.brivovia.library.uilib.generic.model;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumnStyle;

public class ColumnItem extends RecommendItem {
    public String sourceName;
    public String columnId;
    public boolean expanded = false;
    public RecommendColumnStyle style;
}
