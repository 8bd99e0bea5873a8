/*
 * Keeps an in-memory list of recommended keyword records and serves it through synchronous
 * framework messages: one command returns the list, two replace it, and one looks up the single
 * record whose adWord equals a given text. The list is state shared by these commands, so a lookup
 * sees whatever the latest set or cache command stored. Only handleMessageSync does any work; the
 * asynchronous handler ignores every command.
 */
package cn.brivovia.search.controller;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.game.recommend.RecommendKeywordInfo;
import cn.brivovia.genericframework.basic.BaseController;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;

import java.util.ArrayList;

/**
 * "搜索信息基础数据"控制器
 */
@RegisterMessages(messages = {
		"search_get_recommend_keyword",
		"search_set_recommend_keyword",
		"search_cache_recommend_keyword",
		"search_get_recommend_obj_by_keyword"
})
public class SearchInfoController extends BaseController {
  /**
   * 预存结构化的推荐词数据
   */
  private ArrayList<RecommendKeywordInfo> recommendKeywords = new ArrayList<RecommendKeywordInfo>();

  @Override
  public final void handleMessage(String cmd, Bundle args, IResultListener rt) {
  }

  @Override
  public final Bundle handleMessageSync(String cmd, Bundle args) {
    // A fresh Bundle is built for each call; the set and cache commands, and any unknown command,
    // get it back empty.
    Bundle bundle = new Bundle();
    if ("search_get_recommend_keyword".equals(cmd)) {
      bundle.putParcelableArrayList("search_recommend_keyword", recommendKeywords);
    } else if ("search_set_recommend_keyword".equals(cmd)) {
      ArrayList<RecommendKeywordInfo> list = args.getParcelableArrayList("search_recommend_keyword");
      // A missing or empty list is ignored, so this command never clears the stored keywords;
      // sending a list of size 0 keeps the previous list.
      if (list != null && list.size() > 0) {
        this.recommendKeywords = list;
      }
    } else if ("search_cache_recommend_keyword".equals(cmd)) {
      // The class loader is set before reading so the RecommendKeywordInfo parcelables in the
      // Bundle can be unparcelled.
      args.setClassLoader(RecommendKeywordInfo.class.getClassLoader());
      // Unlike the set command, this stores whatever the key holds, including null or an empty
      // list; findKeywordInfo copes with a null list.
      recommendKeywords = args.getParcelableArrayList("inputKeywordsData");

      // Listeners are notified only after the new list is in place, so anything they read back
      // already sees it.
      EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_refresh_cate_key_word"));
    } else if ("search_get_recommend_obj_by_keyword".equals(cmd)){
        String keyword = args.getString("search_recommend_keyword_obj_text");
        RecommendKeywordInfo info = findKeywordInfo(keyword);
        // When nothing matches, info is null and the returned Bundle carries null under this key.
        bundle.putParcelable("search_recommend_keyword_obj",info);
    }

    return bundle;
  }

  // Linear scan that returns the first record whose adWord equals the keyword exactly and
  // case-sensitively; it returns null if the list is null, the keyword is null or empty, or
  // nothing matches.
  private RecommendKeywordInfo findKeywordInfo(String keyword){
      if(this.recommendKeywords != null && !TextUtils.isEmpty(keyword)){
          for(RecommendKeywordInfo info : recommendKeywords){
              if(keyword.equals(info.adWord)){
                  return info;
              }
          }
      }
      return null;
  }

}
