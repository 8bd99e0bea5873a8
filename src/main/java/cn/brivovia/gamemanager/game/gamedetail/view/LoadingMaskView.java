/*
 * Loading overlay that inflates its layout, exposes the loading image and sizes the video mask to
 * a 16:9 box across the screen width.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.brivovia.gamemanager.yz.R;

public final class LoadingMaskView extends RelativeLayout {
    public View loadingImage;

    public LoadingMaskView(Context context) {
        super(context);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.game_detail_mask_loadingview, this);
        this.loadingImage = findViewById(R.id.iv_mask_loading);
        View findViewById = findViewById(R.id.game_detail_video_mask);
        LayoutParams layoutParams = (LayoutParams) findViewById.getLayoutParams();
        // 16:9 mask over the full screen width
        layoutParams.height = (getContext().getResources().getDisplayMetrics().widthPixels * 9) / 16;
        // Integer math truncates, so a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607. A zero
        // result leaves the inflated layout params unchanged.
        if (layoutParams.height > 0) {
            findViewById.setLayoutParams(layoutParams);
        }
    }
}
