/*
 * Has a single callback with no arguments, so the listener must already know which animation
 * ended.
 */
package cn.brivovia.gamemanager.home.main.home.view.animation;

/** Told when a fly animation (a game icon flying to the download button) has ended. */
public interface FlyAnimationListener {
    void onAnimationEnd();
}
