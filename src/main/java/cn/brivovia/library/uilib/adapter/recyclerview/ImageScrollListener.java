package cn.brivovia.library.uilib.adapter.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.library.imageloader.ImageLoader;

/**
 * Pauses the image loader while scrolling if loads are pending. It resumes when scrolling goes
 * idle or after at most 2 seconds.
 */
public final class ImageScrollListener extends RecyclerView.OnScrollListener {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ImageLoader imageLoader;
    private final RecyclerView.OnScrollListener delegate;
    private final Runnable resumeTask = new ResumeRunnable(this);
    private final boolean pauseOnDrag;
    private final boolean pauseOnSettle;

    /**
     * @param imageLoader  Image loader
     * @param pauseOnDrag  Whether {@link ImageLoader#pause() pause} image loader during touch scrolling
     * @param pauseOnSettle Whether {@link ImageLoader#pause() pause} image loader during fling
     * @param delegate     Ignored; no delegate listener is kept
     */
    private ImageScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnSettle, RecyclerView.OnScrollListener delegate) {
        this.imageLoader = imageLoader;
        this.pauseOnDrag = pauseOnDrag;
        this.pauseOnSettle = pauseOnSettle;
        this.delegate = null;
    }

    /**
     * Pausing during touch scrolling and during fling is always enabled;
     * the given flags are ignored.
     *
     * @param imageLoader  Image loader
     */
    public ImageScrollListener(ImageLoader imageLoader, boolean pauseOnDrag, boolean pauseOnSettle) {
        this(imageLoader, true, true,
                null);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // An already posted resume task is not cancelled here, so it still calls resume later.
            case RecyclerView.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnDrag) {
                    scheduleResume();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnSettle) {
                    scheduleResume();
                }
                break;
        }
        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Removing the earlier callback restarts the 2-second window on each new drag or fling instead
     * of stacking resumes. Nothing is paused when no loads are pending.
     */
    private void scheduleResume() {
        if (imageLoader.hasPendingLoads()) {
            mainHandler.removeCallbacks(resumeTask);
            mainHandler.postDelayed(resumeTask, 2000); // 延迟2秒后恢复
            imageLoader.pause();
        }
    }
}
