/*
 * Shows the trial-play loading screen. On construction it inflates try_play_loading and starts a
 * looping Lottie animation. It shows a mobile-data notice when the device is on mobile data, sets
 * the icon and shows one loading tip picked at random. The animation is cancelled when the view
 * leaves its window.
 */
package cn.brivovia.gamemanager.game.tryplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import cn.brivovia.library.imageloader.NGImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;

import java.util.ArrayList;
import java.util.Random;

public class TryPlayLoadingView extends RelativeLayout {

    /**
     * Field initializers run before the constructor body, so the tip list is ready when a
     * constructor calls initView.
     */
    private ArrayList<String> loadingTips = new LoadingTipList(this);
    LottieAnimationView lottieView;

    public TryPlayLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public TryPlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TryPlayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TryPlayLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.try_play_loading, this, true);

        // Detects the network type from the application instance, not from the context passed in.
        NetworkType mNetworkType = NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance());
        lottieView = (LottieAnimationView) findViewById(R.id.iv_loading);
        lottieView.loop(true);
        lottieView.playAnimation();
        // The notice is only ever shown here, never hidden; on other networks it keeps its layout
        // visibility.
        if (mNetworkType.isMobileData()) {
            findViewById(R.id.tv_data_network_tip).setVisibility(VISIBLE);
        }

        NGImageView icon = (NGImageView) findViewById(R.id.iv_icon);
        icon.setImageURL(Scheme.DRAWABLE.wrap(""));
        TextView loadingTipText = (TextView) findViewById(R.id.tv_loading_tips);
        Random rand = new Random();
        // nextInt(3) gives 0, 1 or 2, so loadingTips must hold at least three entries or get
        // throws IndexOutOfBoundsException.
        loadingTipText.setText(loadingTips.get(rand.nextInt(3)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the looping animation on detach; nothing here restarts it on reattach.
        lottieView.cancelAnimation();
    }
}
