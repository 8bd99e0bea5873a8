/*
 * Binds one VideoFlowInfo to a grid cell that shows the poster image and the like count. The
 * constructor sizes the poster once per holder, at a third of the screen width less 3dp with a 3:4
 * width-to-height ratio, and sets the image loading options. bindItem fills the two views.
 * bindItemWithExtra attaches a click handler that passes clicks to the OnItemClickListener held in
 * the inherited tag field, and that listener is checked for null only when a click happens.
 */
package cn.brivovia.modules.moment.grid.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;
import cn.brivovia.library.util.DensityUtil;
import cn.brivovia.modules.moment.grid.model.pojo.VideoFlowInfo;
import cn.brivovia.search.widget.OnItemClickListener;

public class VideoGridItemViewHolder extends BaseViewHolder {

    /**
     * cover image view
     */
    private NGImageView posterView;
    /**
     * thumb up count
     */
    private TextView thumbUpCountView;

    private ImageLoader.DisplayOptions displayOptions;


    public VideoGridItemViewHolder(View itemView) {
        super(itemView);
        posterView = (NGImageView) findViewById(R.id.iv_video_poster);
        thumbUpCountView = (TextView) findViewById(R.id.tv_thump_up_count);
        // The same color resource serves as the loading, failure and stub image, so loading,
        // failed and empty cells look the same.
        ImageLoader.DisplayOptions options = new ImageLoader.DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        options.loadingResId = R.color.color_ededed;
        options.failResId = R.color.color_ededed;
        options.stubResId = R.color.color_ededed;
        displayOptions = options;

        // Example: a screen 1080px wide at density 3 gives 1080 - 9 = 1071, so each cell is 1071 /
        // 3 = 357px wide and 357 * 4 / 3 = 476px tall. Integer division drops any remainder.
        int width = SizeFormatter.getScreenWidth(itemView.getContext()) - DensityUtil.dpToPx(itemView.getContext(), 3.0F);
        int perGridWidth = width / 3;
        // 3:4
        int perGridHeight = perGridWidth * 4 / 3;
        ViewGroup.LayoutParams layoutParams = posterView.getLayoutParams();
        layoutParams.width = perGridWidth;
        layoutParams.height = perGridHeight;
        posterView.setLayoutParams(layoutParams);

    }

    @Override
    public final void bindItem(Object data) {
        // Any other item type throws ClassCastException. A null item skips both view updates, so
        // the cell keeps whatever it showed last.
        VideoFlowInfo videoFlowInfo = (VideoFlowInfo) data;
        super.bindItem(videoFlowInfo);
        if (videoFlowInfo != null) {
            posterView.showImage(videoFlowInfo.magaData.posterUrl, displayOptions);
            // The count is shown exactly as String.valueOf renders it, with no formatting.
            thumbUpCountView.setText(String.valueOf(videoFlowInfo.magaData.likeCount));
        }
    }

    @Override
    public final void bindItemWithExtra(Object item, Object extra) {
        VideoFlowInfo videoFlowInfo = (VideoFlowInfo) item;
        super.bindItemWithExtra(videoFlowInfo, extra);
        // tag is an inherited field. It must hold an OnItemClickListener or null, or this cast
        // throws.
        OnItemClickListener itemClickListener = (OnItemClickListener) tag;
        // A new listener is made on every bind and captures this holder and the current item, so a
        // click reports the item bound most recently.
        itemView.setOnClickListener(new VideoItemClickListener(this, itemClickListener, videoFlowInfo));

    }
}
