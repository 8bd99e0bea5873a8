/*
 * Extends ImageItem with a key and adds that key to equality and hashing on top of super.equals
 * and super.hashCode. Two items are equal only when they share the exact class, pass the parent
 * check, and hold equal or both-null keys.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import cn.brivovia.library.uilib.adapter.slidingmenu.ImageItem;

public final class MenuItemInfo extends ImageItem {
    public String key;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MenuItemInfo that = (MenuItemInfo) o;

        return key != null ? key.equals(that.key) : that.key == null;

    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }
}
