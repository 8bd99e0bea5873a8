package cn.brivovia.library.uilib.generic.guide;

/** Where a guide picture stands beside the view it points at. */
public enum GuideDirection {
    /** Above the view. */
    TOP
}
