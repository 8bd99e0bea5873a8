/*
 * Cursor paging item data; each returned item carries its own pageFlag string.
 */
package com.alibaba.mbg.maga.android.core.base.model.page.cursor;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

@ModelRef
/**
 * 游标分页Response定义
 *
 * 如果数据接口使用cursor分页模式，继承此类定义Response接口
 * 
 */
public class CursorPageResponse {

    /**
     * 游标Response定义
     */
    public String pageFlag;
}
