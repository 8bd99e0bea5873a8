/*
 * Holds one TagService, created from the NG service's retrofit instance when the enum constant is
 * initialized.
 */
package cn.brivovia.sns.user.hobby.model.api.service.sns_server.profile;

import com.alibaba.mbg.maga.android.core.base.service.NGService;

public enum TagServiceProvider {
    INSTANCE;

    public TagService tagService = NGService.INSTANCE.retrofit.create(TagService.class);
}
