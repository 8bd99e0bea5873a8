/*
 * Mutable expand state carried by flag items; ExpandStateListener sets it before refreshing the
 * row.
 */
package cn.brivovia.modules.comment.list.pojo;

public final class ExpandedFlag {

    public boolean expanded;

    public ExpandedFlag(boolean expanded) {
        this.expanded = expanded;
    }
}
