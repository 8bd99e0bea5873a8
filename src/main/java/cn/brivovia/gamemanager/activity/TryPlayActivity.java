/*
 * Reads the launch arguments, builds a TryPlayEvent around the passed game and has it load its
 * status during creation; back presses go to that event first. showHighlightTip lays a temporary
 * banner over the page container, colours the first match of a substring, and removes the banner
 * after a delay or on tap.
 */
package cn.brivovia.gamemanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.tryplay.TryPlayEvent;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.Environment;
import cn.brivovia.genericframework.ui.BaseActivity;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Hosts the try-play page (TryPlayFragment) and the game's trial activity (TryPlayEvent): its status
 * loads when the page opens, and leaving asks whether to share when the activity allows it.
 */
public class TryPlayActivity extends BaseActivity {

    /** Stat name (k1) of the page that started the trial. */
    public String bizName;
    /**
     * Created in onCreate after super.onCreate returns, so it is null before that.
     */
    public TryPlayEvent event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle args = getIntent().getBundleExtra(Environment.EXTRA_ARGS);
        // The class loader must be set before getParcelable so the Game inside can be unparcelled.
        args.setClassLoader(Game.class.getClassLoader());
        // bizName is read before super.onCreate, so it is already set for anything the base
        // onCreate runs.
        bizName = args.getString("bizName");
        super.onCreate(savedInstanceState);
        // The game is wrapped with DownLoadItemDataWrapper before being handed to the event.
        event = new TryPlayEvent(this, DownLoadItemDataWrapper.wrapper((Game) args.getParcelable("game")));
        event.loadStatus();
    }

    @Override
    public void onBackPressed() {
        // The event gets the first say: true means it took the back press, and false lets the
        // normal back behaviour run.
        if (!event.handleFinish()) {
            super.onBackPressed();
        }
    }

    /**
     * Shows text over the game for durationMillis, its highlight part in the highlight colour; with
     * closeOnClick a tap hides it sooner.
     */
    public void showHighlightTip(String text, String highlight, long durationMillis, boolean closeOnClick) {
        SpannableString tipText = new SpannableString(text);
        // Only the first match is coloured, and text without a match shows plain. Example: "Get 50
        // coins" with highlight "50" colours characters 4 to 6.
        int start = text.indexOf(highlight);
        if (start >= 0) {
            tipText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.try_play_highlight)), start,
                    start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final TextView tip = new TextView(this);
        tip.setText(tipText);
        tip.setTextColor(Color.WHITE);
        // Semi-transparent black behind white text.
        tip.setBackgroundColor(0xCC000000);
        // Padding is in raw pixels, not dp.
        tip.setPadding(24, 16, 24, 16);
        final ViewGroup container = (ViewGroup) findViewById(CONTAINER_ID);
        container.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                container.removeView(tip);
            }
        };
        // A tap removes the tip at once; the delayed removal below is still posted either way.
        if (closeOnClick) {
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeView(tip);
                }
            });
        }
        // The runnable is posted on the tip view, so it runs on the UI thread after
        // durationMillis.
        tip.postDelayed(hide, durationMillis);
    }
}
