/*
 * Enum singleton that builds one EvaluationService from the shared retrofit client when INSTANCE
 * is first used.
 */
package cn.brivovia.gamemanager.game.model.api.service.client_server_biz.game;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum EvaluationServiceHolder {
    INSTANCE;
    
    public EvaluationService service;
    
    EvaluationServiceHolder() {
        service = NGService.INSTANCE.retrofit.create(EvaluationService.class);
    }
}
