/*
 * Enum singleton whose constructor runs once, when INSTANCE is first used, and builds the
 * RecycleService proxy from NGService's shared retrofit.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.service.client_server_biz.user;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum RecycleServiceHolder {
    INSTANCE;

    public RecycleService recycleService;

    RecycleServiceHolder() {
        recycleService = NGService.INSTANCE.retrofit.create(RecycleService.class);
    }
}
