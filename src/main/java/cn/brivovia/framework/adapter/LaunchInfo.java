/*
 * Eager singleton holding one public field shared across the process; from starts empty and any
 * caller may overwrite it.
 */
package cn.brivovia.framework.adapter;

/**
 * How the program was launched this time: {@link #from} names the source that opened it (empty when
 * it was started from the launcher).
 */
public final class LaunchInfo {

    private static final LaunchInfo INSTANCE = new LaunchInfo();

    public String from = "";

    private LaunchInfo() {
    }

    public static LaunchInfo getInstance() {
        return INSTANCE;
    }
}
