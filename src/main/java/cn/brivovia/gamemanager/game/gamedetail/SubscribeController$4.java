package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.StatInfo;

/**
 * Resumes a subscription after the login prompt, using the game and statInfo captured before it.
 */
class SubscribeController$4 extends IResultListener {
    final SubscribeController controller;
    final Game game;
    final StatInfo statInfo;


    SubscribeController$4(SubscribeController controller, Game game, StatInfo statInfo) {
        super();
        this.controller = controller;
        this.game = game;
        this.statInfo = statInfo;
    }


    @Override
    public void onResult(Bundle carried) {
        if (carried.getBoolean("result")) {
            // Calls subscribeConfirmed directly, so the login check is not repeated.
            SubscribeController.access$3500(this.controller, this.game, this.statInfo);
        } else {
            this.controller.sendNotification("subscribe_action_fail", null);
        }
    }
}
