/*
 * Only getHostActivityClass is overridden; everything else is inherited from BaseFragmentWrapper.
 */
package cn.brivovia.gamemanager;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;

/**
 * A page of the program; it opens in {@link BrivoviaBizActivity}.
 */
public class BrivoviaBizFragment extends BaseFragmentWrapper {

    @Override
    public Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }
}
