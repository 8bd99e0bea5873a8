/*
 * Holds two coverage file path patterns under the application's files directory, each with a %s
 * slot. dump reads the build string and then calls flush. Both static methods synchronize on the
 * class.
 */
package cn.brivovia.gamemanager.settings.coverage;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 覆盖率数据文件管理
 */
public final class CoverageManager {
    /**
     * These paths are built when the class loads, so the application instance must already exist
     * by then.
     */
    private final static String coverageFilePath = BrivoViaClientApplication.getInstance().getFilesDir() + "/coverage_%s.ec";
    private final static String backgroundCoverageFilePath = BrivoViaClientApplication.getInstance().getFilesDir() + "/coverage_background_%s.ec";
    private static CoverageManager instance = new CoverageManager();

    private CoverageManager() {
    }

    private TimerTask timerTask = null;
    private Timer timer = null;

    public static synchronized void dump() {
        BrivoViaClientApplication.getInstance().getString(R.string.build);
        flush();
    }


    private static synchronized void flush() {
    }

}
