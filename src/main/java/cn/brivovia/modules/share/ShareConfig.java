/*
 * Carries the options for a share-link request: bizId, two flags and two optional JSON objects.
 * ShareUrlRequest reads these public fields to build its request body.
 */
package cn.brivovia.modules.share;

import org.json.JSONObject;

public final class ShareConfig {
    public int bizId;
    public boolean needRefCode;
    public boolean needSortUrl;
    public JSONObject ex;
    public JSONObject refSource;

    private ShareConfig() {
    }

    public static final class ShareConfigBuilder {

        /**
         * This stays 1 unless a caller assigns the field directly.
         */
        public int bizId = 1;
        public boolean needRefCode;
        public boolean needSortUrl;
        public JSONObject ex;
        public JSONObject refSource;

        public ShareConfigBuilder(int bizId) {
        }
    }
}
