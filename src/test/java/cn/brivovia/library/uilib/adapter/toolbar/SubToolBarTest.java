package cn.brivovia.library.uilib.adapter.toolbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubToolBarTest {

    static final class RecordingListener implements SubToolBar.SubToolBarListener {
        final StringBuilder clicks;

        RecordingListener(StringBuilder clicks) {
            this.clicks = clicks;
        }

        public void onBackClick() { clicks.append("back "); }
        public void onCloseClick() { clicks.append("close "); }
        public void onTitleClick() { clicks.append("title "); }
        public void onSearchClick() { clicks.append("search "); }
        public void onDownloadClick() { clicks.append("download "); }
        public void onShareClick() { clicks.append("share "); }
        public void onMoreClick() { clicks.append("more "); }
        public void onOptionTextClick() { clicks.append("text "); }
        public void onOptionIconClick() { clicks.append("icon "); }
        public void onMessageBoxClick(android.os.Bundle bundle) { clicks.append("message "); }
    }

    @Test
    public void toolbarShowsChosenActionsAndReportsTheirClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventCenter.getInstance().init(activity.getApplication());
        SubToolBar toolBar = new SubToolBar(activity);
        final StringBuilder clicks = new StringBuilder();
        toolBar.listener = new RecordingListener(clicks);
        toolBar.setTitle("Rank");
        toolBar.setBackVisible(false).setSearchVisible(true).setDownloadVisible(true);
        toolBar.showToolBar();

        assertEquals(View.GONE, toolBar.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.VISIBLE, toolBar.findViewById(R.id.btn_search).getVisibility());
        assertEquals("Rank", toolBar.titleView.getText().toString());
        toolBar.findViewById(R.id.btn_search).performClick();
        toolBar.findViewById(R.id.btn_download_mananger).performClick();
        toolBar.setBackVisible(true);
        toolBar.findViewById(R.id.btn_back).performClick();
        assertEquals("search download back ", clicks.toString());
    }
}
