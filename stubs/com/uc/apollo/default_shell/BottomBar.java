// Stand-in for the Apollo player shell's bottom bar (vendor code not available): a play/pause
// button and a seek bar that drive a PlaybackControl.
package com.uc.apollo.default_shell;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

final class BottomBar extends LinearLayout {
    interface PlaybackControl {
        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        int getCurrentPosition();

        int getDuration();

        boolean isPlaying();

        void pause();

        void seekTo(int position);

        void start();

        void setFullScreen(boolean fullScreen);
    }

    /** The bar's playing state and progress. */
    final class Controls {
        final Button playPause = new Button(getContext());
        final SeekBar seekBar = new SeekBar(getContext());
        boolean playing;

        void setProgress(int duration, int position, int buffered) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            seekBar.setSecondaryProgress(buffered);
        }

        void start() {
            playing = true;
            playPause.setText("||");
        }

        void pause() {
            playing = false;
            playPause.setText(">");
        }

        void reset() {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }
    }

    final Controls controls = new Controls();
    private final PlaybackControl control;

    BottomBar(Context context, final PlaybackControl control) {
        super(context);
        this.control = control;
        setOrientation(HORIZONTAL);
        controls.pause();
        controls.playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (control.isPlaying()) {
                    control.pause();
                } else {
                    control.start();
                }
                refresh();
            }
        });
        controls.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                control.seekTo(bar.getProgress());
            }
        });
        addView(controls.playPause);
        addView(controls.seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Shows the control's current play state and progress. */
    void refresh() {
        if (control.isPlaying()) {
            controls.start();
        } else {
            controls.pause();
        }
        controls.setProgress(control.getDuration(), control.getCurrentPosition(), 0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            refresh();
        }
    }
}
