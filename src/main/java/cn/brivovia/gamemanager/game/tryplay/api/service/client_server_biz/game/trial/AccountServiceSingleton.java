package cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

/**
 * Holds one AccountService proxy, created from NGService's shared retrofit when the enum constant
 * initializes.
 */
public enum AccountServiceSingleton {
    INSTANCE;

    public AccountService accountService;

    AccountServiceSingleton() {
        accountService = NGService.INSTANCE.retrofit.create(AccountService.class);
    }
}
