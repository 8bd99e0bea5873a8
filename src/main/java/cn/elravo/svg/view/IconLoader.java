/*
 * Loads an icon by class name: packageName "a.b" and iconName "star" instantiate a.b.icon.star
 * through its no-argument constructor and wrap it in an SvgDrawable. Any exception, including a
 * class that is not an Icon, yields null.
 */
package cn.elravo.svg.view;

import cn.elravo.svg.Icon;
import cn.elravo.svg.IconHolder;
import cn.elravo.svg.SvgDrawable;

final class IconLoader {

    /**
     * 加载图标
     * @param iconName 图标名称
     * @param packageName 包名
     * @return SvgDrawable
     */
    static SvgDrawable loadIcon(String iconName, String packageName) {
        SvgDrawable drawable = null;
        try {
            Class<?> iconClass = Class.forName(packageName + ".icon." + iconName);
            Icon icon = (Icon) iconClass.getDeclaredConstructor().newInstance();
            drawable = new SvgDrawable(new IconHolder(0, icon));
        } catch (Exception ignored) {
        }
        return drawable;
    }
}
