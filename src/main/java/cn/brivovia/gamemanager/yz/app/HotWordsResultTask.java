/*
 * A Runnable that stores one string in the application's data cache when it runs.
 */
package cn.brivovia.gamemanager.yz.app;

/** Keeps the hot search words the server sent (DataCache "hot_words"). */
final class HotWordsResultTask implements Runnable {

    private final BrivoViaClientApplication app;
    private final String keyWords;

    HotWordsResultTask(BrivoViaClientApplication app, String keyWords) {
        this.app = app;
        this.keyWords = keyWords;
    }

    @Override
    public void run() {
        // A null word list leaves any cached "hot_words" entry as it was.
        if (keyWords != null) {
            app.getDataCache().put("hot_words", keyWords);
        }
    }
}
