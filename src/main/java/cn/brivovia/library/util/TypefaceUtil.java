/*
 * Holds one shared Typeface reference behind a singleton, so every page draws scores with the same
 * face.
 */
package cn.brivovia.library.util;

import android.graphics.Typeface;

/**
 * Typefaces the pages share.
 */
public final class TypefaceUtil {

    private TypefaceUtil() {
    }

    /** The typeface scores are shown in (the bold system face; the app ships no font of its own). */
    public static final class Holder {
        /**
         * Created when Holder is first used, because a nested class is initialised apart from its
         * outer class.
         */
        private static final Holder INSTANCE = new Holder();

        public final Typeface typeface = Typeface.DEFAULT_BOLD;

        public static Holder getInstance() {
            return INSTANCE;
        }
    }
}
