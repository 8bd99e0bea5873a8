/*
 * A static flag holder with no instances; callers can only poll isRunning.
 */
package cn.brivovia.gamemanager.install.checker;

/**
 * The check of a game's install status after its package went to the installer. One runs at a
 * time; pages that would prompt after a download wait while it runs. Nothing in this tree starts
 * a check yet, so none is running.
 */
public final class InstallStatusChecker {
    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private static volatile boolean running;

    private InstallStatusChecker() {
    }

    public static boolean isRunning() {
        return running;
    }
}
