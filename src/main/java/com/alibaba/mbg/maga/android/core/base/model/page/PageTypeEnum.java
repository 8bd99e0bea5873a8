/*
 * Holds a paging type as a string, starting at "none", alongside the "none", "index" and "cursor"
 * constants.
 */
package com.alibaba.mbg.maga.android.core.base.model.page;

import android.text.TextUtils;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

@ModelRef
/**
 * MAGA分页类型
 * 
 */
public class PageTypeEnum {

    public static final String NONE = "none";
    public static final String INDEX = "index";
    public static final String CURSOR = "cursor";
    
    private String pageType = NONE;
    
    @Override
    public String toString() {
        // Returns "" when pageType is null or empty; otherwise it returns the stored type string.
        return TextUtils.isEmpty(pageType) ? "" : pageType.toString();
    }
}
