/*
 * Only the lookup contract; implementations decide what each number selects.
 */
package cn.elravo.svg;

/**
 * Gives the icon to show for a layer level.
 */
public interface IconSource {
    Icon getIcon(int layerLevel);

    Icon getDefaultIcon(int iconSource);

    String getIconName(int layerLevel);
}
