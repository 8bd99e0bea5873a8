/*
 * Mutable holder that pairs a count with a time value and has no behavior.
 */
package cn.brivovia.modules.im.biz.notification.model;

public final class SendRecord {
    public int count;
    public long time;
}
