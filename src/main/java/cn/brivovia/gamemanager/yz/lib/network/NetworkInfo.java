/*
 * The three connection states that NetworkInfoHelper maps the system's active network onto.
 */
package cn.brivovia.gamemanager.yz.lib.network;

/** The kind of connection the device has. */
public enum NetworkInfo {
    UNAVAILABLE,
    WIFI,
    MOBILE
}
