package cn.brivovia.search.result;

import android.view.View;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.search.suggestion.SuggestionContainer;
import cn.brivovia.search.widget.TabActionListener;

public interface SearchResultCallback extends TabActionListener {

    /**
     * 搜索结果页显示的时候调用一下本方法
     *
     * @param topFragmentWrapper 搜索结果页所在的 FragmentWrapper
     * @param resultView         搜索结果挂载的容器 View
     * @param suggestionView     关键词推荐的容器
     */
    void show(BaseFragmentWrapper topFragmentWrapper, View resultView, SuggestionContainer suggestionView);

    /**
     * 显示搜索结果
     *
     * @param keyword 附加到结果页地址后的参数，可为 null
     */
    void search(String keyword);

    /**
     * 显示搜索结果
     */
    void searchWithoutKeyword();
}
