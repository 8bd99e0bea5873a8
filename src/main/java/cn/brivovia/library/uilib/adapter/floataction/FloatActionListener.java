/*
 * Every method has an empty default body, so there is no abstract method for a lambda to
 * implement, and an anonymous class may override any subset.
 */
package cn.brivovia.library.uilib.adapter.floataction;

/**
 * What a {@link FloatActionButton} tells: a click on its main button or on its label, and its
 * showing or hiding. A listener takes the ones it needs.
 */
public interface FloatActionListener {

    default void onPrimaryClick() {
    }

    default void onSecondaryClick() {
    }

    default void onFloatActionShown() {
    }

    default void onFloatActionHidden() {
    }
}
