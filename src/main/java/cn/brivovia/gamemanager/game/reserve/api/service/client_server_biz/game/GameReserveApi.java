/*
 * Enum singleton that builds a Retrofit proxy for the game-side ReserveService once, when the enum
 * is initialized.
 */
package cn.brivovia.gamemanager.game.reserve.api.service.client_server_biz.game;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum GameReserveApi {
    INSTANCE;

    public ReserveService service = NGService.INSTANCE.retrofit.create(ReserveService.class);
}
