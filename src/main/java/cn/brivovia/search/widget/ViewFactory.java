/*
 * Builds the view shown at a given page position.
 */
package cn.brivovia.search.widget;

import android.content.Context;
import android.view.View;

public abstract interface ViewFactory
{
  public abstract View createView(Context context, int position);
}
