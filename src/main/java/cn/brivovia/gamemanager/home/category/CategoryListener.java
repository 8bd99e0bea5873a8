/*
 * Joins a plain view click listener with a callback that carries the picked category value.
 */
package cn.brivovia.gamemanager.home.category;

import android.view.View;

/**
 * Hears a category tag being picked: first the picked value, then the click on the tag itself.
 */
public interface CategoryListener extends View.OnClickListener {

    void onCategoryChanged(String value);
}
