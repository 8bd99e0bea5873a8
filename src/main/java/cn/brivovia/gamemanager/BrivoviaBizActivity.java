package cn.brivovia.gamemanager;

import cn.brivovia.framework.adapter.BaseActivityWrapper;

/**
 * The activity the program's pages open in (their getHostActivityClass()).
 */
public class BrivoviaBizActivity extends BaseActivityWrapper {
}
