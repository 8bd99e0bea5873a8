/*
 * Holds a shared start timestamp in milliseconds, which FirstVisitCallback subtracts from the
 * current time. It stays 0 until something assigns it.
 */
package cn.brivovia.modules.star;

public final class StarStartTime {

    public static long startTime = 0;
}
