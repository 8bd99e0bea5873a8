/*
 * Declares an empty interface with no methods or constants.
 */
package cn.brivovia.modules.account;

public interface AccountMarker {}
