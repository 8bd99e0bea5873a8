/*
 * Its only override is getHostActivityClass; everything else comes from SubFragmentWrapper
 * unchanged.
 */
package cn.brivovia.gamemanager;

import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;

/**
 * A page of the program built on the sub-fragment template; it opens in {@link BrivoviaBizActivity}.
 */
public class BizSubFragmentWraper extends SubFragmentWrapper {

    @Override
    public Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }
}
