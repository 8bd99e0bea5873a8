// Stand-in for the UC Apollo player's video preloader (MediaPreload), which is not available here.
// It only keeps the set of urls being preloaded; no data is fetched ahead of playback.
package com.UCMobile.Apollo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MediaPreload {

    public interface IPreloadListener {
        void onInfo(String url, int info, int extra);
    }

    static final Set<String> PRELOADING = Collections.synchronizedSet(new HashSet<String>());

    private MediaPreload() {
    }

    /** Stops preloading url. */
    public static void Remove(String url) {
        PRELOADING.remove(url);
    }
}
