/*
 * A daemon thread that calls checkSdCardSize in a loop and waits on the application's
 * sizeCheckLock between rounds.
 */
package cn.brivovia.gamemanager.yz.app;

/**
 * Reports the storage sizes (CHECK_SDCARD_SIZE) at once and then every sizeCheckLock ms, until
 * resetState clears sizeCheckPending.
 */
final class CheckSizeThread extends Thread {

    private final BrivoViaClientApplication app;

    CheckSizeThread(BrivoViaClientApplication app, String name) {
        super(name);
        this.app = app;
        // As a daemon, this thread does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        // The flag is read only before each round. If it is cleared during a wait, the loop ends
        // once that wait returns.
        while (app.sizeCheckPending) {
            app.checkSdCardSize();
            synchronized (app.sizeCheckLock) {
                try {
                    app.sizeCheckLock.wait(app.sizeCheckLock);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread at once, without another round.
                    return;
                }
            }
        }
    }
}
