package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcelable;

/**
 * A panel of the forum's panel lists (the ForumPanelAdapter of the favourite boards page): the
 * ForumChild*Panel classes.
 */
public abstract class AbsForumPanel implements Parcelable {
}
