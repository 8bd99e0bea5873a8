/*
 * Plain holder for one search suggestion: a keyword, a Game and a selected flag, all public and
 * mutable.
 */
package cn.brivovia.search.suggestion.model;

import cn.brivovia.gamemanager.game.base.pojo.Game;

public final class SuggestionItem {
    public boolean selected;
    public String keyword;
    public Game game;
}
