/*
 * Adds only the two-argument constructor that layout inflation uses, so this view can be declared
 * in XML but not built in code from a Context alone.
 */
package cn.brivovia.gamemanager.business.common.adapter.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The program's Lottie animation view. */
public class RTLottieAnimationView extends LottieAnimationView {

    public RTLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
