/*
 * Reloads the owner's web page when the error state's retry view is clicked; it is registered only
 * after the web view exists.
 */
package cn.brivovia.search.result.content;

import android.view.View;

/**
 * SearchGameResultView 加载失败时的重试点击监听，重新加载网页
 */
final class RetryClickListener implements View.OnClickListener {
    private final SearchGameResultView owner;

    RetryClickListener(SearchGameResultView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.webView.reload();
    }
}
