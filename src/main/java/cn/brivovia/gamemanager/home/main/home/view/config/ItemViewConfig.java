/*
 * Immutable holder of one string, which VerticalGameItemView reads when it has no StatInfo.
 */
package cn.brivovia.gamemanager.home.main.home.view.config;

/**
 * How a game item view reports its taps: the stat tag of the list it sits in.
 */
public class ItemViewConfig {

    public final String statTag;

    public ItemViewConfig(String statTag) {
        this.statTag = statTag;
    }
}
