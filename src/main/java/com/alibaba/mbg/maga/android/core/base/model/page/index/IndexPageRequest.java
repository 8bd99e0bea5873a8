/*
 * Index paging request data that carries a page object, created non-null, with the page size and
 * 1-based page number.
 */
package com.alibaba.mbg.maga.android.core.base.model.page.index;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGPage;

@ModelRef
/**
 * 索引分页Request定义
 *
 * 如果数据接口使用index分页模式，继承此类定义Request接口
 * 
 */
public class IndexPageRequest {

    /**
     * 索引Request定义
     */
    public NGPage page = new NGPage();
}
