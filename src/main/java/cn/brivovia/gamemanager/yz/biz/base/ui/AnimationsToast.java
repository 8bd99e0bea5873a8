package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.model.pojo.AnimationsToastInfo;

/** The client's toast: its text (and icon, when it has one) fading in at the top of the screen. */
public class AnimationsToast {

    public static void show(AnimationsToastInfo info, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.yz_animations_toast, null);
        ((TextView) view.findViewById(R.id.tvText)).setText(info.content);
        ImageView icon = (ImageView) view.findViewById(R.id.ivIcon);
        if (info.iconId != 0) {
            icon.setImageResource(info.iconId);
        } else {
            icon.setVisibility(View.GONE);
        }
        view.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
        Toast toast = new Toast(activity);
        toast.setView(view);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
