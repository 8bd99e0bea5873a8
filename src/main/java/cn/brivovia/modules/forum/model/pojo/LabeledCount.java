/*
 * Pairs a text label with an integer count and a selected flag, all public and mutable.
 */
package cn.brivovia.modules.forum.model.pojo;

public final class LabeledCount {

    public String label;
    public int count;
    public boolean selected;

    public LabeledCount(String label, int count, boolean selected) {
        this.label = label;
        this.count = count;
        this.selected = selected;
    }
}
