/*
 * Holds the cleaner's shared constants: log tag, preference file and keys, folder names, size
 * threshold, cache options, APK type codes and junk type flags.
 */
package com.ali.money.shield.sdk.cleaner.utils;

public class Constants {
    public static final String TAG_CLEANERLIB = "CleanerLib";
    public static final String ALI_CLEANER_PREF_NAME = "ali_cleaner_pref_name";
    public static final String ALI_CLEANER_PREF_KEY_LAST_TIME = "ali_cleaner_pref_key_last_time";
    public static final String ALI_CLEANER_PREF_KEY_ROOTED = "ali_cleaner_pref_key_rooted";

    public static final String ALI_CLEANER_PREF_KEY_PACKAGE_ADD_SCANNING = "ali_cleaner_pref_key_package_add_scanning";
    public static final String ALI_CLEANER_PREF_KEY_PACKAGE_REMOVE_SCANNING = "ali_cleaner_pref_key_package_remove_scanning";

    public static final String ALI_CLEANER_PREF_KEY_VERIFYING_APK_FILE_LIST = "ali_cleaner_pref_key_verifying_apk_file_list";
    public static final String ALI_CLEANER_PREF_KEY_TOTAL_CLEAD_SIZE = "ali_cleaner_pref_key_total_cleaned_size";
    public static final String ALI_CLEANER_PREF_KEY_MEMORY_CLEAN_LAST_TIME = "ali_cleaner_pref_key_memory_clean_last_time";
    public static final String ALI_CLEANER_PREF_KEY_LAST_DEEP_SCAN_TIME = "ali_cleaner_pref_key_last_deep_scan_time";
    public static final String ALI_CLEANER_PREF_KEY_SYSTEM_CACHE_CLEAN_LAST_TIME = "ali_cleaner_pref_key_system_cache_clean_last_time";
    public static final String ALI_CLEANER_PREF_LAST_EXTERNAL_AVAIL_SIZE = "last_external_avail_size";
    public static final String ALI_CLEANER_PREF_LAST_INTERNAL_AVAIL_SIZE = "last_internal_avail_size";


    public static final String ROOT_FOLDER = "alicleaner";
    public static final String ALBUM_THUMB_FOLDER = "Android/data/com.android.providers.media/albumthumbs";

    public static final long MIN_CACHE_SIZE = 12 * 1024L;

    public static final int APP_CACHE_OPTION_RECOMMEND_RESERVE = 0x01;
    public static final int APP_CACHE_OPTION_RECOMMEND_DELETE = 0x02;

    /**
     * APK type codes keep a category in the high nibble and a variant in the low nibble.
     */
    public static class ApkType {
        /**
         * The result is true only when bit 0x10 is set. For example, 0x13 gives 0x13 & 0x10 =
         * 0x10, which is valid. 0x81 and 0x20 give 0 and are invalid, and so is 0 (APK_TYPE_NONE).
         */
        public static final boolean isValidApkType(int type) {
            return ((type & 0xf0) != 0) && ((type & 0x10) != 0);
        }

        public static final int APK_TYPE_NOT_INSTALLED = 0x11;
        public static final int APK_TYPE_INSTALLED = 0x12;
        public static final int APK_TYPE_UPDATE = 0x13;
        public static final int APK_TYPE_OLDER = 0x14;
        public static final int APK_TYPE_BROKEN = 0x81;
        public static final int APK_TYPE_INCOMPATIBLE = 0x82;
        public static final int APK_TYPE_NONE = 0;
        public static final int APK_TYPE_UNRECOGNIZED = 0x20;
    }

    /**
     * The positive values are single-bit flags and can be OR-ed together. For example, APK | THUMB
     * = 0x18. EMPTY_DIR (0x40) is listed after RESIDUAL_DIR (0x80), but the two bits are distinct.
     */
    public static interface JunkType {
        int UNDEFINED = 0;
        int SYSTEM_TMP = 0x0001;
        int SYSTEM_LOG = 0x0002;
        int BIG_FILE = 0x0004;
        int APK = 0x0008;
        int THUMB = 0x0010;
        int INVALID_FILE = 0x0020;
        int RESIDUAL_DIR = 0x0080;
        int EMPTY_DIR = 0x0040;
        /**
         * These negative values are not built from the single-bit flags above, so a combined flag
         * mask never equals them.
         */
        int JUNK_TYPE_ALL = -120;
        int JUNK_NORMAL = -256;
        int JUNK_SKIPPED = -1;
    }
}
