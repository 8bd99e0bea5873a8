// Stand-in for the share SDK's share parameters (cn.brivovia.share.core), which are not available:
// the keys a caller puts (title, content, shareUrl, iconUrl, ...) and the stat info of the share.
package cn.brivovia.share.core;

import java.util.HashMap;

import cn.brivovia.library.stat.StatInfo;

public class ShareParameter {

    private final HashMap<String, String> values = new HashMap<>();
    private StatInfo statInfo;

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public void setStatInfo(StatInfo statInfo) {
        this.statInfo = statInfo;
    }

    public StatInfo getStatInfo() {
        return statInfo;
    }
}
