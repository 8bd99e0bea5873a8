package cn.brivovia.gamemanager.yz.biz.base.page;

/** How MainActivity stacks a page: a normal page replaces the one below, a dialog page lies over it. */
public enum PageType {
    TYPE_NORMAL,
    TYPE_DIALOG
}
