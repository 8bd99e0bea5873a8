/*
 * Single-method callback that hands its implementer one boolean state.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

public interface OnStateChangedListener {
    void onStateChanged(boolean z);
}
