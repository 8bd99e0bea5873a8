/*
 * Forwards every IconSource call to delegate; while delegate is null, both icon lookups return a
 * new DefaultIcon and getIconName returns null. The methods are final, so subclasses only choose
 * the delegate.
 */
package cn.elravo.svg.source;

import cn.elravo.svg.Icon;
import cn.elravo.svg.IconSource;

/**
 * 代理图标源
 */
public abstract class DelegatingIconSource implements IconSource {
    public IconSource delegate;

    /**
     * 获取图标
     */
    @Override
    public final Icon getIcon(int layerLevel) {
        return delegate != null ? delegate.getIcon(layerLevel) : new DefaultIcon();
    }

    /**
     * 获取默认图标
     */
    @Override
    public final Icon getDefaultIcon(int iconSource) {
        return delegate != null ? delegate.getDefaultIcon(iconSource) : new DefaultIcon();
    }

    /**
     * 获取图标名称
     */
    @Override
    public final String getIconName(int layerLevel) {
        return delegate != null ? delegate.getIconName(layerLevel) : null;
    }

}
