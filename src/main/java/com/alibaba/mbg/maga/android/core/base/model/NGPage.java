/*
 * Paging request parameters: the page size and a page number that starts at 1.
 */
package com.alibaba.mbg.maga.android.core.base.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

@ModelRef
/**
 * 分页Request定义
 */
public class NGPage {

     /**
     * 每页大小
     */
    public int size;

    /**
     * 第几页（从1开始）
     */
    public int page;
}
