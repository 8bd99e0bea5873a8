/*
 * Fragment that shows a vertical list of ten demo videos, where each row can play inline through
 * the controller of the shared VideoPlayerManager. The list, adapter and divider are built only
 * while rootView is null. Every pause stops playback through the manager, and onResume only logs,
 * so nothing restarts playback automatically.
 */
package cn.brivovia.videoplayer.demo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.home.main.home.view.CommonRecyclerView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.generic.divider.DividerDrawable;
import cn.brivovia.library.uilib.generic.divider.ListDividerDecoration;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.videoplayer.VideoPlayerController;
import cn.brivovia.videoplayer.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class PlayerDemoFragment extends BrivoviaBizFragment {

    private static final String TAG = "NGVideoPlayer" + PlayerDemoFragment.class.getSimpleName();

    /**
     * 列表
     */
    private CommonRecyclerView recyclerView;

    /**
     * 列表的Adapter
     */
    private PlayerDemoAdapter adapter;
    private VideoPlayerController player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the existing list, adapter and player are kept as they are.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.player_demo_fragment, container, false);
            recyclerView = (CommonRecyclerView) rootView.findViewById(R.id.recyclerview);

            // The player's controller is shared by the adapter and by every view holder it creates.
            player = VideoPlayerManager.getInstance(getContext()).controller;
            // Sample items get IDs 1 to 10, and that ID is what the row toasts show.
            List<VideoItem> videos = new ArrayList<>();
            videos.add(new VideoItem("1", "Title1", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            videos.add(new VideoItem("2", "Title2", "http://media.example/cgvideo/1190.mp4"));
            videos.add(new VideoItem("3", "Title3", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            videos.add(new VideoItem("4", "Title4", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            videos.add(new VideoItem("5", "Title5", "https://www.baidu.com/"));
            videos.add(new VideoItem("6", "Title6", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            videos.add(new VideoItem("7", "Title7", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            videos.add(new VideoItem("8", "Title8", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            videos.add(new VideoItem("9", "Title9", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            videos.add(new VideoItem("10", "Title10", "http://image.rantu.com/s/y9q/g/v/2017/s/76e9002e5b27beb0812844ed684196c5.mp4"));
            // The player must be fetched first, because the adapter constructor writes its
            // callback field.
            adapter = new PlayerDemoAdapter(getContext(), recyclerView, videos, player);

            // The adapter finds the playing row through this layout manager's findViewByPosition.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            // The divider is built from the color_f5f5f5 color, the screen width and the size_05
            // dimension in pixels.
            DividerDrawable divider = new DividerDrawable(
                getContext().getResources().getColor(R.color.color_f5f5f5),
                SizeFormatter.getScreenWidth(getContext()),
                getResources().getDimensionPixelSize(R.dimen.size_05)
            );
            recyclerView.addItemDecoration(new ListDividerDecoration(divider, false, false));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        VideoPlayerManager.getInstance(getContext()).stop();
    }
}
