/*
 * Two nulls are equal; a null never equals a non-null value.
 */
package cn.brivovia.gamemanager.yz.lib.datadroid.util;

/** Null-safe equality of two request values. */
public class ValueComparator {

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
