/*
 * Describes one search result tab by position, title, alias, target URL and stat key, with
 * getPageTitle exposing the title. The shorter constructors chain to the five-argument one and
 * pass null for omitted values. That constructor routes the URL through setTargetUrl, so the same
 * normalization applies however the URL is set.
 */
package cn.brivovia.search.model.pojo;

import android.net.Uri;
import android.text.TextUtils;

import cn.brivovia.library.util.UrlUtil;

public class SearchResultTab implements PageTitleProvider {
    int mPosition;
    String mTitle;
    String mAlias;
    String mTargetUrl;
    String mStatKey;

    /**
     * Leaves every string field null and the position at 0.
     */
    public SearchResultTab() {
    }

    public SearchResultTab(int position, String title) {
        this(position, title, null);
    }

    public SearchResultTab(int position, String title, String alias) {
        this(position, title, alias, null);
    }

    public SearchResultTab(int position, String title, String alias, String targetUrl) {
        this(position, title, alias, targetUrl, null);
    }

    public SearchResultTab(int position, String title, String alias, String targetUrl, String statKey) {
        mPosition = position;
        mTitle = title;
        mAlias = alias;
        setTargetUrl(targetUrl);
        mStatKey = statKey;
    }

    public String getStatKey() {
        return mStatKey;
    }

    public void setStatKey(String statKey) {
        mStatKey = statKey;
    }

    @Override
    public String getPageTitle() {
        return mTitle;
    }

    /**
     * A URL without a scheme, such as a bare path or an empty string, is expanded by
     * UrlUtil.toFullUrl. A URL with a scheme is kept as given, and null stays null.
     */
    public void setTargetUrl(String targetUrl) {
        if (targetUrl == null) {
            mTargetUrl = null;
        //如果不是带scheme的完整URI
        } else if (TextUtils.isEmpty(Uri.parse(targetUrl).getScheme())) {
            mTargetUrl = UrlUtil.toFullUrl(targetUrl, (String) null);
        } else {
            mTargetUrl = targetUrl;
        }
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }

    public String getAlias() {
        return mAlias;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }
}
