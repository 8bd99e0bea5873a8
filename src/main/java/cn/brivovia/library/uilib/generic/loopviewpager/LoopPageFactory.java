/*
 * Supplies a fresh LoopPageHolder each time LoopPagerAdapter instantiates a page.
 */
package cn.brivovia.library.uilib.generic.loopviewpager;

/**
 * Makes the holder of each page a LoopPagerAdapter shows.
 */
public interface LoopPageFactory {
    LoopPageHolder createPageHolder();
}
