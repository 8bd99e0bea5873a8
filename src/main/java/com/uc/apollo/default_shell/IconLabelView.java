/*
 * Horizontal strip with a 40dp square icon followed by a single-line bold white label, on a
 * translucent dark background. The constructor builds both children and adds them with layout
 * parameters from two protected factory methods, which subclasses may override. setIcon and
 * setLabel only swap the content.
 */
package com.uc.apollo.default_shell;

import cn.brivovia.library.util.DensityUtil;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class IconLabelView extends LinearLayout {
  private ImageView icon;
  TextView label;

  private Context context;

  public IconLabelView(Context context) {
    super(context);
    this.context = context;
    /* layout */
    setOrientation(HORIZONTAL);
    /* icon */
    icon = new ImageView(this.context);
    /* label */
    TextView textView = new TextView(this.context);
    textView.setGravity(Gravity.CENTER);
    // COMPLEX_UNIT_PX takes the dp-converted value as raw pixels, so the text size follows screen
    // density but not the user's font scale.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(getContext(), 25));
    textView.setTextColor(0xFFFFFFFF);
    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    textView.setSingleLine();
    label = textView;

    /* add views */
    addView(icon, createIconParams());
    addView(label, createLabelParams());

    setBackgroundColor(0xB2191919);
  }

  public final void setIcon(Drawable drawable) {
      icon.setImageDrawable(drawable);
  }

  public final void setLabel(CharSequence s) {
    label.setText(s);
  }

  /**
   * This is called from the constructor, so an override runs before any subclass field
   * initializers. It puts 14dp on both sides of the icon, and the right margin also serves as the
   * gap before the label.
   */
  protected LinearLayout.LayoutParams createIconParams() {
    int minSpace = DensityUtil.dpToPx(getContext(), 14);
    int w = DensityUtil.dpToPx(getContext(), 40);
    int h = w;

    LayoutParams layoutParams = new LayoutParams(w, h);
    layoutParams.setMargins(minSpace, 0, minSpace, 0);
    layoutParams.gravity = Gravity.CENTER;
    return layoutParams;
  }

  /**
   * Only a right margin is set, because the icon's right margin already separates the two views.
   */
  protected LinearLayout.LayoutParams createLabelParams() {
    int minSpace = DensityUtil.dpToPx(getContext(), 14);
    LinearLayout.LayoutParams layoutParams = new LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    layoutParams.setMargins(0, 0, minSpace, 0);
    return layoutParams;
  }
}
