/*
 * Installs itself as the default uncaught-exception handler and keeps the one it replaces; start
 * must run before a crash for that crash to be logged. On a crash it writes the thread name and
 * stack trace to a new file, then delegates so the usual crash handling still runs.
 */
package cn.brivovia.gamemanager.yz.biz.error;

import android.content.Context;

import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to crash_<time>.log in the error folder, then
 * hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
    }

    public void start() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        File dir = ActionUtils.getErrorDir(context);
        // The result of mkdirs is not checked; if the folder cannot be made, the FileWriter throws
        // and only the log is skipped.
        dir.mkdirs();
        try {
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")));
            out.println("thread: " + thread.getName());
            e.printStackTrace(out);
            out.close();
        } catch (IOException ignored) {
            // the log is lost, the exception still goes on below
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
