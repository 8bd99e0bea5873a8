/*
 * Lists the three connection kinds NetworkStateManager returns: none, Wi-Fi and mobile.
 */
package cn.brivovia.library.network.state;

/**
 * The kind of connection the device has now.
 */
public enum NetworkState {
    UNAVAILABLE, WIFI, MOBILE
}
