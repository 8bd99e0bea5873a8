/*
 * Delayed runnable that resumes the scroll listener's loader, so loading restarts after a pause
 * even without an idle scroll event.
 */
package cn.brivovia.library.imageloader;

final class ScrollIdleTask implements Runnable {
	final ImageLoader.PauseOnScrollListener scrollListener;

	ScrollIdleTask(ImageLoader.PauseOnScrollListener pauseonscrolllistener) {
		scrollListener = pauseonscrolllistener;
	}

	@Override
	public final void run() {
		if (scrollListener.imageLoader != null) {
			scrollListener.imageLoader.resume();
		}
	}
}
