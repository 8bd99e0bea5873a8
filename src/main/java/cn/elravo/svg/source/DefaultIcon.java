/*
 * Placeholder icon with no paths and a 1 by 1 size.
 */
package cn.elravo.svg.source;

import cn.elravo.svg.Icon;

/**
 * 默认图标
 */
public final class DefaultIcon extends Icon {
    public DefaultIcon() {
        this.pathCount = 0;
        this.width = 1;
        this.height = 1;
    }
}
