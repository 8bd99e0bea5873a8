/*
 * Builds the player once the module loader reports back. Success and failure both call initPlayer,
 * so a failed load still creates the player.
 */
package cn.brivovia.gamemanager.video;

import android.os.Bundle;

import cn.brivovia.module.callback.LoadCallback;

final class PlayerInitListener implements LoadCallback {
    final VideoPlayerView owner;

    PlayerInitListener(VideoPlayerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Bundle extras) {
        owner.initPlayer();
    }

    @Override
    public final void onFailure() {
        owner.initPlayer();
    }
}
