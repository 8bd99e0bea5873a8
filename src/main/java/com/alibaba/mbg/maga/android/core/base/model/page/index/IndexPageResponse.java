/*
 * Index paging response data carrying pagination numbers, from which the strategy reads size,
 * current page and total pages.
 */
package com.alibaba.mbg.maga.android.core.base.model.page.index;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGPagination;

@ModelRef
/**
 * 索引分页Response定义
 *
 * 如果数据接口使用index分页模式，继承此类定义Response接口
 * 
 */
public class IndexPageResponse {

    /**
     * 索引Response定义
     */
    public NGPagination page = new NGPagination();

}
