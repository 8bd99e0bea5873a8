/*
 * Holds the log tag names used across the app and a map of per-tag on/off switches filled in a
 * static block. Both isLoggable overloads return false for every input without reading the map.
 */
package cn.brivovia.library.util;

import java.util.HashMap;

public final class LogTags {

    public static String printLogTag = "u3_print_log";
    public static String u3LogTag = "u3_log";
    public static String imStatTag = "im_stat";
    public static String waTestTag = "wa_test";
    public static String imNetworkTag = "im_network";
    public static String agooTag = "agoo";
    public static String imChatTag = "im_chat";
    public static String imCoreTag = "im_core";
    public static String imLcTag = "im_lc";
    public static String duplicateMessageTag = "duplicate_message";
    /**
     * Copies printLogTag's value at class initialization, so reassigning printLogTag later does
     * not change this field or debugTag.
     */
    public static String debugLogTag = printLogTag;
    public static String strictModeTag = "StrictMode";
    public static String apolloTag = "apollo";
    public static String crashReportTag = "crash_report";
    public static String networkConnectionTag = "network_connection";

    public static String shortCutTag="short_cut";

    public static String initTimeTag = "init_time";

    public static String debugTag = printLogTag;
    public static String browseModeTag = "u3_browse_mode";//浏览模式相关日志
    public static String buildStrTag = "build_str";

    public static String u3WaTag = "u3_wa";
    public static String ucRequestTag = "uc_request";

    public static String u3SizePrintTag = "u3_size_print";
    public static String libThreadTag = "lib_thread";
    public static String libUtilTag = "lib_util";
    public static String libWaTag = "lib_wa";

    /**
     * Keyed by tag string, so tags that share a value share one entry and the last put wins.
     */
    private static HashMap<String, Boolean> logSwitches = new HashMap<>();

    static {
        logSwitches.put(imStatTag, false);
        logSwitches.put(imNetworkTag, false);
        logSwitches.put(waTestTag, true);
        logSwitches.put(agooTag, false);
        logSwitches.put(imCoreTag, false);
        logSwitches.put(duplicateMessageTag, false);
        logSwitches.put(imChatTag, false);
        logSwitches.put(debugLogTag, true);
        logSwitches.put(imLcTag, false);
        logSwitches.put(strictModeTag, false);
        logSwitches.put(apolloTag, false);
        logSwitches.put(crashReportTag, false);
        // strictModeTag is put a second time with the same false value, so the map keeps one false
        // entry.
        logSwitches.put(strictModeTag, false);
        logSwitches.put(networkConnectionTag, true);
        logSwitches.put(shortCutTag, true);
        logSwitches.put(initTimeTag, true);

        // debugTag, debugLogTag and printLogTag all hold "u3_print_log", so their puts hit one
        // key: true first, then false here, then true again from the printLogTag put below, which
        // leaves it true.
        logSwitches.put(debugTag, false);
        logSwitches.put(browseModeTag, false);

        logSwitches.put(u3LogTag, true);
        logSwitches.put(buildStrTag, true);
        logSwitches.put(u3WaTag, true);
        logSwitches.put(printLogTag, true);
        logSwitches.put(ucRequestTag, true);

        logSwitches.put(u3SizePrintTag, true);
        logSwitches.put(libThreadTag, true);
        logSwitches.put(libUtilTag, true);
        logSwitches.put(libWaTag, true);
        // A literal key is used here instead of a named field.
        logSwitches.put("tag_html", true);
    }

    public static boolean isLoggable() {
        return false;
    }

    public static boolean isLoggable(String tag) {
        return false;
    }
}
