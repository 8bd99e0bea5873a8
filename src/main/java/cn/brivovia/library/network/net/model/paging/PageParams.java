/*
 * Holds everything a paged call needs in public fields, filled by Builder or set directly. forPage
 * makes a copy for each page request, so the original keeps its own page. Options collects extra
 * parameters as a JSONObject for setOptions. Builder mutates a single instance and build returns
 * it, so setters called after build change params already handed out.
 */
package cn.brivovia.library.network.net.model.paging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one paged API call asks for: the path and API type, the item class the list is read into,
 * the page, the extra request parameters and the cache rules.
 */
public class PageParams {
    public String url;
    public int apiType;
    public Class itemClass;
    public Page pageParams;
    public JSONObject requestParams;
    public boolean memoryCacheEnabled = true;
    public boolean dataCacheEnabled = true;
    /**
     * Defaults to 0, and no Builder method changes it.
     */
    public int cacheTime;
    public boolean retryable = true;
    public CacheSource cacheSource;

    public CacheSource getCacheSource() {
        return cacheSource;
    }

    /**
     * A copy of these params asking for the given page (of the same size).
     */
    public PageParams forPage(int page) {
        PageParams copy = new PageParams();
        copy.url = url;
        copy.apiType = apiType;
        copy.itemClass = itemClass;
        copy.requestParams = requestParams;
        copy.memoryCacheEnabled = memoryCacheEnabled;
        copy.dataCacheEnabled = dataCacheEnabled;
        copy.cacheTime = cacheTime;
        copy.retryable = retryable;
        copy.cacheSource = cacheSource;
        // The copy is shallow except for the page: requestParams and cacheSource are the same
        // objects as in the original, so changing one changes both.
        copy.pageParams = new Page();
        copy.pageParams.page = page;
        // Without a page, the size becomes 0. For example, forPage(2) on params with size 20 gives
        // page 2 and size 20.
        copy.pageParams.size = pageParams != null ? pageParams.size : 0;
        return copy;
    }

    public static class Page {
        public int page;
        public int size;

        public String toParamString() {
            // Page 2 with size 20 gives "page=2&size=20".
            return "page=" + page + "&size=" + size;
        }
    }

    public static Options options() {
        return new Options();
    }

    /**
     * The extra request parameters of a paged call.
     */
    public static class Options {
        private final JSONObject params = new JSONObject();

        public Options put(String key, Object value) {
            try {
                // org.json rejects a non-finite number with JSONException, which is rethrown
                // unchecked, and a null value removes the key.
                params.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public JSONObject create() {
            // Returns the collected object itself, so later puts show up in params already built
            // with it.
            return params;
        }
    }

    public static final class Builder {
        private final PageParams params = new PageParams();

        public Builder setApiPath(String path) {
            params.url = path;
            return this;
        }

        public Builder setRequestType(int apiType) {
            params.apiType = apiType;
            return this;
        }

        public Builder setResultClass(Class itemClass) {
            params.itemClass = itemClass;
            return this;
        }

        public Builder setPage(Page page) {
            params.pageParams = page;
            return this;
        }

        public Builder setOptions(JSONObject requestParams) {
            params.requestParams = requestParams;
            return this;
        }

        public Builder setCacheable(boolean cacheable) {
            // Sets both cache flags together.
            params.memoryCacheEnabled = cacheable;
            params.dataCacheEnabled = cacheable;
            return this;
        }

        public Builder setRetryable(boolean retryable) {
            params.retryable = retryable;
            return this;
        }

        public PageParams build() {
            // Returns the builder's own instance, so setters called afterwards change it.
            return params;
        }
    }
}
