/*
 * Range listener that keeps a reference to the SingleGameLatestPage that installs it on its web
 * view.
 */
package cn.brivovia.gamemanager.home.main.singlegame.latest.view;

import cn.brivovia.web.client.RangeListenerBase;

final class PageCallback extends RangeListenerBase {
    final SingleGameLatestPage page;

    PageCallback(SingleGameLatestPage page) {
        this.page = page;
    }
}
