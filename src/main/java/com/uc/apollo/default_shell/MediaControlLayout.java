/*
 * Overlay of playback controls placed over a MediaView. The constructor registers a
 * PlayerEventListener on that view and builds a RelativeLayout holding the bottom bar, a buffering
 * indicator, a lock button, a title bar, an optional little window bar and the gesture guide.
 * Three places change control visibility and share the locked flag and the handler: the touch
 * listener, the player callbacks, and ControlsHandler, whose message 100 hides the bars after a
 * delay set by scheduleHide. release() detaches the listener and drops the MediaView, after which
 * getController returns null and full-screen checks report false.
 */
package com.uc.apollo.default_shell;

import cn.brivovia.library.util.DensityUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.uc.apollo.media.MediaListenerAdapter;
import com.uc.apollo.media.MediaPlayerController;
import com.uc.apollo.media.base.Config;
import com.uc.apollo.media.widget.MediaView;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.util.Map;

/*
 * 电影控制界面
 */
public final class MediaControlLayout extends FrameLayout {
	/**
	 * Posts and handles only message 100, the delayed hide of all bars.
	 */
	private ControlsHandler controlHandler;
	private BottomBar bottomBar;
	private LittleWindowBar littleWindowBar;
	private TitleBar titleBar;
	private View centerView;

	private ImageButton lockButton;
	/**
	 * While true, touches on the controls area only refresh the lock button and are not consumed;
	 * the lock button toggles this flag.
	 */
	private boolean locked;
	private RelativeLayout controlsBar;

	private MediaView mMediaView;
	private PlayerEventListener playerListener;

	/**
	 * Set by onSetDataSource from the player; together with headers and title it records the
	 * current source.
	 */
	private Uri dataUri;
	private Map<String, String> headers;

	private String title;  // 媒体标题

	private GestureGuide guide = null;

	public MediaControlLayout(final Context context, final MediaView mediaView) {
		super(context);

		playerListener = new PlayerEventListener();
		mMediaView = mediaView;

		// Must be assigned before initController runs, because initController fetches the lock
		// button icon through ResourceManager.
		ResourceManager.getInstance().resources = context.getResources();
		mediaView.addListener(playerListener);

		// Bound to the main looper, so delayed hides run on the UI thread whichever thread builds
		// this layout.
		controlHandler = new ControlsHandler(this, Looper.getMainLooper());

		initController();
	}

	/**
	 * 初始化控制器, 顶部 底部条
	 */
	private void initController() {
		controlsBar = new RelativeLayout(getContext());
		addView(controlsBar);
		// Every touch on the controls area, gestures included, goes through this listener.
		controlsBar.setOnTouchListener(new GestureTouchListener());

		int bottomHeight = DensityUtil.dpToPx(getContext(), 40);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, bottomHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBar = new BottomBar(getContext(), new BottomBarListener(this));
		bottomBar.setBackgroundColor(0xB2191919);
		controlsBar.addView(bottomBar, layoutParams);

		playerListener.setCallback(new MediaControlCallback(this));

		/* buffering indicator */
		int toggleSize = DensityUtil.dpToPx(getContext(), 67);
		layoutParams = new RelativeLayout.LayoutParams(toggleSize, toggleSize);
		// -1 is RelativeLayout.TRUE, the value a rule without an anchor expects.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		centerView = new CenterPlayButton(getContext());
		// Starts hidden; the buffering callbacks show it only while playing.
		centerView.setVisibility(GONE);
		controlsBar.addView(centerView, layoutParams);

		/* lock button */
		layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lockButton = new ImageButton(getContext());
		lockButton.setOnTouchListener(new LockButtonTouchListener());
		lockButton.setBackgroundDrawable(ResourceManager.getInstance().getDrawable(IconIds.UNLOCKED));
		controlsBar.addView(lockButton, layoutParams);

		locked = false;

		// Hides the lock button unless the controller already reports full screen.
		updateLockButton();

		/* title bar*/
		int tHeight = DensityUtil.dpToPx(getContext(), 43);
		layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, tHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_TOP, -1);
		titleBar = new TitleBar(getContext(), new TitleBarListener(this));
		// Stays hidden until setControlsShown(true) runs in full screen.
		titleBar.setVisibility(GONE);
		controlsBar.addView(titleBar, layoutParams);

