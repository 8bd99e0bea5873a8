/*
 * Enum singleton that creates a SystemService from the shared NGService retrofit once, when the
 * enum is first initialized, and exposes it as a public field.
 */
package com.alibaba.mbg.maga.android.core.api.service.maga;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum SystemServiceSingleton {

    INSTANCE;
    public SystemService systemService = NGService.INSTANCE
            .retrofit
            .create(SystemService.class);
}
