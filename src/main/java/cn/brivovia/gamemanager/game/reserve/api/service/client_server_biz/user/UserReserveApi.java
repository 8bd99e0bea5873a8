/*
 * Enum singleton that holds a Retrofit proxy for the user-side ReserveService, created once
 * through NGService's shared Retrofit instance.
 */
package cn.brivovia.gamemanager.game.reserve.api.service.client_server_biz.user;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum UserReserveApi {
    INSTANCE;

    public ReserveService service = NGService.INSTANCE.retrofit.create(ReserveService.class);
}