		/* little window bar*/
		if (Config.supportLittleWindow()) {
			int lHeight = DensityUtil.dpToPx(getContext(), 43);
			layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, lHeight);
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, -1);
			littleWindowBar = new LittleWindowBar(getContext(),
					new LittleWindowListener(this));
			controlsBar.addView(littleWindowBar, layoutParams);
		}

		/* guide */
		layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		guide = new GestureGuide(mMediaView);

		// The overlay is added only when the guide is due. The gesture indicator is always added
		// afterwards, so it draws above the overlay, and it starts hidden.
		if (GestureGuide.shouldShowGuide(getContext())) {
			controlsBar.addView(guide.getGuideOverlay().getView(), layoutParams);
			guide.getGuideOverlay().init();
		}

		controlsBar.addView(guide.gestureIndicator, layoutParams);
		guide.gestureIndicator.setVisibility(GONE);
	}

	/**
	 * A second call finds mMediaView null and only clears the guide's reference again.
	 */
	final void release() {
		if (mMediaView != null) {
			mMediaView.removeListener(playerListener);
			mMediaView = null;
			playerListener = null;
		}

		if (guide != null) {
			if (guide.mediaView != null) {
				guide.mediaView = null;
			}
		}
	}

	final MediaPlayerController getController() {
		if (mMediaView == null) {
			return null;
		}

		return mMediaView.getController();
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * 是否处于全屏
	 * @return true  ----- enterFullScreen
	 *          False ----- not enterFullScreen
	 */
	private boolean isFullScreen() {
		// False when no controller exists, for example after release.
		return getController() != null && getController().isFullScreen();
	}

	/**
	 * 更新锁屏按钮
	 */
	private void updateLockButton() {
		if (!isFullScreen()) {
			if (lockButton.getVisibility() == View.VISIBLE) {
				lockButton.setVisibility(View.GONE);
			}
		} else {
			if (locked) {
				lockButton.setBackgroundDrawable(ResourceManager.getInstance().getDrawable(
						IconIds.LOCKED));
				if (View.GONE == lockButton.getVisibility()) {
					lockButton.setVisibility(View.VISIBLE);
				}
			} else {
				lockButton.setBackgroundDrawable(ResourceManager.getInstance().getDrawable(
						IconIds.UNLOCKED));
			}
		}
	}

	/**
	 * 设置锁屏按钮和标题栏是否可见
	 * @param shown 全屏时是否显示
	 */
	private void setControlsShown(final boolean shown) {
		if (titleBar != null) {
			if (shown && isFullScreen()) {
				lockButton.setVisibility(View.VISIBLE);
				titleBar.setVisibility(View.VISIBLE);
			} else {
				lockButton.setVisibility(View.GONE);
				titleBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 延迟隐藏控制条
	 * @param delayed 延迟毫秒数
	 */
	private void scheduleHide(final long delayed) {
		controlHandler.removeMessages(100);
		controlHandler.sendMessageDelayed(Message.obtain(controlHandler, 100),
				delayed);
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Static, with a weak owner, so queued delayed messages do not keep the layout alive; if the
	 * layout has been collected the message is dropped.
	 */
	private static final class ControlsHandler extends Handler {
		WeakReference<MediaControlLayout> owner;

		ControlsHandler(final MediaControlLayout mediaControlLayout,
				final Looper looper) {
			super(looper);

			this.owner = new WeakReference<>(mediaControlLayout);
		}

		@Override
		public final void handleMessage(final Message msg) {
			MediaControlLayout mediaControlLayout = this.owner.get();

			if (mediaControlLayout != null) {
				switch (msg.what) {
					case 100: {
						mediaControlLayout.bottomBar.setVisibility(GONE);
						if (mediaControlLayout.littleWindowBar != null) {
							mediaControlLayout.littleWindowBar
									.setVisibility(GONE);
						}
						mediaControlLayout.setControlsShown(false);
						break;
					}
					default:
						break;
				}
			}
		}
	}

	private final class GestureTouchListener implements
			View.OnTouchListener {
		@Override
		public final boolean onTouch(final View view,
				final MotionEvent event) {
			// Returns false, so the event stays unconsumed while locked.
			if (locked) {
				updateLockButton();
				return false;
			}

			boolean handle = false;

			switch (event.getAction()) {
				// A down with the bars hidden shows them and queues a hide in 4 s. A down with the
				// bars showing hides them after 100 ms, except in full screen while the gesture
				// indicator is active.
				case MotionEvent.ACTION_DOWN: {
					if (!bottomBar.isShowing()) {
						controlHandler.removeMessages(100);

						bottomBar.setVisibility(VISIBLE);
						if (littleWindowBar != null) {
							if (!isFullScreen()) {
								littleWindowBar.setVisibility(VISIBLE);
							}else {
								littleWindowBar.setVisibility(GONE);
							}
						}
						setControlsShown(true);
						scheduleHide(4000);
					} else if (!isFullScreen()
							|| guide == null
							|| (guide != null && !guide.gestureIndicator
									.isActive())) {
						scheduleHide(100);
					}
					break;
				}
				// Queues the 4 s hide only when no hide is pending, so a tap that just queued the
				// 100 ms hide still hides quickly.
				case MotionEvent.ACTION_UP: {
					if ((guide == null || (guide != null && !guide.gestureIndicator
							.isActive()))
							&& !controlHandler.hasMessages(100)) {
						scheduleHide(4000);
					}
					break;
				}
				default:
					break;
			}

			// In full screen every event goes to the guide's detector, which is created lazily
			// once the guide has a context; if the detector consumes the event, this listener
			// reports it as handled.
			if (isFullScreen() && guide != null) {
				GestureGuide guide = MediaControlLayout.this.guide;
				if (guide.touchDetector == null
						&& guide.getContext() != null) {
					Context context = guide.getContext();
					GestureGuide.GuideGestureListener listener = guide.new GuideGestureListener();
					guide.touchDetector = new GuideTouchDetector(guide,
							context, listener);
				}

				if (guide.touchDetector.onTouchEvent(event)) {
					// A consumed move re-shows hidden bars without queuing a hide; the hide is
					// queued 4 s after the consumed up.
					if (MotionEvent.ACTION_MOVE == event.getAction()) {

						if (!bottomBar.isShowing()) {
							controlHandler.removeMessages(100);

							bottomBar.setVisibility(VISIBLE);
							if (littleWindowBar != null) {
								if (!mMediaView.getController().isFullScreen()) {
									littleWindowBar.setVisibility(VISIBLE);
								}else {
									littleWindowBar.setVisibility(GONE);
								}
							}
							setControlsShown(true);
						}
					} else if (MotionEvent.ACTION_UP == event.getAction()) {
						scheduleHide(4000);
					}

					handle = true;
				}
			}

			return handle;
		}
	}

	private final class LockButtonTouchListener implements
			View.OnTouchListener {
		@Override
		public final boolean onTouch(final View view,
				final MotionEvent event) {
			// The lock state flips only on release. Locking hides every bar at once, and the up is
			// consumed.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				locked = !locked;
				if (locked) {
					bottomBar.setVisibility(View.GONE);
					if (littleWindowBar != null) {
						littleWindowBar.setVisibility(View.GONE);
					}
					setControlsShown(false);
				}
				updateLockButton();
				return true;
			}

			return false;
		}
	}

	/**
	 * Maps player callbacks onto control visibility; most overrides then forward to the adapter's
	 * own method.
	 */
	public final class PlayerEventListener extends MediaListenerAdapter {

		@Override
		public final void onSetDataSource(String title, String typeFilter,
				final Uri sourceUri,
				final Map<String, String> headers) {
			MediaControlLayout.this.dataUri = sourceUri;
			MediaControlLayout.this.title = title;
			MediaControlLayout.this.headers = headers;

			// The title bar's text follows every new source.
			if (MediaControlLayout.this.titleBar != null) {
				MediaControlLayout.this.titleBar.titleView.setText(title);
			}

			super.onSetDataSource(title, typeFilter, sourceUri, headers);
		}

		@Override
		public final void onSetDataSource(final FileDescriptor fd,
				final long offset, final long length) {
			super.onSetDataSource(fd, offset, length);
		}

		@Override
		public final void onStart() {
			// Starting playback hides every control immediately.
			bottomBar.setVisibility(View.GONE);
			if (littleWindowBar != null) {
				littleWindowBar.setVisibility(View.GONE);
			}
			setControlsShown(false);
			super.onStart();
		}

		@Override
		public final void onPause() {
			// Shows the bars with any pending hide cancelled and none queued, so they stay up
			// until a touch or a start hides them.
			if (centerView != null) {
				centerView.setVisibility(View.GONE);
			}

			controlHandler.removeMessages(100);  // 暂停就显示控制条
			bottomBar.setVisibility(VISIBLE);

			if (littleWindowBar != null) {
				if (!mMediaView.getController().isFullScreen()) {
					littleWindowBar.setVisibility(VISIBLE);
				} else {
					littleWindowBar.setVisibility(GONE);
				}
			}

			setControlsShown(true);
			super.onPause();
		}

		@Override
		public final void onEnterFullScreen(boolean toFullScreen) {
			if (toFullScreen) {
				// First full-screen entry while the guide is due. It hides the controls, shows the
				// guide image decoded from GuideImageBytes, and hides that image after 3 s with
				// GuideHideTask. It then stores true under the guide key in the webview_sdk_video
				// preferences, and commit writes this synchronously.
				if (GestureGuide.shouldShowGuide(getContext())) {
					bottomBar.setVisibility(GONE);
					if (littleWindowBar != null) {
						littleWindowBar.setVisibility(GONE);
					}
					setControlsShown(false);
					// 手势引导
					GestureGuide.GuideOverlay overlay = guide.getGuideOverlay();
					overlay.imageView.setImageDrawable(Drawable
							.createFromStream(new ByteArrayInputStream(
									GuideImageBytes.IMAGE), null));
					overlay.imageView.setVisibility(VISIBLE);
					overlay.imageView.postDelayed(
							new GuideHideTask(overlay), 3000L);

					SharedPreferences.Editor editor = guide.getContext()
							.getSharedPreferences("webview_sdk_video", 0)
							.edit();
					editor.putBoolean("webview_sdk_video_gesture_guide_show",
							true);
					editor.commit();
				} else {

					// Otherwise the controls follow the play state: hidden while playing, and
					// shown with no auto-hide when paused.
					if (null != mMediaView) {
						if (mMediaView.getController().isPlaying()) {
							bottomBar.setVisibility(GONE);
							if (littleWindowBar != null) {
								littleWindowBar.setVisibility(GONE);
							}
							setControlsShown(false);
						} else {
							controlHandler.removeMessages(100);
							bottomBar.setVisibility(VISIBLE);
							if (littleWindowBar != null) {
								if (!mMediaView.getController()
										.isFullScreen()) {
									littleWindowBar.setVisibility(VISIBLE);
								} else {
									littleWindowBar.setVisibility(GONE);
								}
							}
							setControlsShown(true);
						}
					}
				}
				lockButton.setContentDescription("lockscreenbutton");
			} else {
				// Leaving full screen applies the same play-state rule.
				if (null != mMediaView) {
					if (mMediaView.getController().isPlaying()) {
						bottomBar.setVisibility(GONE);
						if (littleWindowBar != null) {
							littleWindowBar.setVisibility(GONE);
						}
						setControlsShown(false);
					} else {
						controlHandler.removeMessages(100);
						bottomBar.setVisibility(VISIBLE);
						if (littleWindowBar != null) {
							if (!mMediaView.getController()
									.isFullScreen()) {
								littleWindowBar.setVisibility(VISIBLE);
							} else {
								littleWindowBar.setVisibility(GONE);
							}
						}
						setControlsShown(true);
					}
				}
			}

			// Runs after the visibility changes so the lock button matches the new mode; leaving
			// full screen hides it.
			updateLockButton();

			super.onEnterFullScreen(toFullScreen);
		}

		@Override
		public final void onCompletion() {
			// Completion reuses onPause to show the controls, so the adapter receives both its
			// completion and its pause callbacks.
			super.onCompletion();
			onPause();
		}

		@Override
		public final void onMessage(final int what, final int arg1, final Object obj) {

			switch (what) {
				// 52 shows the indicator only while playing and 53 hides it, mirroring onInfo.
				case 52: {
					if (null != centerView
							&& getController() != null && getController().isPlaying()) {
						centerView.setVisibility(View.VISIBLE);
					}
					break;
				}
				case 53: {
					if (null != centerView) {
						centerView.setVisibility(View.GONE);
					}
					break;
				}
			}

			super.onMessage(what, arg1, obj);
		}

		@Override
		public final void onInfo(final int what, final int extra) {

			// 处理视频缓冲状态
			switch (what) {
				// 701 and 702 are MediaPlayer's buffering start and end info codes; the indicator
				// appears only if the controller is playing.
				case 701: {
					if (null != centerView
							&& getController() != null && getController().isPlaying()) {
						centerView.setVisibility(View.VISIBLE);
					}
					break;
				}
				case 702: {
					if (null != centerView) {
						centerView.setVisibility(View.GONE);
					}
					break;
				}
			}
		}

		@Override
		public final void onRelease() {
			// Detaches from the MediaView before the adapter's own release handling.
			MediaControlLayout.this.release();
			super.onRelease();
		}
	}
}
