/*
 * Eagerly created singleton holding two mutable lists of ids that callers add to and read through
 * getInstance. The lists are neither synchronized nor saved here.
 */
package cn.brivovia.modules.forum.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The threads and replies upvoted while logged out, kept for this run of the app.
 */
public final class LocalUpvoteCache {
    private static final LocalUpvoteCache INSTANCE = new LocalUpvoteCache();

    public final List<Integer> upvotedThreadIds = new ArrayList<>();
    public final List<Integer> upvotedReplyIds = new ArrayList<>();

    private LocalUpvoteCache() {
    }

    public static LocalUpvoteCache getInstance() {
        return INSTANCE;
    }
}
