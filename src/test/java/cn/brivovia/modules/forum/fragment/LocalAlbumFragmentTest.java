/*
 * Checks LocalAlbumFragment against a fake media store provider that always returns the same two
 * camera photos. Each test registers the provider, opens the page through the event centre, builds
 * the host from the recorded intent and waits until the chooser has loaded its rows. One test
 * picks an image and confirms it, and the other checks that selections survive hiding and showing
 * the page.
 */
package cn.brivovia.modules.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The album picker reads the phone's photo store; the picked image is handed back on confirm. */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumFragmentTest {

    /** The phone's media store: two photos in the camera album, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Ignores the selection and the sort order and returns the same two rows every time, with
         * b.jpg first.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, and each row supplies three values in
            // that order, so a projection of any other length makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg", "7", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "7", "Camera"});
            return cursor;
        }

        /**
         * The remaining methods are never used by the page, so they are no-ops.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void picksAnImageAndHandsItBack() throws Exception {
        // "media" is the MediaStore authority, so the page's queries reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        final Bundle[] result = new Bundle[1];
        Bundle args = new Bundle();
        // One image may be picked, and the picks are shown in sequence.
        args.putInt(LocalAlbumFragment.extraImageMaxSize, 1);
        args.putBoolean(LocalAlbumFragment.extraImageShowSequence, true);
        EventCenter.getInstance().getEnvironment().startFragmentForResult(LocalAlbumFragment.class.getName(), args,
                new IResultListener() {
                    @Override
                    public void onResult(Bundle bundle) {
                        result[0] = bundle;
                    }
                });
        ActivityController<BrivoviaBizActivity> host = Robolectric.buildActivity(BrivoviaBizActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        LocalAlbumFragment page = (LocalAlbumFragment) host.get().getCurrentFragment();
        // The chooser loads asynchronously, so the loop waits for its first rows, for about 10 s
        // at most.
        for (int i = 0; i < 200 && page.imageChooser.getCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, page.imageChooser.getCount());

        // Position 1 is the second row, which is a.jpg.
        page.imageChooser.performItemClick(null, 1, 1);
        // The confirm button hands the picks back to the listener.
        page.rootView.findViewById(cn.brivovia.gamemanager.yz.R.id.btn_config).performClick();
        host.destroy();

        List<Uri> picked = result[0].getParcelableArrayList("select_album_pictures");
        // The picked path comes back as a file Uri, not as the raw path string.
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/a.jpg")), picked.get(0));
    }

    @Test
    public void picksStayCountedWhenThePageIsHiddenAndShownAgain() throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // With no args, the page runs under its default limits, which still allow two picks here.
        EventCenter.getInstance().getEnvironment().startFragment(LocalAlbumFragment.class.getName(), new Bundle());
        ActivityController<BrivoviaBizActivity> host = Robolectric.buildActivity(BrivoviaBizActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        LocalAlbumFragment page = (LocalAlbumFragment) host.get().getCurrentFragment();
        for (int i = 0; i < 200 && page.imageChooser.getCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Picks both rows, b.jpg at 0 and a.jpg at 1.
        page.imageChooser.performItemClick(null, 0, 0);
        page.imageChooser.performItemClick(null, 1, 1);

        // commitNow runs each transaction at once, so the hide really happens before the show.
        host.get().getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().show(page).commitNow();

        // The selection and the counter text both still show the two picks.
        assertEquals(2, page.imageChooser.selectedPaths.size());
        TextView counter = (TextView) page.rootView.findViewById(cn.brivovia.gamemanager.yz.R.id.tv_counter_tips);
        assertEquals("2 selected", counter.getText().toString());
    }
}
