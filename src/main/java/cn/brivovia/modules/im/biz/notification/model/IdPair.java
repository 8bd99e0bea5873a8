/*
 * Mutable holder for two long ids, with no behavior of its own.
 */
package cn.brivovia.modules.im.biz.notification.model;

public final class IdPair {
    public long first;
    public long second;
}
