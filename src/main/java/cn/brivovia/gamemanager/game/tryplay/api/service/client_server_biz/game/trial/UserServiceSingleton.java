package cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

/**
 * Holds one UserService proxy, built from NGService's shared retrofit when the enum constant
 * initializes.
 */
public enum UserServiceSingleton {
    INSTANCE;

    public UserService userService;

    UserServiceSingleton() {
        userService = NGService.INSTANCE.retrofit.create(UserService.class);
    }
}
