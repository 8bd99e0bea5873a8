/*
 * Game search result page that stacks a horizontal game list over a WebViewWrapper and moves
 * between loading, content and error states as the page loads. onFinishInflate builds everything:
 * it configures the list, inserts the web view, and wires SearchStateListener and
 * SearchResultScrollListener, which read this view's public fields back. onTriggered resets the
 * list and refreshes the web view, and get hands the web view to callers that cast it to
 * WebViewWrapper.
 */
package cn.brivovia.search.result.content;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.ScrollPositionListener;
import cn.brivovia.library.uilib.generic.decoration.SpacingItemDecoration;
import cn.brivovia.library.webview.WebViewWrapper;
import cn.brivovia.search.widget.ActionCallback;
import cn.brivovia.search.widget.ValueSupplier;

/**
 * 游戏搜索结果页：顶部横向列表加网页内容
 */
public class SearchGameResultView extends NGStateView implements ActionCallback, ValueSupplier {
    /**
     * 横向展示的游戏列表
     */
    public RecyclerView resultList;
    /**
     * 滚动的回调
     */
    public ScrollPositionListener scrollCallback;
    /**
     * 游戏内容显示
     */
    public WebViewWrapper webView;

    public SearchGameResultView(Context context) {
        super(context);
    }

    public SearchGameResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGameResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain these ids; a missing view leaves a null reference and the calls
        // below throw.
        resultList = (RecyclerView) findViewById(R.id.horizontal_list_view);
        resultList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        resultList.setItemAnimator(new DefaultItemAnimator());
        resultList.addItemDecoration(
                new SpacingItemDecoration(getContext().getResources().getDimensionPixelOffset(R.dimen.margin_15dp), false, true));
        // Scroll events of the list reach scrollCallback only when that field has been set.
        resultList.addOnScrollListener(new SearchResultScrollListener(this));

        // 创建网页显示的webView
        FrameLayout webViewContainer = (FrameLayout) findViewById(R.id.layout_container);
        webView = new WebViewWrapper(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // Inserting at index 0 puts the web view first in drawing order, so it sits beneath
        // children the container already has.
        webViewContainer.addView(webView, 0);
        // setLayerType exists only from API 11, hence the outer check; the software layer is
        // applied only on API 21 devices whose lowercased model string contains "hm" or "redmi"
        // anywhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            String model = android.os.Build.MODEL.toLowerCase();
            if (model.contains("hm") || model.contains("redmi")) {
                try {
                    // 红米机型在 Android 5.0 上改用软件绘制
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                } catch (Exception e) {
                    // If changing the layer type fails, the error is logged and the web view keeps
                    // its default layer.
                    StatLog.error(e);
                }
            }
        }

        View relationSearchWordContainer = findViewById(R.id.layout_relation_search_word_container);
        // The relation-word container is the view SearchStateListener shows or hides as the page
        // scrolls.
        webView.rangeListener = new SearchStateListener(this, relationSearchWordContainer);
        setOnErrorToRetryClickListener(new RetryClickListener(this));
    }

    @Override
    public void release() {
        // The null check covers a release before onFinishInflate ran; the web view is torn down
        // before the parent's release.
        if (webView != null) {
            webView.coreDestroy();
            webView.destroy();
        }
        super.release();
    }

    /**
     * SearchResultPresenter.loadTab calls this right after storing a new targetUrl: the
     * related-word container is hidden, the list returns to its first item and the web view is
     * refreshed.
     */
    @Override
    public void onTriggered() {
        if (resultList != null) {
            findViewById(R.id.layout_relation_search_word_container).setVisibility(GONE);
            resultList.scrollToPosition(0);
        }
        if (webView != null) {
            webView.refresh();
        }
    }

    /**
     * Returns the web view, which is null before inflation; loadTab and TabViewListener cast the
     * value to WebViewWrapper.
     */
    @Override
    public Object get() {
        return webView;
    }
}
