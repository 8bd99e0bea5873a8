/*
 * Defers a refresh: running it calls refreshView on the fragment it was created with.
 */
package cn.brivovia.gamemanager.game.tryplay;

final class TryPlayFragmentRunnable implements Runnable {
    final TryPlayFragment fragment;
    TryPlayFragmentRunnable(TryPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshView();
    }
}
