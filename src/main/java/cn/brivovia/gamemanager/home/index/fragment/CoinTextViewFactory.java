/*
 * Supplies the views for the coin tip switcher: each makeView call builds a new single-line, 12sp,
 * grey TextView that fills its FrameLayout parent and centres its text vertically.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.brivovia.gamemanager.yz.R;

final class CoinTextViewFactory implements ViewSwitcher.ViewFactory {
    final UserCenterFragment fragment;

    CoinTextViewFactory(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View makeView() {
        // ViewSwitcher asks the factory for each of its two children, so a fresh view is returned
        // on every call; the fragment must be attached then, because the context and colour come
        // from it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        TextView textView = new TextView(this.fragment.getContext());
        textView.setSingleLine();
        textView.setTextSize(12.0f);
        textView.setTextColor(this.fragment.getContext().getResources().getColor(R.color.color_666666));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
