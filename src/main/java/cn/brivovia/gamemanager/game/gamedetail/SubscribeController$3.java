package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.genericframework.basic.IResultListener;

/**
 * Resumes an unsubscribe once the login prompt returns.
 */
class SubscribeController$3 extends IResultListener {
    final SubscribeController controller;
    final Game game;


    SubscribeController$3(SubscribeController controller, Game game) {
        super();
        this.controller = controller;
        this.game = game;
    }


    @Override
    public void onResult(Bundle carried) {
        // A missing "result" reads as false and counts as a failure.
        if (carried.getBoolean("result")) {
            SubscribeController.access$3400(this.controller, this.game);
        } else {
            this.controller.sendNotification("subscribe_action_fail", null);
        }
    }
}
