/*
 * The player implements these actions, and MediaControllerView and VideoStateView call them;
 * togglePlayback, pause and retry are what their buttons choose among.
 */
package cn.brivovia.gamemanager.video;

/** What the player's controller bar and state view ask the player to do. */
public interface PlayerActions {
    void togglePlayback();

    void seekTo(int position);

    void pause();

    void replay();

    void openFullScreen();

    void openArticle();

    void setTitle(String title);

    void retry();

    void onStart();

    void onStop();
}
