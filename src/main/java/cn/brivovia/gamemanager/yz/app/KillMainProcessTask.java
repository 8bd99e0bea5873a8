/*
 * A Runnable that ends the process it runs in.
 */
package cn.brivovia.gamemanager.yz.app;

import android.os.Process;

/** Ends the main process (run on its own thread by killMainProcess). */
final class KillMainProcessTask implements Runnable {

    private final BrivoViaClientApplication app;

    KillMainProcessTask(BrivoViaClientApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // myPid is the current process, so every thread of this process goes down with it.
        Process.killProcess(Process.myPid());
    }
}
