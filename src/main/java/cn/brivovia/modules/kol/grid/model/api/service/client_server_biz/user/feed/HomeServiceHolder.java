/*
 * Enum singleton that builds one HomeService implementation from NGService's shared retrofit on
 * first use.
 */
package cn.brivovia.modules.kol.grid.model.api.service.client_server_biz.user.feed;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum HomeServiceHolder {

    INSTANCE;

    public HomeService homeService = NGService.INSTANCE.retrofit.create(HomeService.class);

}
