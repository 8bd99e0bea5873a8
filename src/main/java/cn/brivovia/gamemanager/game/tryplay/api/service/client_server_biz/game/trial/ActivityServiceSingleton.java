package cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

/**
 * Holds one ActivityService proxy, created from NGService's shared retrofit when the enum constant
 * initializes.
 */
public enum ActivityServiceSingleton {
    INSTANCE;

    public ActivityService activityService;

    ActivityServiceSingleton() {
        activityService = NGService.INSTANCE.retrofit.create(ActivityService.class);
    }
}
