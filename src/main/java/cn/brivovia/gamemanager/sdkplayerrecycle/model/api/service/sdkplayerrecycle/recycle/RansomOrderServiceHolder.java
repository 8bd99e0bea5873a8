/*
 * Enum singleton that creates the RansomOrderService proxy once, when INSTANCE is first
 * initialized, through NGService's shared retrofit instance.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.service.sdkplayerrecycle.recycle;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum RansomOrderServiceHolder {
    INSTANCE;

    public RansomOrderService ransomOrderService;

    RansomOrderServiceHolder() {
        ransomOrderService = NGService.INSTANCE.retrofit.create(RansomOrderService.class);
    }
}
