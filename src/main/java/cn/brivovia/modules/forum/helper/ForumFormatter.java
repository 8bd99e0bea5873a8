/*
 * Stateless static helpers shared by the forum pages. They format counts and server text, pick a
 * board background out of a fixed drawable array, and read and write one preference flag for the
 * guide. They also start the board home and info fragments through EventCenter with the argument
 * keys those pages read. PostBundleHelper builds the post editor's arguments, and the typed
 * overload extends the base bundle.
 */
package cn.brivovia.modules.forum.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.util.HashMap;
import java.util.Map;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.modules.forum.ForumPaths;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;

/**
 * Forum helpers: counts and texts for display, stat parameters, the board background, and
 * opening the board pages.
 */
public final class ForumFormatter {
    /** The local board backgrounds that a board's bgPic number picks. */
    private static final int[] BACKGROUNDS = {R.drawable.forum_home_bg_default, R.drawable.forum_home_bg_alt};
    /**
     * Once this flag is true, tryShowGuide never shows the guide again.
     */
    private static final String PREF_GUIDE_SHOWN = "forum_home_guide_shown";

    private ForumFormatter() {
    }

    /** Stat key=value fields that name a board. */
    public static Map<String, String> buildStatParams(String fid) {
        Map<String, String> params = new HashMap<>();
        params.put("forum_id", fid);
        return params;
    }

    /** A count as shown on a board: 12345 gives "1.2万", below 10000 the number itself. */
    public static String formatCount(int count) {
        // Negative counts also come back as the plain number.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 12345 / 10000f is 1.2345, which gives "1.2万". 20000 gives "2.0万", which the replace
        // turns into "2万". Locale.US keeps the decimal point a '.', so the replace always matches.
        return String.format(java.util.Locale.US, "%.1f万", count / 10000f).replace(".0万", "万");
    }

    /** A label such as "关注 1.2万" with the count after the space in the highlight colour. */
    public static CharSequence styleCountText(String text) {
        SpannableString styled = new SpannableString(text);
        // Only the first space counts: everything after it is coloured. Text with no space comes
        // back uncoloured.
        int start = text.indexOf(' ');
        if (start >= 0) {
            styled.setSpan(new ForegroundColorSpan(Color.parseColor("#F67B29")), start + 1, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /** Server text with HTML line breaks as newlines; null gives "". */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        // Matches <br>, <br/> and <BR /> in any case, and turns &nbsp; into a space. trim then
        // also drops newlines at the ends.
        return text.replaceAll("(?i)<br\\s*/?>", "\n").replace("&nbsp;", " ").trim();
    }

    /** The local background a board's bgPic number picks; an empty or unknown one gives the first. */
    public static int backgroundDrawableId(String bgPic) {
        int index = 0;
        try {
            // A null bgPic throws NullPointerException and text that is not a number throws
            // NumberFormatException. Both are caught as RuntimeException and leave index at 0.
            index = Integer.parseInt(bgPic.trim());
        } catch (RuntimeException e) {
            // no number: the default background
        }
        // "1" picks the second background, while "5" or "-1" fall back to the first.
        return BACKGROUNDS[index >= 0 && index < BACKGROUNDS.length ? index : 0];
    }

    /** The image URL of a board's background, for an image view. */
    public static String formatPicUrl(String bgPic) {
        return Scheme.DRAWABLE.wrap(String.valueOf(backgroundDrawableId(bgPic)));
    }

    /** Posting is allowed when the check says so. */
    public static boolean canPost(CheckPostResult result) {
        // A null result counts as not allowed.
        return result != null && result.canPost;
    }

    /**
     * Shows the board home guide once per install. Returns whether it has been shown, so a caller
     * without an activity tries again later.
     */
    public static boolean tryShowGuide(Activity activity) {
        // The flag is checked before the activity, so a guide that was already shown returns true
        // even when there is no activity.
        if (AppComponents.AppEnvironment.getInstance().getPreferences().getBoolean(PREF_GUIDE_SHOWN, false)) {
            return true;
        }
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Toast.makeText(activity, R.string.forum_home_guide, Toast.LENGTH_LONG).show();
        // The flag is written only after the toast has been shown, so a call without a usable
        // activity leaves it unset for a later try.
        AppComponents.AppEnvironment.getInstance().getPreferences().putBoolean(PREF_GUIDE_SHOWN, true);
        return true;
    }

    /** Opens a board's home page. */
    public static void openForum(int fid, int gameId, String from) {
        openForum(fid, gameId, null, from);
    }

    public static void openForum(int fid, int gameId, String forumName, String from) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", fid);
        bundle.putInt("gameId", gameId);
        // A null or empty name leaves out "title" entirely.
        if (!TextUtils.isEmpty(forumName)) {
            bundle.putString("title", forumName);
        }
        bundle.putString("from", from);
        EventCenter.getInstance().getEnvironment().startFragment(ForumPaths.FragmentPaths.forumHomeFragment, bundle);
    }

    /** Opens a board's info page. */
    public static void openForumInfo(int fid, String bgUrl, String title, String from) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", fid);
        bundle.putString("bgUrl", bgUrl);
        bundle.putString("title", title);
        bundle.putString("from", from);
        EventCenter.getInstance().getEnvironment().startFragment(ForumPaths.FragmentPaths.forumInfoFragment, bundle);
    }

    /** The arguments of the post editor. */
    public static final class PostBundleHelper {
        private PostBundleHelper() {
        }

        public static Bundle buildArgs(int fid, int gameId, CheckPostResult result) {
            Bundle bundle = new Bundle();
            bundle.putInt("fid", fid);
            bundle.putInt("gameId", gameId);
            bundle.putParcelable("check_post_result", result);
            return bundle;
        }

        /**
         * Same keys as the base bundle, plus the chosen type's id and name.
         */
        public static Bundle buildArgs(int fid, int gameId, CheckPostResult result, int typeId, String typeName) {
            Bundle bundle = buildArgs(fid, gameId, result);
            bundle.putInt("typeId", typeId);
            bundle.putString("typeName", typeName);
            return bundle;
        }
    }
}
