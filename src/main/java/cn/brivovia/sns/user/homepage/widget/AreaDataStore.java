/*
 * Holds a single shared AreaDataStore whose two lists start empty. Filling them, and keeping each
 * entry and its name at the same index, is up to whoever loads the table.
 */
package cn.brivovia.sns.user.homepage.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces of the area table, kept for the process once loaded: entries and their names at
 * the same index.
 */
public final class AreaDataStore {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final AreaDataStore INSTANCE = new AreaDataStore();

    public final List<AreaEntry> entries = new ArrayList<AreaEntry>();
    public final List<String> names = new ArrayList<String>();

    private AreaDataStore() {
    }

    public static AreaDataStore getInstance() {
        return INSTANCE;
    }
}
