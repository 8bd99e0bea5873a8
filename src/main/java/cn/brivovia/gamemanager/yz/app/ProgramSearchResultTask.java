/*
 * A Runnable that stores one string in the application's data cache when it runs.
 */
package cn.brivovia.gamemanager.yz.app;

/** Keeps the program names the server sent (DataCache "program_names"). */
final class ProgramSearchResultTask implements Runnable {

    private final BrivoViaClientApplication app;
    private final String programNames;

    ProgramSearchResultTask(BrivoViaClientApplication app, String programNames) {
        this.app = app;
        this.programNames = programNames;
    }

    @Override
    public void run() {
        // A null name list leaves any cached "program_names" entry as it was.
        if (programNames != null) {
            app.getDataCache().put("program_names", programNames);
        }
    }
}
