/*
 * Adds two flags to PageParams that PagingModel reads when its task carries a PageRequestConfig;
 * any other task gets a default config with both flags off. Its Builder and ParamsBuilder mirror
 * those of PageParams under other method names. build again returns the same instance.
 */
package cn.brivovia.library.network.net.model.paging;

import org.json.JSONObject;

/**
 * The PageParams of a PagingModel's request, with two rules of its own: incremental (each page
 * adds to the model's page result) and useCacheOnError (a page that fails to load is answered
 * with the last reply the model got for it).
 */
public class PageRequestConfig extends PageParams {
    /**
     * Both flags default to false, so a plain config replaces the page result and reports a failed
     * page as an error.
     */
    public boolean incremental;
    public boolean useCacheOnError;

    /**
     * Adds nothing to Page; setPageParam takes this type.
     */
    public static final class PageParam extends Page {
    }

    public static ParamsBuilder paramsBuilder() {
        return new ParamsBuilder();
    }

    /** The extra request parameters. */
    public static final class ParamsBuilder extends Options {
        /**
         * Returns the collected JSONObject itself, not a copy.
         */
        public JSONObject build() {
            return create();
        }
    }

    public static final class Builder {
        private final PageRequestConfig config = new PageRequestConfig();

        public Builder setDataClass(Class itemClass) {
            config.itemClass = itemClass;
            return this;
        }

        public Builder setRequestType(int apiType) {
            config.apiType = apiType;
            return this;
        }

        public Builder setPath(String path) {
            config.url = path;
            return this;
        }

        public Builder setPageParam(PageParam page) {
            config.pageParams = page;
            return this;
        }

        public Builder setIncremental(boolean incremental) {
            config.incremental = incremental;
            return this;
        }

        public Builder setUseCacheOnError(boolean useCacheOnError) {
            config.useCacheOnError = useCacheOnError;
            return this;
        }

        public Builder setParams(JSONObject params) {
            config.requestParams = params;
            return this;
        }

        public PageRequestConfig build() {
            return config;
        }
    }
}
