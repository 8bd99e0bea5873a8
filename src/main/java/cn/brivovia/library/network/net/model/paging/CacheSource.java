/*
 * Every call takes the page params, and load also takes the item class to read entries into. Its
 * CacheResult pairs the data with whether it may be used in place of a network reply.
 */
package cn.brivovia.library.network.net.model.paging;

import java.util.List;

/**
 * Where the pages of a list are kept between loads: load reads them back, save adds a page, clear
 * drops them.
 */
public interface CacheSource {

    final class CacheResult {
        public final List data;
        // true when the data may stand in for a network reply
        public final boolean cached;

        public CacheResult(List data, boolean cached) {
            this.data = data;
            this.cached = cached;
        }
    }

    CacheResult load(PageParams params, Class itemClass);

    void save(PageParams params, Object data);

    void clear(PageParams params);
}
