/*
 * Drives the main screen's album list against a LitePal store filled by the album helper. It
 * checks newest-first order, playback, adding an album, deleting only after confirmation, and
 * dropping albums whose video file is gone. Each test saves rows first and only then builds
 * MainActivity, because the list is read when the activity is set up. Before every test,
 * LocalTest's Media provider is registered under the "media" authority and external-storage
 * permission is granted, so each activity built here can query media and work with files.
 */
package com.allador.video.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allador.video.clip.activity.MakeAlbumActivity;
import com.allador.video.clip.activity.SimplePlayer;
import com.allador.video.clip.entity.ElectronicAlbumModel;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void grantStorageAndServeMedia() {
        Robolectric.setupContentProvider(LocalTest.Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Saves an album row whose path points at a fresh temp .mp4. With withFile false the file is
     * deleted straight away, leaving a row that names a missing file; that is how the last test
     * reaches the missing-video case. The saved model is returned so tests can compare its path.
     */
    private static ElectronicAlbumModel album(String name, boolean withFile) throws Exception {
        ElectronicAlbumModel model = new ElectronicAlbumModel();
        model.setName(name);
        File file = File.createTempFile("album", ".mp4");
        if (!withFile) {
            file.delete();
        }
        model.setPath(file.getPath());
        model.save();
        return model;
    }

    private static ViewGroup list(Activity main) {
        return main.findViewById(R.id.recycler_tab2);
    }

    /**
     * Casts the list child at position straight to TextView, so it assumes each row view is itself
     * a TextView and is already laid out, with position 0 as the top row.
     */
    private static String name(Activity main, int position) {
        return ((TextView) list(main).getChildAt(position)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndPlaysAnAlbum() throws Exception {
        // An activity built before any album exists shows the empty image. Albums are saved
        // afterwards and a second activity is built, since the first one has already read an empty
        // list.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_empty).getVisibility());
        album("春游", true);
        ElectronicAlbumModel newest = album("生日", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.iv_empty).getVisibility());
        // The album "生日" was saved after "春游", so its row coming first shows newest-first
        // ordering.
        assertEquals("生日", name(main, 0));
        assertEquals("春游", name(main, 1));
        list(main).getChildAt(0).performClick();
        // Idling the main looper runs any work the click posted, so the started intent can be read
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("生日", play.getStringExtra("TITLE"));
        assertEquals(newest.getPath(), play.getStringExtra("VIDEO"));
    }

    @Test
    public void addOpensTheMakerAndPutsTheNewAlbumFirst() throws Exception {
        album("旧的", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The maker is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult make = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MakeAlbumActivity.class.getName(), make.intent.getComponent().getClassName());
        ElectronicAlbumModel made = new ElectronicAlbumModel();
        made.setName("新的");
        // The returned model is never saved, so two rows with it on top show that the list inserts
        // the result directly instead of reloading from the store.
        shadowOf(main).receiveResult(make.intent, Activity.RESULT_OK, new Intent().putExtra("ElectronicAlbumModel", made));
        assertEquals("新的", name(main, 0));
        assertEquals(2, list(main).getChildCount());
    }

    @Test
    public void longPressDeletesOnlyWhenConfirmed() throws Exception {
        ElectronicAlbumModel model = album("旅行", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list(main).getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the first long-press dialog must leave both the row and its file in place.
        TestSupport.clickDialog("取消");
        assertEquals(1, list(main).getChildCount());
        assertTrue(new File(model.getPath()).exists());
        long now = SystemClock.uptimeMillis(); // a real press: held past the long-press time, then let go
        // The press at (10,10) lands on the first row. The one-second idle between down and up
        // lets the long-press fire, and the null started activity afterwards shows that the
        // release did not also count as a click on the row.
        list(main).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list(main).dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Confirming removes the row, the file on disk and the stored record, and the empty image
        // comes back once nothing is left.
        TestSupport.clickDialog("确定");
        assertEquals(0, list(main).getChildCount());
        assertFalse(new File(model.getPath()).exists());
        assertTrue(LitePal.order("id desc").find(ElectronicAlbumModel.class).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void anAlbumWhoseFileIsGoneLeavesTheList() throws Exception {
        // This album's file was deleted, so a click shows the toast and removes the album from
        // both the list and the store.
        album("丢失", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list(main).getChildAt(0).performClick();
        assertEquals("视频已被删除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(main).getChildCount());
        assertTrue(LitePal.order("id desc").find(ElectronicAlbumModel.class).isEmpty());
    }
}
