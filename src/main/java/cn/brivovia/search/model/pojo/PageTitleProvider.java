/*
 * Lets a page object supply the title shown for it.
 */
package cn.brivovia.search.model.pojo;

/**
 * 提供标题
 */
public interface PageTitleProvider {
    String getPageTitle();
}
