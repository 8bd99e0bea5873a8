/*
 * Chooses a resolution key from a list and, if asked, turns it into a display label from the app's
 * string resources.
 */
package cn.brivovia.gamemanager.video.playlist;

import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;

public final class ResolutionHelper {

    // Returns the matching resolution, or the first listed one when there is no match.
    public static String pickResolution(String resolution, String[] resolutionList, boolean userLabel) {
        // Null comes back when there is nothing to pick from or no resolution was requested; for
        // example, "high" against ["normal", "super"] has no match and gives "normal", or its
        // label.
        if (resolutionList == null || resolutionList.length == 0 || TextUtils.isEmpty(resolution)) {
            return null;
        }

        for (String res : resolutionList) {
            if (resolution.equals(res)) {
                return userLabel ? getResolutionLabel(res) : res;
            }
        }

        return userLabel ? getResolutionLabel(resolutionList[0]) : resolutionList[0];
    }

    /**
     * Only "normal", "high" and "super" map to string resources; any other key, null included,
     * yields an empty string. The application singleton must already exist.
     */
    public static String getResolutionLabel(String resolution) {
        String label = "";
        BrivoViaClientApplication application = BrivoViaClientApplication.getInstance();
        if ("normal".equals(resolution)) {
            label = application.getString(R.string.video_resolution_normal);
        } else if ("high".equals(resolution)) {
            label = application.getString(R.string.video_resolution_high);
        } else if ("super".equals(resolution)) {
            label = application.getString(R.string.video_resolution_super);
        }
        return label;
    }
}
