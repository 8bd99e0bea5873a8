/*
 * Contract for the current search keyword state: the keyword and its hint, a suggestion, a
 * visibility flag, a source that is set as a String but read as an int, a source id, and the
 * linked RecommendKeywordInfo.
 */
package cn.brivovia.search.model;

import cn.brivovia.gamemanager.game.recommend.RecommendKeywordInfo;

public interface SearchKeywordModel {

  String getSuggestion();

  boolean isVisible();

  int getSource();

  void setSource(String source);

  String getSourceId();

  String getKeyword();

  void setKeyword(String keyword);

  void setHint(String hint);

  RecommendKeywordInfo getRecommendInfo();

}
