/*
 * A GzipUtils callback that writes an int read from an entry stream into the caller's one-slot
 * array.
 */
package cn.brivovia.gamemanager.yz.app;

import cn.brivovia.gamemanager.yz.lib.archive.GzipUtils;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;

import java.io.IOException;
import java.io.InputStream;

/** Reads the "version" entry of a template archive into version[0]. */
final class VersionEntryCallback implements GzipUtils.EntryCallback {

    private final BrivoViaClientApplication app;
    /**
     * A one-element array lets the caller read the value after the callback returns.
     */
    private final int[] version;

    VersionEntryCallback(BrivoViaClientApplication app, int[] version) {
        this.app = app;
        this.version = version;
    }

    @Override
    public void onEntry(InputStream in) throws IOException {
        // The int's byte format is whatever DataUtils.readInt reads. An IOException goes on up to
        // GzipUtils.
        version[0] = DataUtils.readInt(in);
    }
}
