/*
 * Cursor paging request data, whose maxPageFlag carries the flag the server should page from.
 */
package com.alibaba.mbg.maga.android.core.base.model.page.cursor;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

@ModelRef
/**
 * 游标分页Request定义
 *
 * 如果数据接口使用cursor分页模式，继承此类定义Request接口
 * 
 */
public class CursorPageRequest {

    /**
     * 游标Request定义
     */
    public String maxPageFlag;
}
