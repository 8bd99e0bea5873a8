/*
 * A Runnable that calls init on the application's accountManager field when it runs.
 */
package cn.brivovia.gamemanager.yz.app;

/** Restores the account session off the main thread. */
final class AccountInitTask implements Runnable {

    private final BrivoViaClientApplication app;

    AccountInitTask(BrivoViaClientApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.accountManager.init();
    }
}
