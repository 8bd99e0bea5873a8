/*
 * Holds the app's version name; it stays empty until onInit reads the package info.
 */
package cn.brivovia.modules.account;

/**
 * The client version the account module sends with its requests ("mve"); AccountController sets it.
 */
public final class ClientVersionInfo {
    public static String mve = "";
}
