/*
 * Builds the search box state from launch Bundle extras. On the "game" tab it subscribes to
 * keyword-refresh notifications and fetches the recommended keyword list synchronously through
 * EventCenter. It then takes the keyword passed in the extras, or else a random one from the list,
 * and that keyword's adWord becomes the hint. onNotify refetches the list and tells Observers. The
 * accessor names don't match their fields: getKeyword/setKeyword use tabAlias, getSourceId/setHint
 * use keyword, getSuggestion/setSource use hint, and getSource returns inputHint.
 */
package cn.brivovia.search.model.impl;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.recommend.RecommendKeywordInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.search.model.SearchKeywordModel;

import java.util.List;
import java.util.Observable;
import java.util.Random;

/**
 * 自动联想中的搜索框model
 */

public final class SearchModel extends Observable implements EventListener, SearchKeywordModel {
    String tabAlias;
    int fid;
    boolean searchByHint;

    List<RecommendKeywordInfo> recommendKeywords;
    RecommendKeywordInfo recommendKeyword;

    /**
     * 搜索框的提示文字
     */
    String hint;

    /**
     * 用户的输入内容
     */
    String keyword;

    /**
     * 输入框文本的来源
     */
    int inputHint;

    public SearchModel(Bundle params) {
        keyword = params.getString("keyword");
        hint = params.getString("hint");
        inputHint = params.getInt("input_hint");
        searchByHint = params.getBoolean("search_by_hint");
        tabAlias = params.getString("init_tab_alias");
        fid = params.getInt("fid");
        // Only the "game" tab registers for refresh and queries recommendations, so
        // recommendKeyword stays null on every other tab.
        if ("game".equals(tabAlias)) {
            //推荐关键词标签可能会在搜索页中更新
            EventCenter.getInstance().getEnvironment().registerNotification("base_biz_refresh_cate_key_word", this);
            Bundle response = EventCenter.getInstance().getEnvironment().sendMessageSync("search_get_recommend_keyword", null);
            //游戏Tab中可能需要推荐关键字
            recommendKeywords = response.getParcelableArrayList("search_recommend_keyword");
            recommendKeyword = params.getParcelable("recommend_keyword_info");
            //如果没指定推荐关键字，从里面随机取一个
            if (recommendKeyword == null) {
                int size = recommendKeywords == null ? 0 : recommendKeywords.size();
                if (recommendKeywords != null && size > 0) {
                    // nextInt(size) yields 0 to size-1, so with 3 keywords any of indexes 0, 1 or
                    // 2 may be picked.
                    recommendKeyword = recommendKeywords.get(new Random().nextInt(size));
                }
            }
        }

        // A recommended keyword replaces any hint from the extras. Without one, the four listed
        // tabs get a generic hint from the string resource, and other tabs keep the extras value,
        // which may be null.
        if (recommendKeyword != null) {
            hint = recommendKeyword.adWord;
        } else if ("game".equals(tabAlias)
                || "gift".equals(tabAlias)
                || "forum".equals(tabAlias)
                || "thread".equals(tabAlias)) {
            hint = BrivoViaClientApplication.getInstance().getString(R.string.search_hint, "游戏、礼包、版块、帖子");
        }
    }

    @Override
    public final String getKeyword() {
        return tabAlias;
    }

    @Override
    public final void setKeyword(String tabAlias) {
        this.tabAlias = tabAlias;
    }

    @Override
    public final RecommendKeywordInfo getRecommendInfo() {
        return recommendKeyword;
    }

    @Override
    public final int getSource() {
        return inputHint;
    }

    @Override
    public final String getSourceId() {
        return keyword;
    }

    @Override
    public final void setHint(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final String getSuggestion() {
        return hint;
    }

    @Override
    public final void setSource(String hint) {
        this.hint = hint;
    }

    @Override
    public final boolean isVisible() {
        // True only while the hint still equals the recommended adWord, so once setSource stores
        // other text the recommendation no longer counts as shown.
        return "game".equals(tabAlias)
                && recommendKeyword != null
                && !TextUtils.isEmpty(hint)
                && hint.equals(recommendKeyword.adWord);
    }

    @Override
    public final void onNotify(EventMessage msg) {
        if ("base_biz_refresh_cate_key_word".equals(msg.name)) {
            // Only the list is refreshed; the chosen recommendKeyword and the hint keep their
            // current values.
            Bundle response = EventCenter.getInstance().getEnvironment().sendMessageSync("search_get_recommend_keyword", null);
            recommendKeywords = response.getParcelableArrayList("search_recommend_keyword");
            // Observable delivers nothing from notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers();
        }
    }
}
