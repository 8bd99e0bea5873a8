/*
 * Paging data returned by a service: current page, total result count, total pages, loadable page
 * count, display size and next page number.
 */
package com.alibaba.mbg.maga.android.core.base.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

@ModelRef
/**
 * 分页Response定义
 */
public class NGPagination {

    /**
     * 当前页号
     */
    public int currPage;

    /**
     * 总结果数
     */
    public int total;

    /**
     * 总页数
     */
    public int totalPage;

    /**
     * 可加载页数
     */
    public int pageCount;

    /**
     * 显示数
     */
    public int size;

    /**
     * 下一页号
     */
    public int nextPage;
}
