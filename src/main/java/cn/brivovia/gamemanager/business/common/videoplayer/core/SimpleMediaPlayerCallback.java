/*
 * Every method is empty, so an instance that overrides nothing ignores all events.
 */
package cn.brivovia.gamemanager.business.common.videoplayer.core;

/** Hears the player's events; override the ones wanted. */
public class SimpleMediaPlayerCallback {

    public void onVideoStart() {
    }
}
