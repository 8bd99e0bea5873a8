/*
 * Holds the single state, ERROR, that CircularProgressButton.a acts on.
 */
package cn.brivovia.library.uilib.adapter.cpb;

/**
 * What a CircularProgressButton shows: ERROR is its plain state, a label with no progress.
 */
public enum ButtonState {
    ERROR
}
